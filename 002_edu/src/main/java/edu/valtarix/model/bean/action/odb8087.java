package edu.valtarix.model.bean.action;

import edu.valtarix.global.Debug;
import edu.valtarix.service.IServiceContext;

/**
 * Base of odb866 filters: it keeps the position where the filter goes into the chain.
 */
public abstract class odb8087 implements odb866 {
	
	protected String position;
	
	public abstract Object clone(); 
	
	public odb8087(String position) {
		Debug.check(position);
		this.position=position;
	}
	/**
	 * Without a given position, odb874 places the filter at ActionChain.FIRST.
	 */
	protected odb8087() {
		position=ActionChain.FIRST;
	}

	public boolean isThreadSafe() { return true; }
	/**
	 * Errors are rethrown by default; subclasses override to retry or swallow.
	 */
	public int odb870(Throwable t, odb865 args, IServiceContext context) {
		return RETHROW;
	}
	
	public void odb873(odb865 args, IServiceContext context) {
	}
	
	/**
	 * The current position is read at attach time.
	 */
	public void odb874(odb867 chain) {
		chain.addFilter(position, this);
	}
	public void odb877(odb867 chain) {
		chain.removeFilter(this);
	}
}
