package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Registry of the wrapped actions that compilers create for local scopes; an action stays
 * registered as long as something else holds it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ActionRegistry {
	public static final ActionRegistry INSTANCE = new ActionRegistry();

	Map actions = Collections.synchronizedMap(new WeakHashMap());

	public void register(WrappedAction action) {
		Debug.check(action);
		actions.put(action, Boolean.TRUE);
	}
}
