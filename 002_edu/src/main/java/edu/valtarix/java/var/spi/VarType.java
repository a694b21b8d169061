package edu.valtarix.java.var.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.var.IVarType;
import edu.valtarix.model.tree.TreeNode;

/**
 * variable type.
 * 
 * 
 */
public class VarType implements IVarType {
	/**
	 * description.
	 */
	String description;
	
	/**
	 * code.
	 */
	LayerCode typeCode;

	/**
	 * meta.
	 */
	TreeNode meta;

	public VarType() {
	}

	public VarType(String typeName) {
		this.setTypeName(typeName);
	}

	/**
	 * get description of this variable type.
	 * 
	 * @return description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * set description of this variable type.
	 * 
	 * @param description description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public LayerCode getTypeCode() {
		return this.typeCode;
	}

	public void setTypeCode(LayerCode typeCode) {
		Debug.check(typeCode);
		this.typeCode = typeCode;
	}

	/**
	 * get meta.
	 */
	public TreeNode getMeta() {
		return this.meta;
	}

	public void setTypeMeta(TreeNode meta) {
		this.meta = meta;
	}

	/**
	 * @see edu.valtarix.java.var.IVarType#getName()
	 */
	public String getName() {
		// A type code must be set first. The no-argument constructor leaves it null, so call
		// setTypeName or setTypeCode before this.
		return this.typeCode.getCode();
	}

	public void setTypeName(String typeName) {
		setTypeCode(new LayerCode(typeName));
	}

	/**
	 * @see edu.valtarix.java.var.IVarType#checkValid(java.lang.Object)
	 */
	public Object checkValid(Object value) {
		// The base type accepts every value unchanged. VarValue stores whatever this returns, so
		// subclasses can convert values.
		return value;
	}
}
