package edu.valtarix.java.var.spi;

import edu.valtarix.java.var.IVarValueSet;

/**
 * UnionVarValueSet of a set over its defaults: reads fall back on the second set, writes go to
 * the first.
 */
public class odb1133 extends UnionVarValueSet {

	public odb1133(IVarValueSet firstSet, IVarValueSet secondSet) {
		super(firstSet, secondSet);
	}
}
