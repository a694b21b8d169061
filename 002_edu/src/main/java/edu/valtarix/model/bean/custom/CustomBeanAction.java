/*
 * Adapts the odb880 action callback to a simpler hook. beanAction takes the variable map from the
 * odb865 argument and a Writer only when that argument is an odb2418, then passes both with the
 * service context to doAction.
 */
package edu.valtarix.model.bean.custom;

import edu.valtarix.io.odb2418;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.io.Writer;
import java.util.Map;

public abstract class CustomBeanAction implements odb880 {
	public Object clone() {
		return this;
	}

	public boolean isThreadSafe() {
		return true;
	}

	public void beanAction(odb865 args, IServiceContext context) {
		Map vars = args.getVars();
		// Stays null when args carries no writer, so doAction must cope with a null out.
		Writer out = null;
		if (args instanceof odb2418) {
			out = ((odb2418) args).getOut();
		}
		doAction(vars, out, context);
	}

	public abstract void doAction(Map vars, Writer out,
			IServiceContext context);
}
