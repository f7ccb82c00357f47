package dw.www.settings;

import dw.www.log.Log;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.PropertyConfigurator;

/**
 * Class to initialize the servlet web application. This class sets the path of 
 * the file where the global settings are specified and configures log4j.
 * 
 */
public class InitServlet extends HttpServlet {

	private static final long serialVersionUID = -8499636822313120392L;
	
	private static final String SETTINGS_FILE = "settingsFileName";
	private static final String LOG4J_SETTINGS_FILE = "log4jSettingFile";
	
	/**
	 * Gets the settings file name and set the file name on the GlobalSettings class.
	 * 
	 * @param config The ServletConfig object.
	 * @throws ServletException
	 */
	@Override
	public void init(ServletConfig config) throws ServletException
	{
		super.init(config);
		
		try {
			// Load the file with the global settings.
			String settingFileName = config.getInitParameter(SETTINGS_FILE);
			GlobalSettings.setSettingFilePath(settingFileName);
			
			// Set log4j settings file.
			String log4jPropertyFile = config.getInitParameter(LOG4J_SETTINGS_FILE);
			PropertyConfigurator.configure(log4jPropertyFile);
			Log.output.info(new StringBuilder("Loaded log4j file ").append(log4jPropertyFile).toString());
		} 
		catch(Exception e) {
			Log.output.error(e);
			throw new ServletException(e);
		}		
	}
}
