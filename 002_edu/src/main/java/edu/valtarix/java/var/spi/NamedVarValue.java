package edu.valtarix.java.var.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.java.var.IVarValue;

/** a var value with its own name */
public class NamedVarValue extends VarValueWrapper {

	String name;
	
	protected NamedVarValue(String name, IVarValue source) {
		super(source);
		this.name = name;
	}
	
	/** create a node of the layer & file */
	static public NamedVarValue subOf(LayerCode root, IVarValue file) {
		if (file == null)
			return null;
		// The new name combines root with the file's current name, which may already be an
		// override.
		String name = root.getSubCodeString(file.getName());
		// Unwrap one level so wrappers do not stack. The name was read before unwrapping, so an
		// existing override is what gets extended.
		if (file instanceof NamedVarValue) {
			NamedVarValue named = (NamedVarValue)file;
			file = named.getDelegate();
		}
		return new NamedVarValue(name, file);
	}

	/** create a node of the file with the layer prefix removed */
	static public NamedVarValue strippedOf(LayerCode root, IVarValue file) {
		if (file == null)
			return null;
		// Inverse of subOf: the root prefix is removed from the current name.
		String name = root.removeAsPrefixFrom(file.getName());
		if (file instanceof NamedVarValue) {
			NamedVarValue named = (NamedVarValue)file;
			file = named.getDelegate();
		}
		return new NamedVarValue(name, file);
	}

	public String getName() {
		return this.name;
	}

}
