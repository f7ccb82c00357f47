/*
 * Loads query settings from an XML file through the inherited constructor and returns two SQL
 * query strings by key lookup in the shared settings map; the query code casts its settings object
 * to this type to reach them.
 */
package dw.db.settings;

import dw.www.settings.SettingException;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * This class is responsible for reading in an xml file for the query
 * configuration/settings.
 */
public class QuerySettings extends Settings {

	/**
	 * Keys looked up in the loaded map; each getter returns null when its key is absent from the
	 * file.
	 */
	protected static final String PROP_GET_ALL_BOOKS_QUERY = "getAllBooksQuery";
	protected static final String PROP_GET_PAGE_BY_PAGE_BOOKS_QUERY = "getPageByPageBooksQuery";

	public QuerySettings(String settingFilePath)
			throws ParserConfigurationException, SAXException, IOException,
			SettingException {
		super(settingFilePath);
	}

	public String getAllBooksQuery() {
		return this.settingsMap.get(PROP_GET_ALL_BOOKS_QUERY);
	}

	public String getPageByPageBooksQuery() {
		return this.settingsMap.get(PROP_GET_PAGE_BY_PAGE_BOOKS_QUERY);
	}

	public static void main(String[] args) {
		try {
			// Uses the first argument as the settings file path, otherwise falls back to a fixed
			// default path.
			String settingFilePath = args.length > 0 ? args[0]
					: "D:/projects/web_workspace/dw/WebContent/WEB-INF/conf/settings.xml";
			QuerySettings qs = new QuerySettings(settingFilePath);
			System.out.println(new StringBuilder("getAllBooksQuery \n").append(
					qs.getAllBooksQuery()).toString());
			System.out.println(new StringBuilder("getPageByPageBooksQuery \n").append(
					qs.getPageByPageBooksQuery()).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
