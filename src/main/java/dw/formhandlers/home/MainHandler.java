package dw.formhandlers.home;

import dw.db.DBObject;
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
 *
 * Class with the logic for the home page.
 *
 */
public class MainHandler {

	// Number of rows to retrieve when running the query with the 
	// Standard Approach pattern.
	private static int DEF_NUM_ROWS_STAND_APPROACH = 10000;

	// Number of rows to retrieve when running the query with the Page-By-Page 
	// Iterator or the Value List Handler pattern. 
	private static int DEF_NUM_ROWS_BY_PAGE = 20;

	// List that will contain the entire query results or only the results of 
	// the current page (depends on the pattern being used).
	private List<Book> books = new ArrayList<Book>();

	// Flag to show the query results on the JSP.
	private boolean showResults = false;

	// Total time it takes for executing the query.
	private long dbExecTime = 0L;

	// Number of the page being rendered.
	private int pageNum = 1;

	// Object to run the query using each design pattern.
	private DesignPatternsQuery queryObject;

	// Database object, with its connection pool, behind queryObject.
	private DBObject dbObject;

	/**
	 * Default constructor.
	 */
	public MainHandler() {
		try {
			this.queryObject = getDesignPatternsQuery();
		} 
		catch(Exception e) {
			Log.output.error(
				"Exception throw when attempt ot instantiate MainHandler object", e
			);
		}
	}

