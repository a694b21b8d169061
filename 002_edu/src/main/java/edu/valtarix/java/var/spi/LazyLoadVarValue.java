package edu.valtarix.java.var.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;

/**
 * A variable value which is read back from its variable set by name on first use.
 */
public class LazyLoadVarValue extends VarValue {

	IVarValueSet source;

	public LazyLoadVarValue(String name, IVarValueSet source) {
		Debug.check(source);
		this.name = name;
		this.source = source;
	}

	public Object objectValue() {
		// The first call reads the variable from the set; clearing the source afterwards makes
		// later calls return the cached value.
		if (this.source != null) {
			IVarValue var = this.source.getVar(this.name);
			this.value = var == null ? null : var.objectValue();
			this.source = null;
		}
		return super.objectValue();
	}

	public void setValue(Object value) {
		// A value set before the first read replaces the one in the set.
		this.source = null;
		super.setValue(value);
	}
}
