/*
 * Runs exactly one of two child actions, chosen by the boolean coercion of a condition evaluated
 * against the call's variables.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;
import lombok.SneakyThrows;

import java.util.Map;

public class IfElseAction extends odb3289 {
	private static final long serialVersionUID = -444710795905181160L;
	odb841 condition;
	odb880 thenAction;
	odb880 elseAction;

	public IfElseAction(odb841 condition, odb880 thenAction,
			odb880 elseAction) {
		Debug.check(condition);
		Debug.check(thenAction);
		Debug.check(elseAction);
		this.condition = condition;
		this.thenAction = thenAction;
		this.elseAction = elseAction;
	}

	/**
	 * Deep copy: the condition and both branches are cloned, and SneakyThrows rethrows any checked
	 * exception from those clone calls without declaring it.
	 */
	@SneakyThrows
	public Object clone() {
		return new IfElseAction((odb841) condition.clone(),
				(odb880) thenAction.clone(),
				(odb880) elseAction.clone());
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		Map vars = args.getVars();
		Object o = condition.evaluate(vars);
		// toBoolean gets false as its default argument, as in TestPositionAction; LogAction passes
		// true instead.
		if (Coercions.toBoolean(o, false))
			thenAction.beanAction(args, context);
		else
			elseAction.beanAction(args, context);
	}

}
