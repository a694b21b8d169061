/*
 * Binds a LayerFilter to one fixed type. Every method ignores the type argument it receives and
 * forwards the stored type instead, so for example BoundFilter.typed("x").filter(null, codes)
 * behaves as filter("x", codes) on the wrapped filter.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;

import java.util.List;

public class TypedLayerFilter implements LayerFilter {
	LayerFilter filter;
	String type;

	public TypedLayerFilter(String type, LayerFilter filter) {
		Debug.check(type);
		Debug.check(filter);
		this.type = type;
		this.filter = filter;
	}

	public List filter(String type, LayerCode lc) {
		return this.filter.filter(this.type, lc);
	}

	public List filter(String type, List codes) {
		return this.filter.filter(this.type, codes);
	}

	public List getBound(String null_type) {
		return this.filter.getBound(this.type);
	}

	public boolean isEnabled(String null_type) {
		return this.filter.isEnabled(this.type);
	}
	
	public boolean isEmpty(String type){
		return this.filter.isEmpty(this.type);
	}
}
