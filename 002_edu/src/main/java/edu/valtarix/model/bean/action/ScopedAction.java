package edu.valtarix.model.bean.action;

/**
 * An action that can run in a local scope of its own instead of being wrapped for it.
 */
public interface ScopedAction {
	/**
	 * Sets whether the action runs in its own local scope.
	 */
	public void setLocalScope(boolean value);

	/**
	 * Flags the action in place, as a compiler does for tpl:localScope.
	 */
	public default void setScoped(boolean value) {
		setLocalScope(value);
	}
}
