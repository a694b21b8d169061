package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.Action;

import java.util.List;

/**
 * The ConditionalAction that the choose tag compiles to: the action of the first when-expression
 * that holds runs, otherwise the otherwise-action. The expressions must be Expressions.
 */
public class ChooseAction extends ConditionalAction implements Action {
	private static final long serialVersionUID = 1L;

	public ChooseAction(List whenExprs, List whenActions, Action otherwiseAction) {
		super(whenExprs, whenActions, otherwiseAction);
	}
}
