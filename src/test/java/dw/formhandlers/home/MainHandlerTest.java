/*
 * Drives MainHandler end to end against the database in the settings file: InitServlet runs once
 * with a mocked config, then each test builds a mocked request from name/value pairs, handles it
 * with a fresh MainHandler and reads the getters. Only the value list test gives a session, backed
 * by a map so rows persist across requests.
 */
package dw.formhandlers.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import dw.db.settings.QuerySettings;
import dw.www.beans.Book;
import dw.www.settings.GlobalSettings;
import dw.www.settings.InitServlet;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainHandlerTest {

	private static final String CONF = "src/main/webapp/WEB-INF/conf/";

	@BeforeClass
	public static void startWebApplication() throws Exception {
		ServletConfig config = mock(ServletConfig.class);
		when(config.getInitParameter("settingsFileName")).thenReturn(CONF + "settings.xml");
		when(config.getInitParameter("log4jSettingFile")).thenReturn(CONF + "log4j.properties");
		// This must run first, since MainHandler's constructor reads the settings path that init
		// stores in GlobalSettings.
		new InitServlet().init(config);
	}

	/**
	 * Parameters come as name, value pairs; any parameter left unstubbed returns null, which
	 * MainHandler treats as absent.
	 */
	private static MainHandler handle(HttpSession session, String... parameters) {
		HttpServletRequest request = mock(HttpServletRequest.class);
		for (int i = 0; i < parameters.length; i += 2) {
			when(request.getParameter(parameters[i])).thenReturn(parameters[i + 1]);
		}
		when(request.getSession()).thenReturn(session);
		MainHandler handler = new MainHandler();
		handler.handleRequest(request, null);
		return handler;
	}

	private static List<Integer> ids(MainHandler handler) {
		return handler.getBooks().stream().map(Book::getId).collect(Collectors.toList());
	}

	private static List<Integer> range(int first, int last) {
		return IntStream.rangeClosed(first, last).boxed().collect(Collectors.toList());
	}

	/**
	 * Counts open database sessions over a separate connection, so a test can compare before and
	 * after to see the handler's pool was released.
	 */
	private static int openSessions() throws Exception {
		QuerySettings qs = new QuerySettings(CONF + "settings.xml");
		try (Connection conn = DriverManager.getConnection(qs.getUrl(), qs.getDBUsername(), qs.getDBPassword());
				ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void initServletSetsTheSettingsFileAndLog4j() {
		assertEquals(CONF + "settings.xml", GlobalSettings.getSettingFilePath());
		assertTrue(Logger.getRootLogger().getAllAppenders().hasMoreElements());
	}

	@Test
	public void standardApproachShowsTheRowsUpToMaxRowsAndReleasesItsConnection() throws Exception {
		int sessions = openSessions();
		MainHandler handler = handle(null, "designPatterns", "1", "maxRows", "5");
		assertTrue(handler.getShowResults());
		assertEquals(range(1, 5), ids(handler));
		assertTrue(handler.getDbExecTime() >= 5000);
		assertEquals(sessions, openSessions());
	}

	@Test
	public void pageByPageIteratorShowsTheRowsOfThePage() {
		// Page 2 of 10 rows: startIndex = 2*10 - 9 = 11, endIndex = 20.
		MainHandler handler = handle(null, "designPatterns", "2", "numRows", "10", "pageNum", "2");
		assertEquals(2, handler.getPageNum());
		assertEquals(range(11, 20), ids(handler));
	}

	@Test
	public void valueListHandlerQueriesThreePagesThenServesThemFromTheSession() {
		Map<String, Object> attributes = new HashMap<String, Object>();
		HttpSession session = mock(HttpSession.class);
		// Both calls share the map, so what setBooksInSession stores is what getBooksFromSession
		// reads next time.
		when(session.getAttribute(anyString())).thenAnswer(call -> attributes.get(call.getArgument(0)));
		doAnswer(call -> attributes.put(call.getArgument(0), call.getArgument(1)))
				.when(session).setAttribute(anyString(), any());

		// Page 1 fetches rows 1 to 70 + 140 = 210, yet the session holds 200, so the table yields
		// 200 rows.
		MainHandler first = handle(session, "designPatterns", "3", "numRows", "70", "pageNum", "1", "goNextPage", "1");
		assertEquals(range(1, 70), ids(first));
		assertEquals(200, ((List<?>) attributes.get("valueListHandler")).size());

		// (2 - 1) % 3 is 1, so page 2 runs no query and is sliced from the session list, hence
		// under 5000 ms.
		MainHandler second = handle(session, "designPatterns", "3", "numRows", "70", "pageNum", "2", "goNextPage", "1");
		assertEquals(range(71, 140), ids(second));
		assertTrue(second.getDbExecTime() < 5000);

		// The last page holds fewer rows; running the query again starts the list afresh.
		assertEquals(range(141, 200), ids(handle(session, "designPatterns", "3", "numRows", "70", "pageNum", "3", "goNextPage", "1")));
		// Page 1 clears the list from index 0 and refills it, so page 3 still gives 141 to 200.
		handle(session, "designPatterns", "3", "numRows", "70", "pageNum", "1", "goNextPage", "1");
		assertEquals(range(141, 200), ids(handle(session, "designPatterns", "3", "numRows", "70", "pageNum", "3", "goNextPage", "1")));
	}

	@Test
	public void noPatternChosenAndAnEmptyPageNumShowNothing() {
		// An empty pageNum is skipped rather than parsed, leaving page 1.
		MainHandler handler = handle(null, "pageNum", "");
		assertFalse(handler.getShowResults());
		assertEquals(1, handler.getPageNum());
		assertTrue(handler.getBooks().isEmpty());
	}
}
