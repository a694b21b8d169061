package edu.valtarix.model.tree;

/**
 * Handler of a walk over text items (such as files): odb3948 and odb3949 begin and end a
 * container, odb3945 handles one item. Returning false stops the walk.
 */
public interface odb3919 {
	boolean odb3948(Object node);

	boolean odb3949(Object node);

	boolean odb3945(String text);
}
