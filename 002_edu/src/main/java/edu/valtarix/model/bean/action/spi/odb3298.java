package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs its action only the first time its id comes up in a run on the same args, so that a
 * resource included several times is output once.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class odb3298 extends odb3289 {
	private static final long serialVersionUID = 1L;

	/**
	 * Attribute of the args holding the set of ids already run.
	 */
	public static final String ONCE_IDS_ATTR = "$onceIds";

	String id;

	odb880 action;

	public odb3298(String id, odb880 action) {
		Debug.check(id);
		Debug.check(action);
		this.id = id;
		this.action = action;
	}

	public Object clone() {
		return new odb3298(id, (odb880) action.clone());
	}

	public void beanAction(odb865 args, IServiceContext context) {
		Set done = (Set) args.getAttribute(ONCE_IDS_ATTR);
		if (done == null) {
			done = new HashSet();
			args.odb8152(ONCE_IDS_ATTR, done);
		}
		// The id is marked before the action runs, so the action cannot include itself again.
		if (!done.add(id))
			return;
		action.beanAction(args, context);
	}
}
