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
	 * Tests before the action whether it runs; the chain calls it through accepts.
	 */
	public abstract boolean evaluate(ActionArgs args, IServiceContext context);
	/**
	 * Runs before the action once evaluate has accepted it.
	 */
	public abstract void prepare(ActionArgs args, IServiceContext context);

	public boolean accepts(ActionArgs args, IServiceContext context) {
		if (!evaluate(args, context)) return false;
		prepare(args, context);
		return true;
	}
	/**
	 * The filter's work is done in evaluate, prepare, onException and exit.
	 */
	public void afterInvoke(ActionArgs args, IServiceContext context) {
	}
	public int onError(Throwable t, ActionArgs args, IServiceContext context) {
		return onException(t, args, context);
	}
	/**
	 * Errors are rethrown by default; subclasses override to retry or swallow.
	 */
	public int onException(Throwable t, ActionArgs args, IServiceContext context) {
		return RETHROW;
	}
	
	public void onComplete(ActionArgs args, IServiceContext context) {
		exit(args, context);
	}
	/**
	 * Runs when the filtered action ended, whether it succeeded or not; nothing by default.
	 */
	public void exit(ActionArgs args, IServiceContext context) {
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
