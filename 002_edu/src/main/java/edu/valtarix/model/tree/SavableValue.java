package edu.valtarix.model.tree;

import java.util.Map;

/**
 * A value that writes itself into a tree builder. XmlTreeBuilder lets such a value (alone or as an
 * item of a list value) save itself instead of writing its text.
 */
public interface SavableValue {
	void saveTo(String namespace, Map attributes, ITreeBuilder builder);
}
