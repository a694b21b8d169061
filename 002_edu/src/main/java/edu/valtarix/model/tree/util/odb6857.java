package edu.valtarix.model.tree.util;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb4085;

/**
 * Iterator over the nodes of a tree that a path selects, as TreeNode.selectNodes returns it; see
 * TreeQueryIterator.
 */
public class odb6857 extends TreeQueryIterator
{
   public odb6857(TreeNode root, String xpathString, boolean recursive){
       super(root, xpathString, recursive);
   }

   public odb6857(TreeNode root, odb4085 xpath, boolean isAbsolute, boolean recursive){
       super(root, xpath, isAbsolute, recursive);
   }
}
