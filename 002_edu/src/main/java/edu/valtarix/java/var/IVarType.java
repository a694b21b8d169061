/*
 * Declares a variable type with a name, a LayerCode type code, a meta node and a description;
 * checkValid receives a value and returns an Object.
 */
package edu.valtarix.java.var;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.model.tree.TreeNode;

/********************************
 * 用于表示变量类型的接口
 ********************************/
public interface IVarType {
	public String getName();

	/**
	 * get primitive type for the variable
	 */
	public LayerCode getTypeCode();

	public TreeNode getMeta();

	public String getDescription();

	public Object checkValid(Object value);
}
