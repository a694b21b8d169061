/*
 * Node type that ZipTree returns from resolve, holding an odb10551 handle (a ZipFile when built
 * from a tree node) and the owning tree. Content exists only as type 2, an entry input stream, and
 * needs the tree to be a ZipTree; other types throw.
 */
package edu.valtarix.io.vfs.zip;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.odb10551;
import edu.valtarix.io.vfs.spi.odb10577;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;

public class ZipTreeNode extends odb10577
{
	public ZipTreeNode(odb10551 file, ITree tree)
	{
		Debug.check(file);
		Debug.check(tree);

		this.file = file;
		this.tree = tree;
	}

	public ZipTreeNode(TreeNode info, ITree tree)
	{
		Debug.check(info);
		Debug.check(tree);

		this.tree = tree;
		file = new ZipFile(info);
	}

	public Object getContent(int type) {
		if (type == 2) {
			return ((ZipTree) tree).getEntryStream(getPath());
		} else
			throw Exceptions.code(
				"zip.CAN_err_flag_not_support").param(new Integer(type));
	}

	public TreeNode createNode(odb10551 file, ITree tree) {
		return new ZipTreeNode(file, tree);
	}
}
