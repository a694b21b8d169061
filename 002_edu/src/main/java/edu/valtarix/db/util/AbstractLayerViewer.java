/*
 * Base for layer-table viewers that first narrow the requested layer codes through an optional
 * LayerFilter and then hand the remaining list to subclass paging. Each public expand or view
 * method calls applyFilter and then expandPage or viewPage, so subclasses always get the filtered
 * list. A filter call may return null, so subclasses can receive null as well as an empty list.
 * The mode and root level are only stored here for subclasses and callers.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.Pager;

import java.util.Collections;
import java.util.List;

public abstract class AbstractLayerViewer implements ILayerTableViewer {

	protected int mode;
	protected int rootLevel;
	protected LayerFilter filter;

	/**
	 * A null code gives null. With no filter set, the miss is logged and the single code passes
	 * through unfiltered. Otherwise the filter is called with a null type, which means the untyped
	 * bounds.
	 */
	public List applyFilter(LayerCode lc) {
		if (lc == null)
			return null;
		if (filter == null) {
			Debug.traceErr(new StringBuffer(
					"db.CAN_err_no_layer_filter::").append(this).toString());
			return Collections.singletonList(lc);
		}
		return filter.filter(null, lc);
	}

	/**
	 * Unlike the single-code overload, a missing filter is not logged, and the same list instance
	 * is returned.
	 */
	public List applyFilter(List codes) {
		if (codes == null)
			return null;
		if (filter == null)
			return codes;
		return filter.filter(null, codes);
	}

	public void setFilter(LayerFilter filter) {
		this.filter = filter;
	}

	public int getRootLevel() {
		return this.rootLevel;
	}

	public int getViewMode() {
		return this.mode;
	}

	public void setRootLevel(int rootLevel) {
		this.rootLevel = rootLevel;
	}

	public void setViewMode(int mode) {
		this.mode = mode;
	}

	public Pager expandLayer(LayerCode lc, int pageSize) {
		List filtered = applyFilter(lc);

		return expandPage(filtered, pageSize);
	}

	public Pager expandLayers(List codes, int pageSize) {
		List filtered = applyFilter(codes);
		return expandPage(filtered, pageSize);
	}

	public Pager viewLayer(LayerCode lc, int pageSize) {
		List filtered = applyFilter(lc);
		return viewPage(filtered, pageSize);
	}

	public Pager viewLayers(List codes, int pageSize) {
		List filtered = applyFilter(codes);
		return viewPage(filtered, pageSize);
	}

	protected abstract Pager expandPage(List filtered_codes, int pageSize);

	protected abstract Pager viewPage(List filtered_codes, int pageSize);

}