	/**
	 * Handle the HTTP request.
	 */
	public void handleRequest(HttpServletRequest request, HttpServletResponse response) {
		try {
			// Get the current page.
			if(request.getParameter("pageNum") != null && !request.getParameter("pageNum").equals("")) {
				this.pageNum = Integer.parseInt(request.getParameter("pageNum"));
			}

			// Run the query saving the time it takes.
			long startTime = new Date().getTime();
			String designPattern = request.getParameter("designPatterns");
			if(designPattern != null) {
				this.showResults = true;

				if(designPattern.equals("1")) { // Standard Approach
					books = getBooksByStandardMethod(request);
				} 
				else if(designPattern.equals("2")) { // Page-By-Page Iterator
					books = getBooksByPageByPageIterator(request);
				} 
				else if(designPattern.equals("3")) { // Value List Handler
					books = getBooksByValueListHandler(request);
				}	
			}		
			long endTime = new Date().getTime();
			this.dbExecTime = endTime - startTime;
		} 
		catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			// The pool was made for this request alone: release it.
			try {
				if(dbObject != null) {
					dbObject.closeConnection();
				}
			}
			catch(SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/********************
	 * Private methods  *
	 ********************/	
	private DesignPatternsQuery getDesignPatternsQuery() 
			throws SQLException, ParserConfigurationException, SAXException, SettingException {
		
		QuerySettings qs = null;
		try {
			System.out.println(new StringBuilder(
					"GlobalSettings.getSettingFilePath(): ").append(
					GlobalSettings.getSettingFilePath()).toString());
			Log.output.info(new StringBuilder(
					"GlobalSettings.getSettingFilePath(): ").append(
					GlobalSettings.getSettingFilePath()).toString());
			qs = new QuerySettings(GlobalSettings.getSettingFilePath());
		} 
		catch (IOException e) {
			e.printStackTrace();
		}

		DesignPatternsQuery dpq = null;
		try {		
			dbObject = new OracleDBObject(qs);
			dpq = new DesignPatternsQuery(dbObject);			
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return dpq;
	}

	/**
	 * Gets the list of Book objects.
	 *
	 * @param request The HttpServletRequest object.
	 * @return The list of Book objects
	 */
	private List<Book> getBooksByStandardMethod(HttpServletRequest request) 
			throws SQLException, ParserConfigurationException, SAXException, SettingException {
		int maxRows = DEF_NUM_ROWS_STAND_APPROACH; 
		if(request.getParameter("maxRows") != null) {
			maxRows = Integer.parseInt(request.getParameter("maxRows"));				
		}
		return queryObject.getByStandardApproach(maxRows);
	}
	
	/**
	 * Gets the list of Book objects using the Page-By-Page Iterator pattern.
	 *
	 * @param request The HttpServletRequest object.
	 * @return The list of Book objects
	 */
	private List<Book> getBooksByPageByPageIterator(HttpServletRequest request) 
			throws SQLException, ParserConfigurationException, SAXException, SettingException {
		int numRows = DEF_NUM_ROWS_BY_PAGE; 
		if(request.getParameter("numRows") != null) {
			numRows = Integer.parseInt(request.getParameter("numRows"));
		}			

		int startIndex = pageNum * numRows - (numRows - 1);
		int endIndex = pageNum * numRows;

		return queryObject.getByPageByPageIterator(startIndex, endIndex);
	}
	
	/**
	 * Gets the list of Book objects using the Value List Handler pattern.
	 *
	 * @param request The HttpServletRequest object.
	 * @return The list of Book objects
	 */
	private List<Book> getBooksByValueListHandler(HttpServletRequest request) 
			throws SQLException, ParserConfigurationException, SAXException, SettingException {
		int numRows = DEF_NUM_ROWS_BY_PAGE; 
		if(request.getParameter("numRows") != null) {
			numRows = Integer.parseInt(request.getParameter("numRows"));
		}

		List<Book> results = new ArrayList<Book>();

		Log.output.debug(new StringBuilder("pageNum: ").append(pageNum).toString());
		int startIndex = pageNum * numRows - (numRows - 1);
		Log.output.debug(new StringBuilder("startIndex: ").append(startIndex).toString());

		// Retrieves three pages of rows at a time.
		if(pageNum == 1 || ((pageNum - 1) % 3) == 0) {				
			int goNextPage = Integer.parseInt(request.getParameter("goNextPage"));
			if(goNextPage > 0) {
				int dbEndIndex = (pageNum * numRows) + (2 * numRows);
				Log.output.debug(new StringBuilder("dbEndIndex: ").append(dbEndIndex).toString());
				results = queryObject.getByPageByPageIterator(startIndex, dbEndIndex);
				setBooksInSession(request, results, startIndex);
			}
		}

		int endIndex = pageNum * numRows;
		Log.output.debug(new StringBuilder("endIndex: ").append(endIndex).toString());
		books = getBooksFromSession(request);

		// startIndex is 1-based, the session list is 0-based; the last page may hold fewer rows.
		return books.subList(Math.min(startIndex - 1, books.size()), Math.min(endIndex, books.size()));
	}

	/**
	 * Returns the list of Book objects.
	 *
	 * @return The list of Book objects
	 */
	public List<Book> getBooks() {
		return books;
	}	

	/**
	 * Returns wether the query results should be shown on the JSP.
	 *
	 * @return Wether the query results should be shown on the JSP.
	 */
	public boolean getShowResults() {
		return showResults;
	}

	/**
	 * Returns the total time it takes for executing the query.
	 *
	 * @return The time it takes for executing the query.
	 */
	public long getDbExecTime() {
		return dbExecTime;
	}

	/**
	 * Returns the number of the current page.
	 *
	 * @return The number of the current page.
	 */
	public int getPageNum() {
		return pageNum;
	}	

	/**
	 * Adds the current query results to the results that has already been retrieved,
	 * in place of those from startIndex on, so each row keeps its position.
	 * This will allow us to display results in bulk to reduce the number of calls 
	 * that we make to the DB.
	 *
	 * @param request The HttpServletRequest object.
	 * @param currentResults The list containing the query results to be added.
	 * @param startIndex The 1-based number of the first row of currentResults.
	 */
	private void setBooksInSession(HttpServletRequest request, List<Book> currentResults, int startIndex) {		
		SessionHelper sh = new SessionHelper(request);

		List<Book> books = getBooksFromSession(request);
		books.subList(Math.min(startIndex - 1, books.size()), books.size()).clear();
		
		books.addAll(currentResults);

		sh.setSessionObject("valueListHandler", books);
	}

	/**
	 * Gets the entire list of query results that have been retrieved so far.
	 *
	 * @param request The HttpServletRequest object.
	 */
	private List<Book> getBooksFromSession(HttpServletRequest request) {		
		SessionHelper sh = new SessionHelper(request);		
		List<Book> books = (List<Book>) sh.getSessionObject("valueListHandler");
		if(books == null) {
			return new ArrayList<Book>();
		}
		return books;
	}
}
