/*
 * Combines filters with a logical AND: an object is accepted only if every filter in the list
 * accepts it, checked in list order. The list passed to the first constructor is used directly,
 * not copied. An empty composite accepts everything.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;

import java.util.ArrayList;
import java.util.List;

public class CompositeFilter implements IFilter {
	List filters;

	public CompositeFilter(List filters) {
		Debug.check(filters);
		this.filters = filters;
	}

	public CompositeFilter(IFilter f1, IFilter f2) {
		Debug.check(f1);
		Debug.check(f2);
		filters = new ArrayList(2);
		filters.add(f1);
		filters.add(f2);
	}

	public CompositeFilter() {
		filters = new ArrayList();
	}

	public void addFilter(IFilter filter) {
		filters.add(filter);
	}

	/**
	 * Null inputs are dropped. When f1 is already a composite, f2 is appended to it in place and
	 * f1 is returned, so every holder of f1 sees the added filter.
	 */
	public static IFilter compose(IFilter f1, IFilter f2) {
		if (f1 == null)
			return f2;
		if (f2 == null)
			return f1;
		if (f1 instanceof CompositeFilter) {
			((CompositeFilter) f1).addFilter(f2);
			return f1;
		} else {
			return new CompositeFilter(f1, f2);
		}
	}

	public boolean accept(Object obj) {
		int size = filters.size();
		for (int i = 0; i < size; i++) {
			IFilter filter = (IFilter) filters.get(i);
			// Stops at the first rejection, so later filters are not called for that object.
			if (!filter.accept(obj)) 
				return false; 
		}
		return true;
	}
}
