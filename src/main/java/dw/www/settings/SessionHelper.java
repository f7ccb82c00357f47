package dw.www.settings;

import javax.servlet.http.HttpServletRequest;

/**
 * Gives access to the objects kept in the session of a request.
 */
public class SessionHelper {

	private HttpServletRequest request;

	public SessionHelper(HttpServletRequest request) {
		this.request = request;
	}

	public Object getSessionObject(String name) {
		return request.getSession().getAttribute(name);
	}

	public void setSessionObject(String name, Object value) {
		request.getSession().setAttribute(name, value);
	}
}
