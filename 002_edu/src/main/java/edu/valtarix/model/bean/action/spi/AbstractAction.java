package edu.valtarix.model.bean.action.spi;

/**
 * Base of the actions that web tags compile to; the behaviour is that of AbstractBeanAction.
 */
public abstract class AbstractAction extends AbstractBeanAction {
	private static final long serialVersionUID = 1L;
}
