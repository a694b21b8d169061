/*
 * Event sink for tree output: tree start and end, node starts with attributes, and node values.
 */
package edu.valtarix.model.tree;

import java.util.Map;

public interface ITreeWriter {

	void startTree();

	void startNode(String namespace, String name, Map attributes);

	void writeValue(String namespace, String name, Object value);

	void endTree();

}
