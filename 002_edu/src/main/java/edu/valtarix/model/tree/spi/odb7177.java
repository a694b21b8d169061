package edu.valtarix.model.tree.spi;

/**
 * A slash-separated path (such as a zip entry name) split into a chain of plain segments; see
 * PathSegment.
 */
public class odb7177 extends PathSegment {
	public odb7177(String path) {
		super(path);
	}
}
