package edu.valtarix.xml.dom;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;

/**
 * Loads XML text, files and streams into DOM elements; see DomLoader. The settings return this
 * loader, so they can be chained.
 */
public class odb316 extends DomLoader {
	public static odb316 getInstance() {
		return new odb316();
	}

	public odb316 entityResolver(EntityResolver entityResolver) {
		super.entityResolver(entityResolver);
		return this;
	}

	public odb316 errorHandler(ErrorHandler errorHandler) {
		super.errorHandler(errorHandler);
		return this;
	}

	public odb316 validating(boolean validating) {
		super.validating(validating);
		return this;
	}

	public odb316 namespaceAware(boolean namespaceAware) {
		super.namespaceAware(namespaceAware);
		return this;
	}

	public odb316 coalescing(boolean coalescing) {
		super.coalescing(coalescing);
		return this;
	}

	public odb316 ignoreComments(boolean ignoreComments) {
		super.ignoreComments(ignoreComments);
		return this;
	}
}
