package dw.www.log;

import org.apache.log4j.Logger;

/**
 * The logger the web application writes to. It is configured by InitServlet.
 */
public class Log {

	public static final Logger output = Logger.getLogger("dw");
}
