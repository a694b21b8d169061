/*
 * Checks a condition at runtime, but only while Debug.isOn() is true; otherwise the whole action,
 * nested action included, is skipped. A missing condition counts as passed.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.DebugException;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class DebugAction extends AbstractBeanAction {
	private static final long serialVersionUID = 4049065053985991272L;

	Expression condition;

	Expression messageExpr;

	BeanAction action;

	public DebugAction(Expression condition, Expression messageExpr,
			BeanAction action) {
		this.condition = condition;
		this.messageExpr = messageExpr;
		this.action = action;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		if (!Debug.isOn())
			return;
		Map vars = args.getVars();
		boolean ok = true;
		if (this.condition != null) {
			Object okValue = this.condition.evaluate(vars);
			ok = Coercions.toBoolean(okValue, false);
		}
		// On failure a DebugException is thrown with a message: the message expression's text, ""
		// for a null value, or the fixed key when there is no message expression. The nested
		// action runs only when the check passes.
		if (!ok) {
			String message = "CAN_err_debug";
			if (this.messageExpr != null) {
				Object value = this.messageExpr.evaluate(vars);
				message = (value == null) ? "" : value.toString();
			}
			throw ((DebugException) new DebugException().param(message));
		}
		if (this.action != null)
			this.action.beanAction(args, context);
	}
}
