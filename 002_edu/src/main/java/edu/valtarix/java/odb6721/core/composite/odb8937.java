package edu.valtarix.java.odb6721.core.composite;

import edu.valtarix.java.odb6721.MapPredicate;
import edu.valtarix.java.odb6721.odb6131;

import java.util.ArrayList;
import java.util.List;

/**
 * A condition made of several conditions, tested in the order they were added.
 */
public abstract class odb8937 implements odb6131 {
	private static final long serialVersionUID = 1L;
	protected List predicates = new ArrayList();

	public void odb6735(MapPredicate predicate) {
		predicates.add(predicate);
	}

	public int size() {
		return predicates.size();
	}

	/**
	 * Lists the parts joined by the given operator name, e.g. "and(a,b)".
	 */
	protected String toString(String op) {
		StringBuffer sb = new StringBuffer(op).append('(');
		for (int i = 0, n = predicates.size(); i < n; i++) {
			if (i > 0)
				sb.append(',');
			sb.append(predicates.get(i));
		}
		return sb.append(')').toString();
	}
}
