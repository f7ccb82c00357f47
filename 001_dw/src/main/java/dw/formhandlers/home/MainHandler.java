package dw.formhandlers.home;

import dw.db.DesignPatternsQuery;
import dw.db.OracleDBObject;
import dw.db.settings.QuerySettings;
import dw.www.beans.Book;
import dw.www.log.Log;
import dw.www.settings.GlobalSettings;
import dw.www.settings.SessionHelper;
import dw.www.settings.SettingException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Form Handler for the home page.
 * 
 */
public class MainHandler {

	private List<Book> books = new ArrayList<Book>();
	private boolean showResults = false;
	private long dbExecTime = 0;
	private int pageNum = 1;

	public void handleRequest(HttpServletRequest request,
			HttpServletResponse response) {

		try {
			if (request.getParameter("pageNum") != null
					&& !request.getParameter("pageNum").equals("")) {
				this.pageNum = Integer.parseInt(request.getParameter("pageNum"));
			}

			long startTime = new Date().getTime();
			String designPattern = request.getParameter("designPatterns");
			if (designPattern != null) {
				showResults = true;
				if (designPattern.equals("1")) {
					books = getBooksByStandardMethod(request);
				} else if (designPattern.equals("2")) {
					books = getBooksByPageByPageIterator(request);
				} else if (designPattern.equals("3")) {
					books = getBooksByValueListHandler(request);
				}
			}
			long endTime = new Date().getTime();
			dbExecTime = (endTime - startTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private DesignPatternsQuery getDesignPatternsQuery() throws SQLException,
			ParserConfigurationException, SAXException, SettingException {
		QuerySettings qs = null;
		try {
			System.out.println(new StringBuilder(
					"GlobalSettings.getSettingFilePath(): ").append(
					GlobalSettings.getSettingFilePath()).toString());
			Log.output.info(new StringBuilder(
					"GlobalSettings.getSettingFilePath(): ").append(
					GlobalSettings.getSettingFilePath()).toString());
			qs = new QuerySettings(GlobalSettings.getSettingFilePath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		DesignPatternsQuery dpq = null;
		try {
			dpq = new DesignPatternsQuery(new OracleDBObject(qs));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return dpq;
	}

	private List<Book> getBooksByStandardMethod(HttpServletRequest request)
			throws SQLException, ParserConfigurationException, SAXException,
			SettingException {
		DesignPatternsQuery dpq = getDesignPatternsQuery();
		int maxRows = 10000;
		if (request.getParameter("maxRows") != null) {
			maxRows = Integer.parseInt(request.getParameter("maxRows"));
		}
		return dpq.getByStandardApproach(maxRows);

	}

	private List<Book> getBooksByPageByPageIterator(HttpServletRequest request)
			throws SQLException, ParserConfigurationException, SAXException,
			SettingException {
		DesignPatternsQuery dpq = getDesignPatternsQuery();
		int numRows = 20;
		if (request.getParameter("numRows") != null) {
			numRows = Integer.parseInt(request.getParameter("numRows"));
		}
		int startIndex = (numRows * pageNum) - (numRows - 1);
		int endIndex = (numRows * pageNum);
		return dpq.getByPageByPageIterator(startIndex, endIndex);
	}
	
	private List<Book> getBooksByValueListHandler(HttpServletRequest request)
			throws SQLException, ParserConfigurationException, SAXException,
			SettingException {
		DesignPatternsQuery dpq = getDesignPatternsQuery();
		int numRows = 20;
		if (request.getParameter("numRows") != null) {
			numRows = Integer.parseInt(request.getParameter("numRows"));
		}
		List<Book> results = new ArrayList<Book>();
		Log.output.debug(new StringBuilder("pageNum: ").append(pageNum).toString());
		int startIndex = (numRows * pageNum) - (numRows - 1);
		Log.output.debug(new StringBuilder("startIndex: ").append(startIndex).toString());
		// on every third page starting with the 1st, three pages are fetched at once.
		if (this.pageNum == 1 || (this.pageNum - 1) % 3 == 0) {
			int goNextPage = Integer.parseInt(request
					.getParameter("goNextPage"));
			if (goNextPage > 0) {
				int dbEndIndex = (numRows * pageNum) + (2*numRows);
				Log.output.debug(new StringBuilder("dbEndIndex: ").append(dbEndIndex).toString());
				results = dpq.getByPageByPageIterator(startIndex, dbEndIndex);
				setBooksInSession(request, results);
			}
		}
		int endIndex = (numRows * this.pageNum);
		Log.output.debug(new StringBuilder("endIndex: ").append(endIndex).toString());
		this.books = getBooksFromSession(request);
		// startIndex is 1-based, the list is 0-based
		return books.subList(startIndex - 1, endIndex);
	}

	public List<Book> getBooks() {
		return books;
	}

	public boolean getShowResults() {
		return showResults;
	}

	public long getDbExecTime() {
		return dbExecTime;
	}

	public int getPageNum() {
		return pageNum;
	}

	private void setBooksInSession(HttpServletRequest request,
			List<Book> currentResults) {
		SessionHelper sh = new SessionHelper(request);
		List<Book> books = getBooksFromSession(request);
		books.addAll(currentResults);
		sh.setSessionObject("valueListHandler", books);
	}

	private List<Book> getBooksFromSession(HttpServletRequest request) {
		SessionHelper sh = new SessionHelper(request);
		List<Book> books = (List<Book>) sh.getSessionObject("valueListHandler");
		if (books == null) {
			return new ArrayList<Book>();
		}
		return books;
	}

}
