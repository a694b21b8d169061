package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.odb8087;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

/**
 * Filter that runs an action and treats the result it leaves in the args as the condition of the
 * filtered action, the odb880 form of BooleanConditionAction.
 */
public class odb8445 extends odb8087 {
	private static final long serialVersionUID = 1L;

	odb880 action;

	public odb8445(String position, odb880 action) {
		super(position);
		Debug.check(action);
		this.action = action;
	}

	public Object clone() {
		return new odb8445(position, (odb880) action.clone());
	}

	/**
	 * The result is cleared first, so one left by earlier actions is not read as the condition; a
	 * null result counts as false.
	 */
	public boolean odb869(odb865 args, IServiceContext context) {
		args.setResult(null);
		action.beanAction(args, context);
		return Coercions.toBoolean(args.getResult(), false);
	}

	/**
	 * The condition has its effect before the action only, so nothing follows it.
	 */
	public void odb868(odb865 args, IServiceContext context) {
		return;
	}
}
