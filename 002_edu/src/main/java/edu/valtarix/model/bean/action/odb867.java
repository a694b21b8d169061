package edu.valtarix.model.bean.action;

/**
 * Chain of odb866 filters that run around an action.
 */
public interface odb867 {
	/**
	 * Adds the filter at the position, ActionChain.FIRST or ActionChain.LAST.
	 */
	public void addFilter(String position, odb866 filter);

	public void removeFilter(odb866 filter);
}
