package dw.www.settings;

/**
 * Thrown when a settings file can't be used.
 */
public class SettingException extends Exception {

	private static final long serialVersionUID = 1L;

	public SettingException(String message) {
		super(message);
	}
}
