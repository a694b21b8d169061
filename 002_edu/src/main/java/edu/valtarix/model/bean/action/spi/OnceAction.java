package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.service.IServiceContext;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs its action only the first time its key comes up in a run on the same args, so that a
 * script or link included several times is output once.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class OnceAction extends AbstractBeanAction {
	private static final long serialVersionUID = 1L;

	String key;

	Action action;

	public OnceAction(String key, Action action) {
		Debug.check(key);
		Debug.check(action);
		this.key = key;
		this.action = action;
	}

	public Object clone() {
		return new OnceAction(key, (Action) action.clone());
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		Set done = (Set) args.getAttribute(odb3298.ONCE_IDS_ATTR);
		if (done == null) {
			done = new HashSet();
			args.setAttribute(odb3298.ONCE_IDS_ATTR, done);
		}
		// The key is marked before the action runs, so the action cannot include itself again.
		if (!done.add(key))
			return;
		action.beanAction(args, context);
	}
}
