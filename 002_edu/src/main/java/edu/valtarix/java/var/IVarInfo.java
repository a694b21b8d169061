/*
 * Declares read access to a variable's type, name, description and meta tree node.
 */
package edu.valtarix.java.var;

import edu.valtarix.model.tree.TreeNode;

/********************************
 * Information about a VarType.
 ********************************/
public interface IVarInfo {
  public IVarType getType();

  public String getName();

  public String getDescription();

  public TreeNode getMeta();
}
