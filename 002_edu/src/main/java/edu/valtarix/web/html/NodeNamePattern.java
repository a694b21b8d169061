/*
 * Pattern that labels a tree node with the node's own name; the map form is not supported and
 * throws.
 */
package edu.valtarix.web.html;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

import java.util.Map;

public class NodeNamePattern implements ValuePattern{

	public static final NodeNamePattern INSTANCE=new NodeNamePattern();
	
	public String evaluate(Map names) {
		throw Exceptions.notAllowed();
	}

	public String evaluate(TreeNode tn) {
		return tn.getName();
	}

}
