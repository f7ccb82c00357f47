package dw.www.settings;

/**
 * Holds the path of the file where the global settings are specified. It is set
 * by InitServlet when the web application starts.
 */
public class GlobalSettings {

	private static String settingFilePath;

	public static String getSettingFilePath() {
		return settingFilePath;
	}

	public static void setSettingFilePath(String settingFilePath) {
		GlobalSettings.settingFilePath = settingFilePath;
	}
}
