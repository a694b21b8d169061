package edu.valtarix.model.tree.spi;

/**
 * The processor that TreeUtils.remove walks a subtree with: it destroys every leaf and node it
 * visits; see DestroyNodeVisitor.
 */
public class odb3925 extends DestroyNodeVisitor
{
	public static odb3925 odb1215 = new odb3925();
}
