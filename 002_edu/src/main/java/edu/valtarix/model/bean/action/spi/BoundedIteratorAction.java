/*
 * Runs child actions against iterated items by position: each of the first items runs one action
 * in list order, and every later item reruns the last action. Iteration stops early when the items
 * run out or when args.odb8135() reports true.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.Iterator;
import java.util.Map;

public class BoundedIteratorAction extends odb8429 {
	private static final long serialVersionUID = -6678815832334889377L;

	public BoundedIteratorAction(odb841 itemsExpr) {
		super(itemsExpr);
	}

	public Object clone() {
		BoundedIteratorAction copy = new BoundedIteratorAction(
				odb8430);
		super.odb8434(copy);
		return copy;
	}

	protected void odb8441(Iterator items, Map vars,
			odb865 args, IServiceContext context) {
		// Example: 3 actions and 5 items run actions 0, 1, 2, 2, 2; with no actions, no item is
		// consumed.
		int n = odb4005.size();
		if (n <= 0)
			return;
		int i = 0;
		for (; i < n - 1; i++) {
			if (!items.hasNext()) {
				return;
			}
			Object value = items.next();
			if (odb529 != null)
				vars.put(odb529, value);
			odb880 action = (odb880) odb4005
					.get(i);
			action.beanAction(args, context);
			if (args.odb8135())
				return;
		}
		// the last action is repeated for all remaining items
		while (true) {
			if (!items.hasNext())
				return;
			Object value = items.next();
			if (odb529 != null)
				vars.put(odb529, value);
			odb880 action = (odb880) odb4005
					.get(i);
			action.beanAction(args, context);
			if (args.odb8135())
				return;
		}
	}
}
