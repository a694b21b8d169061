package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.Action;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The template parts defined by tpl:define while a template compiles. A definition is recorded
 * under its id and the path of the file that defined it; get looks a part up by id alone.
 */
public class TplActionPart {
	Map actions = new HashMap();

	Set defined = new HashSet();

	static String key(String id, String path) {
		return new StringBuffer(id).append('\n').append(path == null ? "" : path)
				.toString();
	}

	public boolean isDefined(String id, String path) {
		return defined.contains(key(id, path));
	}

	public void define(String id, String path, Action action) {
		Debug.check(id);
		Debug.check(action);
		defined.add(key(id, path));
		actions.put(id, action);
	}

	public Action get(String id) {
		return (Action) actions.get(id);
	}
}
