/*
 * Collects objectValue() of each direct child, in child index order, into a new list.
 */
package edu.valtarix.model.tree.util;

import edu.valtarix.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取树节点的子节点值
 */
public class TreeValues
{


  public static List childValues(TreeNode node)
  {
 	  int n = node.getChildCount();
	  // A node without children yields null, not an empty list.
	  if(n <= 0) return null;
	
      List childValues = new ArrayList(n);
	
	  for(int i=0; i<n; i++){
		 TreeNode childNode = node.child(i);
     	 childValues.add(childNode.objectValue());
	  }
	
    
 	  return childValues;
  }
 
}
