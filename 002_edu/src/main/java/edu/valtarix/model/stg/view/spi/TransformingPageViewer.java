/*
 * Wraps another page viewer and runs each returned item through an ITransformer, while counting
 * and headers stay with the wrapped viewer. getAll, listPage and getOne all pass through
 * transformList, and getTotalCount is delegated untouched.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.IHeadedPageViewer;

import java.util.ArrayList;
import java.util.List;

public class TransformingPageViewer implements IPageViewer, IHeadedPageViewer {

	IPageViewer viewer;
	ITransformer transformer;

	public TransformingPageViewer(IPageViewer viewer, ITransformer transformer) {
		Debug.check(viewer);
		Debug.check(transformer);
		this.viewer = viewer;
		this.transformer = transformer;
	}

	/**
	 * Headers come only from a wrapped viewer that also implements IHeadedPageViewer; otherwise
	 * the result is null, not an empty list.
	 */
	public List getHeaders() {
		if (viewer instanceof IHeadedPageViewer) {
			return ((IHeadedPageViewer) viewer).getHeaders();
		}
		return null;
	}

	/**
	 * Transforms a copy of the list returned by the wrapped viewer, so the wrapped viewer's own
	 * list keeps its items.
	 */
	protected List transformList(List list) {
		// A null list from the wrapped viewer passes through without calling the transformer.
		if (list == null) {
			return null;
		}
		list = new ArrayList(list);
		int n = list.size();
		for (int i = 0; i < n; i++) {
			Object o = list.get(i);
			o = transformer.transform(o);
			list.set(i, o);
		}
		return list;
	}

	public List getAll() {
		List list = viewer.getAll();
		return transformList(list);
	}

	public int getTotalCount() {
		return viewer.getTotalCount();
	}

	public List listPage(int startPos, int maxCount) {
		List list = viewer.listPage(startPos, maxCount);
		return transformList(list);
	}

	public Object getOne(int pos) {
		// Reuses listPage with a count of one, so getOne(5) asks for listPage(5, 1) and returns
		// its single transformed item, or null when that page is null or empty.
		List items = listPage(pos, 1);
		if (items == null || items.isEmpty()) {
			return null;
		}
		return items.get(0);
	}

}
