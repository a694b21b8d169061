package edu.valtarix.global.om.security;

import edu.valtarix.model.tree.TreeNode;

/**
 * Object security entry point; the behaviour is that of ObjectSecurity.
 */
public class odb1195 extends ObjectSecurity
{
	/**
	 * Installs the security policy read from the tree, as ObjectSecurity.install.
	 */
	public static void odb1214(TreeNode tree)
	{
		install(tree);
	}
}
