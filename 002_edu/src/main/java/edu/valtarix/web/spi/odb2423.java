package edu.valtarix.web.spi;

/**
 * Builds the listeners that forward an object's events to a URL.
 */
public class odb2423 extends UrlListenerBuilder {
	public odb2423(String url) {
		super(url);
	}
}
