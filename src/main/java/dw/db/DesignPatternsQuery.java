package dw.db;

import dw.db.settings.QuerySettings;
import dw.www.beans.Book;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class is used to try different design patterns techniques for database
 * queries and operations.
 */
public class DesignPatternsQuery {
	private DBObject dbObject;

	public DesignPatternsQuery(DBObject db) {
		this.dbObject = db;
	}

	/**
	 * 
	 * Retrieves all books in a single query. The thread is made to sleep for
	 * 5 seconds after retrieving results from the java result set, to
	 * simulate DB latency.
	 * 
	 * @param maxRows
	 *            the maximum number of rows.
	 * @return list of books
	 * @throws SQLException
	 */
	public ArrayList<Book> getByStandardApproach(int maxRows)
			throws SQLException {

		Connection conn = null;
		ArrayList<Book> books = new ArrayList<Book>();
		QuerySettings qs = (QuerySettings) dbObject.getSettings();
		String query = qs.getAllBooksQuery();
		try {
			conn = dbObject.getConnection();
			PreparedStatement pstmt = conn.prepareStatement(query);
			pstmt.setInt(1, maxRows);
			ResultSet rs = pstmt.executeQuery();
			Book book = null;
			while (rs.next()) {
				book = new Book();
				book.setId(rs.getInt(1));
				book.setName(rs.getString(2));
				book.setAuthor(rs.getString(3));
				book.setPublisher(rs.getString(4));
				book.setPubDate(new Date(rs.getDate(5).getTime()));
				book.setPrice(rs.getInt(6));
				books.add(book);
			}
			try {
				// simulate db latency
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
		return books;
	}

	/**
	 * This method simulates a page by page iterator pattern. 
	 * @param startIndex
	 * @param endIndex
	 * @return list of books 
	 * @throws SQLException
	 */
	public ArrayList<Book> getByPageByPageIterator(int startIndex, int endIndex)
			throws SQLException {
		Connection conn = null;
		ArrayList<Book> books = new ArrayList<Book>();
		QuerySettings qs = (QuerySettings) dbObject.getSettings();
		String query = qs.getPageByPageBooksQuery();
		try {
			conn = dbObject.getConnection();
			PreparedStatement pstmt = conn.prepareStatement(query);
			pstmt.setInt(1, startIndex);
			pstmt.setInt(2, endIndex);
			ResultSet rs = pstmt.executeQuery();
			Book book = null;
			while (rs.next()) {
				book = new Book();
				book.setId(rs.getInt(1));
				book.setName(rs.getString(2));
				book.setAuthor(rs.getString(3));
				book.setPublisher(rs.getString(4));
				book.setPubDate(new Date(rs.getDate(5).getTime()));
				book.setPrice(rs.getInt(6));
				books.add(book);
			}
			try {
				// simulate db latency
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
		return books;
	}
	
	
}
