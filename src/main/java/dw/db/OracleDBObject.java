package dw.db;

import dw.db.settings.Settings;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.jdbc.pool.OracleOCIConnectionPool;
import oracle.jdbc.pool.OraclePooledConnection;

/**
 * This class abstracts the details of a connection pool and database settings
 * from the classes that need it. The connection pool properties are set to a
 * minimum of 1, a maximum of 3 and an increment of 1.
 */
public class OracleDBObject implements DBObject {

	private Settings settings;
	private OraclePooledConnection pool;

	public OracleDBObject(Settings settings) throws IOException, SQLException,
			ClassNotFoundException {
		this.settings = settings;
		String url = settings.getUrl();
		String username = settings.getDBUsername();
		String password = settings.getDBPassword();
		Class.forName("oracle.jdbc.driver.OracleDriver");
		this.pool = new OraclePooledConnection(url, username, password);
		Hashtable<String, String> poolProp = new Hashtable<String, String>();
		poolProp.put(OracleOCIConnectionPool.CONNPOOL_MIN_LIMIT, "1");
		poolProp.put(OracleOCIConnectionPool.CONNPOOL_MAX_LIMIT, "3");
		poolProp.put(OracleOCIConnectionPool.CONNPOOL_INCREMENT, "1");
		this.pool.setProperties(poolProp);
	}

	public Connection getConnection() throws SQLException {
		return pool.getConnection();
	}

	public Settings getSettings() {
		return settings;
	}

	public void setSettings(Settings settings) {
		this.settings = settings;
	}

	public void closeConnection() throws SQLException {
		pool.close();
	}

}
