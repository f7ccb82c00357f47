/*
 * Stand-in for the Oracle pooled connection, since no Oracle Database runs
 * here: it hands on to an H2 connection pool (the settings url is an H2 url in
 * Oracle mode). Closing a connection gives it back to the pool; close()
 * disposes of the pool.
 */
package oracle.jdbc.pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import org.h2.jdbcx.JdbcConnectionPool;

public class OraclePooledConnection {

	private JdbcConnectionPool pool;

	public OraclePooledConnection(String url, String user, String password) {
		this.pool = JdbcConnectionPool.create(url, user, password);
	}

	public void setProperties(Hashtable<String, String> properties) {
		String maxLimit = properties.get(OracleOCIConnectionPool.CONNPOOL_MAX_LIMIT);
		if (maxLimit != null) {
			pool.setMaxConnections(Integer.parseInt(maxLimit));
		}
	}

	public Connection getConnection() throws SQLException {
		return pool.getConnection();
	}

	public void close() throws SQLException {
		pool.dispose();
	}
}
