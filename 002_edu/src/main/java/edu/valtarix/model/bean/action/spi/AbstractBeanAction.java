package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.Action;

/**
 * Base of the actions run against ActionArgs: an action keeps only its compiled settings, so it
 * is thread safe and a copy is a shallow one.
 */
public abstract class AbstractBeanAction implements Action {
	private static final long serialVersionUID = 1L;

	public boolean isThreadSafe() {
		return true;
	}

	/**
	 * A shallow copy; subclasses holding expressions or nested actions clone those themselves.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
