/*
 * Evaluates a target and an event name from the call's variables. When the target is an odb626
 * listener and the name is a String, it dispatches a BaseEvent carrying the evaluated params and
 * stores the listener's result on args.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.event.BaseEvent;
import edu.valtarix.service.event.odb626;

import java.util.Map;

public class FireEventAction extends odb3289 implements
		odb8484 {
	private static final long serialVersionUID = -7615717075261148312L;
	odb841 target;
	odb841 eventExpr;
	Map params;

	public FireEventAction(odb841 target,
			odb841 eventExpr, Map params) {
		Debug.check(target);
		Debug.check(eventExpr);
		this.target = target;
		this.eventExpr = eventExpr;
		this.params = params;
	}

	public Object clone() {
		return this;
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		Map vars = args.getVars();
		Debug.check(vars);
		Object targetValue = target.evaluate(vars);
		Object event = eventExpr.evaluate(vars);
		// Checks run in this order: null target, non-String event, then a target that is not a
		// listener. Each failure only logs an error and returns, leaving the result unset.
		if (targetValue == null) {
			Debug.traceErr("odb905.CAN_err_invoke_on_null_object::"
					+ event);
			return;
		}
		if (event instanceof String == false) {
			Debug.traceErr("odb905.CAN_err_invoke_invalid_event::"
					+ targetValue + "," + event);
			return;
		}
		if (targetValue instanceof odb626 == false) {
			Debug.traceErr("odb905.CAN_err_not_event_listener::"
					+ targetValue);
			return;
		}

		// The params map is turned into event arguments against the same vars through
		// odb3295.odb8459.
		Map eventArgs = odb3295.odb8459
				(params, vars);

		BaseEvent evt = new BaseEvent(context, event.toString());
		evt.setArg(eventArgs);
		evt.setContext(context);
		odb626 listener = (odb626) targetValue;
		listener.onEvent(evt);
		args.setResult(evt.getResult());
	}
}
