package edu.valtarix.model.tree;

import java.util.Map;

/**
 * Receiver of a tree as a stream of callbacks: odb2144 starts the tree, odb2160 starts a node with
 * its attributes, odb2152 gives a node's value, and endTree ends the tree.
 */
public interface odb2129 {
	void odb2144();

	void odb2160(String namespace, String name, Map attributes);

	void odb2152(String namespace, String name, Object content);

	void endTree();
}
