package edu.valtarix.java.var.spi;

import edu.valtarix.java.var.IVarType;
import edu.valtarix.java.var.odb9679;
import edu.valtarix.model.tree.TreeNode;

/**
 * Information about a variable as read from a row of DbVarSet.
 */
public class odb9760 implements odb9679 {
	String name;

	String description;

	TreeNode meta;

	/**
	 * DbVarSet rows carry no type, so this stays null.
	 */
	IVarType type;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public TreeNode getMeta() {
		return this.meta;
	}

	/** set the meta */
	public void odb9761(TreeNode meta) {
		this.meta = meta;
	}

	public IVarType getType() {
		return this.type;
	}
}
