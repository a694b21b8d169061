package edu.valtarix.web.odb3659;

/**
 * The mock response of PageRunner: a SimpleHttpResponse which tells whether the page redirected
 * and where to.
 */
public class odb3666 extends SimpleHttpResponse {

	/** did the page send a redirect */
	public boolean odb3658() {
		return isRedirected();
	}

	/** the location of the redirect, resolved against the request URI */
	public String odb3668() {
		return getRedirectLocation();
	}
}
