/*
 * Loads a resource located relative to base and parses it with DomToTree, keeping text, into a
 * TreeNode whose system id is set to the name; a missing resource or a null parse gives null, and
 * an opened stream is closed in finally.
 */
package edu.valtarix.util;

import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.io.InputStream;

public class ResourceUtils {

	public static InputStream getResourceAsStream(Class base, String name) {
		Debug.check(base);
		return base.getResourceAsStream(name);
	}

	public static TreeNode loadTree(Class base, String name) {
		InputStream is = getResourceAsStream(base, name);
		if (is == null) {
			return null;
		}

		try {
			TreeNode root = DomToTree.getInstance().allowText(true).transform(
					is);
			if (root == null) {
				return null;
			}
			root.setSystemId(name);
			return root;
		} finally {
			IoUtils.safeClose(is);
		}
	}
}
