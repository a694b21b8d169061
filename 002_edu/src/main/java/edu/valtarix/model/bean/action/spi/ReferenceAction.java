package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.BeanAction;

/**
 * The WrapperAction that a define tag puts where the defined action is used: every run goes to
 * the one defined action, which copies share.
 */
public class ReferenceAction extends WrapperAction implements Action {

	public ReferenceAction(BeanAction action) {
		super(action);
	}
}
