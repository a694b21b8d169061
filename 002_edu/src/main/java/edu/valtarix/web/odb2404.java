package edu.valtarix.web;

import java.util.List;

/**
 * An engine URL whose page URLs are {@link odb2406}s, as the engine URL builders of web.spi
 * produce them.
 */
public interface odb2404 extends EngineURL {

	/**
	 * A page URL whose copies stay odb2406.
	 */
	public interface odb2406 extends Url {
		odb2406 copy();

		odb2406 appendList(List params);
	}

	/**
	 * The JavaScript helper of an {@link odb2406}.
	 */
	public static class odb2413 extends LocationHelper {
		public odb2413(odb2406 url) {
			super(url);
		}
	}
}
