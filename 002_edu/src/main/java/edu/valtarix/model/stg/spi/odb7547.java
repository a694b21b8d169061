package edu.valtarix.model.stg.spi;

import java.net.URL;

/**
 * The moniker of a resource identified by a URL, as UrlMoniker.
 */
public class odb7547 extends UrlMoniker {
	public odb7547(URL url) {
		super(url);
	}

	public odb7547(String url) {
		super(url);
	}
}
