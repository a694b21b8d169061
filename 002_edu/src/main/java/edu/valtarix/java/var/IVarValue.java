/*
 * Declares a named, typed variant that can be validated and returned as a tree node.
 */
package edu.valtarix.java.var;

import edu.valtarix.java.IVariant;
import edu.valtarix.model.tree.TreeNode;

public interface IVarValue extends IVariant {
	public IVarType getType();

	public String getName();

	public void validate();

	public TreeNode nodeValue();
}
