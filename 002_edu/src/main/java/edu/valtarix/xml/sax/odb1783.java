package edu.valtarix.xml.sax;

import edu.valtarix.model.stg.odb1776;

/**
 * Resolves entities as text resources of a loader; see TextResourceEntityResolver.
 */
public class odb1783 extends TextResourceEntityResolver {
	public odb1783(odb1776 loader) {
		super(loader);
	}
}
