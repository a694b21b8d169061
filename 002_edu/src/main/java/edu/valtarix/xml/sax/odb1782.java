package edu.valtarix.xml.sax;

import edu.valtarix.model.stg.odb1776;

/**
 * Resolves entities as binary resources of a loader; see BinaryResourceEntityResolver.
 */
public class odb1782 extends BinaryResourceEntityResolver {
	public odb1782(odb1776 loader) {
		super(loader);
	}
}
