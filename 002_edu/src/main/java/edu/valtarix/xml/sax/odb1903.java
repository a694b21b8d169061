package edu.valtarix.xml.sax;

import edu.valtarix.model.tree.odb2129;

/**
 * SAX content handler that passes a parsed document on, node by node, to an odb2129 receiver (such
 * as a mapping); see TreeContentHandler.
 */
public class odb1903 extends TreeContentHandler {
	public odb1903(odb2129 target) {
		super(target);
	}
}
