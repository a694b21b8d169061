package edu.valtarix.model.stg.spi;

import edu.valtarix.model.stg.odb1818;
import edu.valtarix.model.tree.TreeNode;

import java.io.InputStream;
import java.io.Reader;

/**
 * A resource source given by a system id, a stream, a reader or a tree, as ResourceSource.
 */
public class odb1819 extends ResourceSource {
	protected odb1819() {
	}

	protected odb1819(odb1818 source) {
		super(source);
	}

	public odb1819(String systemId) {
		super(systemId);
	}

	public odb1819(InputStream inputStream) {
		super(inputStream);
	}

	public odb1819(Reader reader) {
		super(reader);
	}

	public odb1819(TreeNode node) {
		super(node);
	}
}
