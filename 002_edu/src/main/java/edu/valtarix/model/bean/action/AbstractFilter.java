package edu.valtarix.model.bean.action;

import edu.valtarix.global.Debug;
import edu.valtarix.service.IServiceContext;

public abstract class AbstractFilter implements ActionFilter {
	
	protected String position;
	
	public abstract Object clone(); 
	
	public AbstractFilter(String position) {
		Debug.check(position);
		this.position=position;
	}
	/**
	 * Without a given position, attach places the filter at ActionChain.FIRST.
	 */
	protected AbstractFilter() {
		position=ActionChain.FIRST;
	}

	public boolean isThreadSafe() { return true; }
	public void setPosition(String position) {
		Debug.check(position);
		this.position=position;
	}
	/**
	 * Errors are rethrown by default; subclasses override to retry or swallow.
	 */
	public int onError(Throwable t, ActionArgs args, IServiceContext context) {
		return RETHROW;
	}
	
	public void onComplete(ActionArgs args, IServiceContext context) {
	}
	
	/**
	 * The current position is read at attach time, so set it before attaching.
	 */
	public void attach(ActionChain chain) {
		chain.addFilter(position, this);
	}
	public void detach(ActionChain chain) {
		chain.removeFilter(this);
	}
}
