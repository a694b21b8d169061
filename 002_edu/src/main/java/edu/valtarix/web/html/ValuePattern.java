/*
 * Turns a tree node, or a map of names to values, into a piece of text.
 */
package edu.valtarix.web.html;

import edu.valtarix.model.tree.TreeNode;

import java.util.Map;

public interface ValuePattern {
	String evaluate(TreeNode n);
	String evaluate(Map names);

}
