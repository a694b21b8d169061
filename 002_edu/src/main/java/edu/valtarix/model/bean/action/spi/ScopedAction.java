package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a child action, then puts back the values the listed keys had before it ran, even when the
 * action throws.
 */
public class ScopedAction extends odb3289 {
	private static final long serialVersionUID = 8887519512527591799L;
	List keys;
	odb880 action;

	public ScopedAction(List keys, odb880 action) {
		Debug.check(keys);
		Debug.check(action);
		this.keys = keys;
		this.action = action;
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		Map vars = args.getVars();
		Map saved = new HashMap(keys.size());
		int n = keys.size();
		for (int i = 0; i < n; i++) {
			Object key = keys.get(i);
			saved.put(key, vars.get(key));
		}
		try {
			action.beanAction(args, context);
		} finally {
			// Example: with keys [a] and a=1, an action that sets a=2 leaves a=1 afterwards; a key
			// that was absent comes back mapped to null.
			vars.putAll(saved);
		}
	}

}
