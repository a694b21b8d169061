package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

/**
 * An action registered in a DefaultRuleSet under a namespace and a pattern. The entry is a prefix
 * entry if its action acts when a node begins (odb7572) and a suffix entry if it acts when a node
 * ends (odb7595).
 */
public class RuleEntry
{
	String namespace;
	String pattern;
	Action action;
	boolean prefix;
	boolean suffix;

	public RuleEntry(String namespace, String pattern, Action action)
	{
		Debug.check(pattern);
		Debug.check(action);
		this.namespace = namespace;
		this.pattern = pattern;
		this.action = action;
		prefix = action instanceof odb7572;
		suffix = action instanceof odb7595;
	}

	/**
	 * The copy shares the action of the source.
	 */
	public RuleEntry(RuleEntry entry)
	{
		this(entry.getNamespace(), entry.getPattern(), entry.getAction());
	}

	public String getNamespace()
	{
		return namespace;
	}

	public String getPattern()
	{
		return pattern;
	}

	public Action getAction()
	{
		return action;
	}

	public boolean isPrefix()
	{
		return prefix;
	}

	public boolean isSuffix()
	{
		return suffix;
	}
}
