/*
 * Runs both query methods of DesignPatternsQuery against the database named in the web
 * application's settings file, checking that rows come back in id order and that one row's columns
 * land in the right Book fields.
 */
package dw.db;

import static org.junit.Assert.assertEquals;

import dw.db.settings.QuerySettings;
import dw.www.beans.Book;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;

public class DesignPatternsQueryTest {

	private static List<Integer> ids(List<Book> books) {
		return books.stream().map(Book::getId).collect(Collectors.toList());
	}

	private static List<Integer> range(int first, int last) {
		return IntStream.rangeClosed(first, last).boxed().collect(Collectors.toList());
	}

	@Test
	public void bothQueriesGiveTheBooksInIdOrder() throws Exception {
		DesignPatternsQuery query = new DesignPatternsQuery(new OracleDBObject(
				new QuerySettings("src/main/webapp/WEB-INF/conf/settings.xml")));

		assertEquals(range(1, 5), ids(query.getByStandardApproach(5)));

		// Both bounds are 1-based and inclusive: 21 to 30 gives ten rows, ids 21 through 30.
		List<Book> page = query.getByPageByPageIterator(21, 30);
		assertEquals(range(21, 30), ids(page));
		Book book = page.get(0);
		// Joining the columns with | and formatting the date lets one string compare check every
		// field of row 21.
		assertEquals("Book 21|Author 4|Publisher 1|2000-01-22|67", String.join("|", book.getName(),
				book.getAuthor(), book.getPublisher(),
				new SimpleDateFormat("yyyy-MM-dd").format(book.getPubDate()), String.valueOf(book.getPrice())));
	}
}
