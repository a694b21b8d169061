package edu.valtarix.xml.dom;

/**
 * Loads XML text, files and streams into DOM elements; see DomLoader. validating and
 * namespaceAware return this loader, so they can be chained.
 */
public class odb316 extends DomLoader {
	public static odb316 getInstance() {
		return new odb316();
	}

	public odb316 validating(boolean validating) {
		super.validating(validating);
		return this;
	}

	public odb316 namespaceAware(boolean namespaceAware) {
		super.namespaceAware(namespaceAware);
		return this;
	}
}
