package edu.valtarix.java.var.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.java.var.IVarValue;

/**
 * NamedVarValue as PrefixVarValueSet uses it: a value renamed into or out of a layer prefix.
 */
public class odb9783 extends NamedVarValue {

	protected odb9783(String name, IVarValue source) {
		super(name, source);
	}

	/** the value with the layer prefix removed from its name */
	static public NamedVarValue odb5910(LayerCode root, IVarValue file) {
		return strippedOf(root, file);
	}

	/** the value with its name put under the layer */
	static public NamedVarValue odb9784(LayerCode root, IVarValue file) {
		return subOf(root, file);
	}
}
