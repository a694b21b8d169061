package edu.valtarix.xml.odb277;

import edu.valtarix.model.odb284.NestedRule;
import edu.valtarix.model.odb284.RuleContext;
import edu.valtarix.model.odb284.RuleWrapper;
import edu.valtarix.model.odb284.odb7588;
import edu.valtarix.model.odb284.odb7600;
import edu.valtarix.model.odb284.odb7601;

import java.util.Map;

/**
 * Runs a nested rule, such as TreeBuildRule, as a declared rule of the rule processor: each match
 * gets the wrapper of a fresh copy (NestedRule.wrap()), which follows the nodes below the match,
 * and the begin and end of those nodes go to the copy.
 */
class NestedRuleDeclaration extends odb7601 implements odb7588 {
	NestedRule rule;

	/**
	 * Null in the registered declaration; set in the copy made for a match.
	 */
	RuleWrapper wrapper;

	NestedRuleDeclaration(NestedRule rule) {
		this.rule = rule;
	}

	NestedRuleDeclaration(NestedRuleDeclaration source) {
		super(source);
		wrapper = source.rule.wrap();
		rule = (NestedRule) wrapper.getRule();
	}

	public odb7588 odb7589() {
		return new NestedRuleDeclaration(this);
	}

	public void begin(RuleContext context) {
		rule.begin(context);
	}

	public void end(RuleContext context) {
		rule.end(context);
	}

	public void down(Map context) {
		wrapper.down(context);
	}

	public void up(Map context) {
		wrapper.up(context);
	}

	public boolean isRoot() {
		return wrapper.isRoot();
	}

	public boolean odb7625() {
		return wrapper.isActive();
	}

	public odb7600 odb7624() {
		return this;
	}

	public String toString() {
		return getClass().getName() + "[rule=" + rule + "]";
	}
}
