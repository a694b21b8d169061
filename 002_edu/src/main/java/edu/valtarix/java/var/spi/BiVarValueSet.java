package edu.valtarix.java.var.spi;

import edu.valtarix.java.var.IVarValueSet;

/**
 * UnionVarValueSet of two sets: reads fall back on the second set, writes go to the first.
 */
public class BiVarValueSet extends UnionVarValueSet {

	public BiVarValueSet(IVarValueSet firstSet, IVarValueSet secondSet) {
		super(firstSet, secondSet);
	}
}
