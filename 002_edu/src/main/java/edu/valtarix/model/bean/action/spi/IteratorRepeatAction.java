/*
 * For every item, binds it under odb529 when that name is set and runs the whole child action list
 * through odb8133.execute. It stops when the items run out or odb8444(args) returns true. Unlike
 * BoundedIteratorAction, each item runs all child actions.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb8133;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

import java.util.Iterator;
import java.util.Map;

public class IteratorRepeatAction extends odb8429 {
	private static final long serialVersionUID = 878722375235615144L;

	public IteratorRepeatAction(odb841 itemsExpr) {
		super(itemsExpr);
	}

	public Object clone() {
		IteratorRepeatAction copy = new IteratorRepeatAction(
				odb8430);
		super.odb8434(copy);
		return copy;
	}

	protected void odb8441(Iterator items, Map vars,
			odb865 args, IServiceContext context) {
		while (true) {
			if (!items.hasNext())
				return;
			Object o = items.next();
			if (odb529 != null)
				vars.put(odb529, o);
			odb8133.execute(odb4005.iterator(), args,
					context);

			if (odb8444(args)) {
				return;
			}
		}
	}
}
