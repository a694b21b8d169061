/*
 * Restricts layer codes to configured bound lists, either one untyped list or one list per type
 * key. The enabled and empty flags ignore the type argument, so they apply to every type alike.
 * When the filter is disabled, input passes through untouched; when it is marked empty, every
 * query yields null.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.tree.LayerCode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BoundFilter implements LayerFilter {
	boolean enabled;
	boolean empty;

	List bounds;
	Map boundsByType;

	public LayerFilter typed(String type) {
		return new TypedLayerFilter(type, this);
	}

	public boolean isEnabled(String type) {
		return enabled;
	}

	public boolean isEmpty(String type) {
		return empty;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setEmpty(boolean empty) {
		this.empty = empty;
	}


	public List getBound(String type) {
		if(this.isEmpty(type)) return null;
		
		if (type != null) {
			if (boundsByType == null)
				return null;
			return (List) boundsByType.get(type);
		}

		return bounds;

	}

	/**
	 * Returns its argument so it can be assigned in the same expression.
	 */
	public List setBound(List bounds) {
		this.bounds = bounds;
		return bounds;
	}

	public void setBoundsByType(Map boundsByType) {
		this.boundsByType = boundsByType;
	}

	/**
	 * Order of checks: disabled returns the input unchanged, empty returns null, a null type
	 * intersects with the untyped bounds, and a named type intersects with that type's list. A
	 * type with no map configured gives null rather than the input.
	 */
	public List filter(String type, List codes) {
		if (!isEnabled(type))
			return codes;
		if(isEmpty(type)) return null;
		if (type == null)
			return LayerCode.intersect(bounds, codes);

		// by type:
		if (boundsByType == null)
			return null;
		List typeBounds = (List) boundsByType.get(type);
		return LayerCode.intersect(typeBounds, codes);
	}

	public List filter(String type, LayerCode lc) {
		return filter(type, Collections.singletonList(lc));
	}
}
