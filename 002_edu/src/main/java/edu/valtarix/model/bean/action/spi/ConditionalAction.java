/*
 * Picks one nested action by testing conditions in list order. conditions and actions are parallel
 * lists: the first condition that coerces to true runs the action at the same index, then the
 * method returns. If no condition holds, the optional default action runs. clone deep-copies the
 * expressions, the actions and the default action.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.service.IServiceContext;

import java.util.List;
import java.util.Map;

public class ConditionalAction implements BeanAction {
	private static final long serialVersionUID = 6895936866676109284L;

	List conditions;

	List actions;

	BeanAction defaultAction;

	public ConditionalAction(List conditions, List actions,
			BeanAction defaultAction) {
		Debug.check(conditions);
		Debug.check(actions);
		// Index i of conditions pairs with index i of actions, so both lists must have the same
		// length.
		Debug.check(conditions.size() == actions.size());
		this.conditions = conditions;
		this.actions = actions;
		this.defaultAction = defaultAction;
	}

	public boolean isThreadSafe() {
		return true;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		Map vars = args.getVars();
		int i = 0, n = this.conditions.size();
		for (i = 0; i < n; i++) {
			Expression condition = (Expression) this.conditions.get(i);
			Object value = condition.evaluate(vars);
			// false is passed as the fallback to toBoolean. Conditions after the first true one
			// are never evaluated; for example [a, b] with a false and b true runs actions[1]
			// only.
			if (Coercions.toBoolean(value, false)) {
				BeanAction action = (BeanAction) this.actions.get(i);
				action.beanAction(args, context);
				return;
			}
		}
		// If no condition holds and there is no default, nothing runs and the result is left as it
		// was.
		if (this.defaultAction != null)
			this.defaultAction.beanAction(args, context);
	}

	public Object clone() {
		try {
			return new ConditionalAction(
					ActionUtils.cloneExprs(this.conditions),
					ActionUtils.cloneActions(this.actions),
					(this.defaultAction == null) ? null
							: (BeanAction) this.defaultAction.clone());
		} catch (Throwable t) {
			// Any clone failure is rethrown with its original type, unchecked.
			throw sneakyThrow(t);
		}
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		throw (T) t;
	}
}
