package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.ActionTagParser;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The template compiler with the standard tag groups. Tags registered globally through odb1234
 * and odb8292 reach every compiler created afterwards.
 */
public class odb887 extends TplTags {

	public odb887(boolean commit) {
		super(commit);
	}

	public odb887(boolean commit, boolean defaults) {
		super(commit, defaults);
	}

	/**
	 * Registers a tag globally under its full name; an existing name throws.
	 */
	public static void odb1234(String name, odb3273 def) {
		register(name, def);
	}

	/**
	 * Registers tag parsers globally under the namespace, keyed by tag name without prefix.
	 */
	public static void odb8292(String namespace, Map tagParsers) {
		Debug.check(namespace);
		Map defs = new HashMap();
		for (Iterator it = tagParsers.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			defs.put(entry.getKey(), new ParserTag((ActionTagParser) entry.getValue()));
		}
		registerAll(namespace, defs);
	}

	/**
	 * Adds extra tags to this compiler: an odb3273 by full name or a Map of them by prefix.
	 */
	public void odb8308(Map exTags) {
		registerDefaults(exTags);
	}

	/**
	 * Runs an action, such as a compiled configuration, against the compile-time args; a null
	 * action does nothing.
	 */
	public void odb8404(odb880 action, IServiceContext context) {
		if (action == null)
			return;
		action.beanAction(odb5258(), context);
	}

	/**
	 * An ActionTagParser registered as a tag definition.
	 */
	static class ParserTag implements odb3273, Serializable {
		private static final long serialVersionUID = 1L;

		ActionTagParser parser;

		ParserTag(ActionTagParser parser) {
			Debug.check(parser);
			this.parser = parser;
		}

		public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
			return parser.parse(info, context, compiler);
		}
	}
}
