package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionStep;

/**
 * The CatchFilter that the catch tag compiles to as a step of the enclosing action: an error of
 * that action is stored in the exception variable and handled by the catch body.
 */
public class CatchStep extends CatchFilter implements ActionStep {

	public CatchStep(String position, String exception, Action action) {
		super(position, exception, action);
	}
}
