package edu.valtarix.model.bean.action;

/**
 * An odb880 action that can absorb the action following it, such as consecutive text.
 */
public interface odb8159 {
	/**
	 * Returns true when the action was merged into this one and need not be added on its own.
	 */
	public boolean odb8160(odb880 action);
}
