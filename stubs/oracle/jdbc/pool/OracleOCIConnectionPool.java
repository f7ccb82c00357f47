/*
 * Stand-in for the Oracle connection pool class, since no Oracle Database runs
 * here: it holds only the names of the pool limits that
 * OraclePooledConnection.setProperties reads.
 */
package oracle.jdbc.pool;

public class OracleOCIConnectionPool {

	public static final String CONNPOOL_MIN_LIMIT = "connpool_min_limit";
	public static final String CONNPOOL_MAX_LIMIT = "connpool_max_limit";
	public static final String CONNPOOL_INCREMENT = "connpool_increment";
}
