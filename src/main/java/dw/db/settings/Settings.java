/*
 * Loads key/value settings from an XML file through XMLReader and serves the database url,
 * username and password from that map; subclasses read their own keys from the same map.
 */
package dw.db.settings;

import dw.www.settings.SettingException;
import dw.www.xml.XMLReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * This class is responsible for handling some necessary database settings which
 * will be used by all classes.
 */
public class Settings {

	protected static final String PROPERTY_URL = "url";
	protected static final String PROPERTY_DBUSERNAME = "username";
	protected static final String PROPERTY_DBPASSWORD = "password";
	/**
	 * The empty initial map is replaced by whatever the reader loads in the constructor.
	 */
	protected Map<String, String> settingsMap = new HashMap<String, String>();

	/**
	 * Protected, so instances come only from subclasses or this package.
	 */
	protected Settings(String settingFilePath)
			throws ParserConfigurationException, SAXException, IOException,
			SettingException {
		XMLReader xmlReader = new XMLReader(settingFilePath);
		settingsMap = xmlReader.loadSettings();
	}
	
	public String getUrl(){
		return settingsMap.get(PROPERTY_URL);
	}
	
	public String getDBUsername(){
		return settingsMap.get(PROPERTY_DBUSERNAME);
	}
	
	public String getDBPassword(){
		return settingsMap.get(PROPERTY_DBPASSWORD);
	}
}
