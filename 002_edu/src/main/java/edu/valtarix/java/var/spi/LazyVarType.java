/*
 * Holds a type name and asks the provider for the real IVarType only when a method needs it; each
 * delegating method goes through resolve, and when nothing resolves it returns null or, in
 * checkValid, the value unchanged.
 */
package edu.valtarix.java.var.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.var.IVarType;
import edu.valtarix.java.var.odb1116;
import edu.valtarix.model.tree.TreeNode;

/** a var type which is resolved by name from the provider on first use */
public class LazyVarType implements IVarType {

	String name;
	IVarType type;
	odb1116 provider;

	public LazyVarType(String name, odb1116 provider) {
		Debug.check(name);
		this.name = name;
		this.provider = provider;
	}
	
	/**
	 * Caches the first non-null result of provider.odb1124; a null result is not kept, so later
	 * calls ask the provider again.
	 */
	protected IVarType resolve() {
		if (this.type != null)
			return this.type;
		this.type = provider.odb1124(this.name);
		return this.type;
	}

	public Object checkValid(Object value) {
		IVarType t = this.resolve();
		if (t == null)
			return value;
		return t.checkValid(value);
	}

	public String getDescription() {
		IVarType t = this.resolve();
		if (t == null)
			return null;
		return t.getDescription();
	}

	public LayerCode getTypeCode() {
		IVarType t = this.resolve();
		if (t == null)
			return null;
		return t.getTypeCode();
	}

	public TreeNode getMeta() {
		IVarType t = this.resolve();
		if (t == null)
			return null;
		return t.getMeta();
	}

	public String getName() {
		return this.name;
	}
	
}
