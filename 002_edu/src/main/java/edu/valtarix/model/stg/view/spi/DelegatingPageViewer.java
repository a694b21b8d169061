/*
 * Wraps another page viewer and forwards every data call to it unchanged, adding only a header
 * list that falls back to the wrapped viewer's headers when none was given.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.IHeaderPageViewer;

import java.util.List;

public class DelegatingPageViewer implements IPageViewer, IHeaderPageViewer {
	protected IPageViewer viewer;
	protected List headers;

	public DelegatingPageViewer(IPageViewer viewer, List headers) {
		Debug.check(viewer);
		this.viewer = viewer;
		this.headers = headers;

	}

	/**
	 * Leaves viewer null; a subclass using this constructor must assign viewer before any data
	 * call, or forwarding throws a NullPointerException.
	 */
	protected DelegatingPageViewer() {

	}

	public List getHeaders() {
		if (headers == null && viewer instanceof IHeaderPageViewer) {
			return ((IHeaderPageViewer) viewer).getHeaders();
		}
		return headers;
	}

	public void setHeaders(List headers) {
		this.headers = headers;
	}

	public List getAll() {
		return viewer.getAll();
	}

	public IPageViewer getViewer() {
		return viewer;
	}

	public int getTotalCount() {
		return viewer.getTotalCount();
	}

	public List listPage(int startPos, int maxCount) {
		return viewer.listPage(startPos, maxCount);
	}

	public Object getOne(int pos) {
		return viewer.getOne(pos);
	}

}
