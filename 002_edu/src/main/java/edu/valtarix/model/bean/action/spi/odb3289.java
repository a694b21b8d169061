package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

/**
 * Base of the odb880 actions: an action keeps only its compiled settings, while the run state
 * lives in the arguments, so it is thread safe and a copy is a shallow one. The actions are
 * Actions as well: run with ActionArgs, the args must be odb865 too, as the AbstractActionArgs
 * are.
 */
public abstract class odb3289 implements odb880, Action {
	private static final long serialVersionUID = 1L;

	public boolean isThreadSafe() {
		return true;
	}

	/**
	 * A shallow copy; subclasses holding expressions or nested actions clone those themselves.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		beanAction((odb865) args, context);
	}
}
