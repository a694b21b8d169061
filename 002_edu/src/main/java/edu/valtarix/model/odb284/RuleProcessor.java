package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7645;
import edu.valtarix.global.odb7681;
import edu.valtarix.global.odb7682;
import edu.valtarix.global.odb7683;
import edu.valtarix.java.util.odb2127;
import edu.valtarix.java.util.odb2128;
import edu.valtarix.model.tree.odb2129;
import edu.valtarix.set.odb2087.odb2130;
import edu.valtarix.set.odb2087.odb2131;

import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * Rule processor. This prepares and executes declarative rules.
 * </p>
 * 
 * <p>
 * It responds to tree events and executes the matching rules. A rule
 * implements the 'end()' and 'begin()' methods.
 * </p>
 */

@SuppressWarnings("unchecked")
public class RuleProcessor implements odb2129, odb7681, odb7645, odb7683, odb7682 {
	public static final odb2128 pathCache = new odb2128(20);

	public static void clearCache() {
		pathCache.clear();
	}

	/**
	 * The current match context.
	 */
	MatchContext context = new MatchContext();

	/**
	 * The stack of node names making up the current path.
	 */
	protected odb2131 path = new odb2130();

	/**
	 * The rules that will execute.
	 */
	protected odb2191 ruleSet;

	/**
	 * The currently matched declared rules stored in a stack as 'RuleInfo' objects.
	 */
	protected odb2131 matchedRules = new odb2130();

	/**
	 * Construct object with the specified rule set.
	 * 
	 * @param rules
	 *            rule set to execute
	 */
	public RuleProcessor(odb2191 rules) {
		super();
		Debug.check(rules);
		ruleSet = rules;
		context.stack = new odb2130();
	}

	public odb2191 odb2265() {
		return ruleSet;
	}

	public void odb7256(odb2191 rules) {
		Debug.check(rules);
		ruleSet = rules;
	}

	public odb2131 odb2266() {
		return context.stack;
	}

	/**
	 * Reset the path, the context and the matched rules.
	 */
	public void odb303() {
		odb303(null);
	}

	/**
	 * Reset the path, the context and the matched rules.
	 */

	public void odb303(Object document) {
		path.clear();
		context.reset();
		matchedRules.clear();
	}

	public Map getContext() {
		return context.context;
	}

	public void setContext(Object context) {
		this.context.context = (Map) context;
	}

	public void odb2144() {
	}

	public void endTree() {
	}

	public void odb2160(String namespace, String name, Map attributes) {
		path.push(name);

		String match = currentMatch();
		context.match = match;
		context.namespace = namespace;
		context.name = name;
		context.attributes = attributes;
		context.content = null;
		// process all downs in the current stack
		int c = matchedRules.size();
		for (int index = 0; index < c; index++) {
			odb7588 rule = (odb7588) matchedRules.peek(c - index - 1);
			rule.down(context.context);
			if (rule.odb7625()) {
				rule.odb7624().begin(context);
			}
		}

		Iterator rules = odb2265().odb7617(namespace, match, true);
		while (rules.hasNext()) {
			BeginAction rule = (BeginAction) rules.next();
			if (rule instanceof odb7600) {
				odb7600 declare = (odb7600) rule;
				odb7588 ruleInfo = declare.odb7589();
				rule = ruleInfo.odb7624();
				ruleInfo.odb7624().odb7603(context);
				matchedRules.push(ruleInfo);
				if (!ruleInfo.odb7625()) {
					continue;
				}
			}
			// execute action
			rule.begin(context);
		}
	}

	public void odb2152(String namespace, String name, Object content) {
		String match = currentMatch();
		context.match = match;
		context.namespace = namespace;
		context.name = name;
		context.content = content;
		context.attributes = null;
		// find all rules that match a node
		Iterator rules = odb2265().odb7618(namespace, match, false);
		while (rules.hasNext()) {
			odb7595 rule = (odb7595) rules.next();
			if (rule instanceof odb7600) {
				// a declared rule has to be found on the stack before executing.
				// this must be handled specially
				odb7588 ruleInfo = (odb7588) matchedRules.pop();
				if (ruleInfo.odb7625()) {
					ruleInfo.odb7624().end(context);
				}
				// execute after the end has been called
				ruleInfo.odb7624().odb7604(context);
				continue;
			}
			// execute action
			rule.end(context);
		}
		// process all the ups in the current stack
		int c = matchedRules.size();
		for (int index = 0; index < c; index++) {
			odb7588 info = (odb7588) matchedRules.peek(index);
			Debug.check(!info.isRoot());
			if (info.odb7625()) {
				info.odb7624().end(context);
			}
			info.up(context.context);
		}
		// pop it off the stack
		path.pop(null);
	}

	public Object odb7692(String name) {
		if ("odb10030".equals(name)) {
			return pathCache;
		}
		return null;
	}

	public void odb7694(String name, Object value) {
		Debug.trace("CAN_err_not_implemented");
	}

	/**
	 * Returns the 'match' representation of the current state of the 'path' stack.
	 * The buffer used to build it is taken from and returned to the shared pool.
	 */
	protected String currentMatch() {
		odb2127 buffer = pathCache.get();
		int c = path.size();
		for (int index = 0; index < c; index++) {
			buffer.append('/');
			buffer.append(path.peek(c - index - 1));
		}
		String result = buffer.toString();
		pathCache.put(buffer);
		return result;
	}
}
