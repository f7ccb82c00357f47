package dw.db;

import dw.db.settings.Settings;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This interface will be used for all database operations. See concrete
 * implementations for more details.
 */
public interface DBObject {
	Connection getConnection() throws SQLException;

	void closeConnection() throws SQLException;

	Settings getSettings();

	void setSettings(Settings settings);
}
