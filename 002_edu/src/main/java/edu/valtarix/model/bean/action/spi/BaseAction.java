package edu.valtarix.model.bean.action.spi;

/**
 * Base of the named actions such as loops and tags; the name shows in the log when the action
 * fails.
 */
public abstract class BaseAction extends AbstractBeanAction {
	private static final long serialVersionUID = 1L;

	String actionName;
}
