package edu.valtarix.java.odb6721.spi;

import edu.valtarix.java.odb6721.odb6131;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.spi.odb886;
import edu.valtarix.service.ThreadServiceContext;

import java.util.Map;

/**
 * A condition given by an action: the action runs on the context variables with the current
 * thread's service context, and the result it leaves is the answer (null counts as false).
 */
public class odb8938 implements odb6131 {
	private static final long serialVersionUID = 1L;
	odb880 action;

	public odb8938(odb880 action) {
		this.action = action;
	}

	public boolean test(Map context) {
		odb865 args = new odb886(context);
		args.setResult(null);
		action.beanAction(args, ThreadServiceContext.getCurrentContext());
		return Coercions.toBoolean(args.getResult(), false);
	}

	public String toString() {
		return String.valueOf(action);
	}
}
