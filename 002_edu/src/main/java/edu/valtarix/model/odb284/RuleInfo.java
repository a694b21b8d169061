/*
 * Binds a rule to a namespace and a pattern. At setRule it records whether the rule is an odb7572
 * and whether it is an odb7595, which isBeginRule and isEndRule then report.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

public class RuleInfo
{
	String namespace;
	String pattern;
	odb2190 rule;
	
	// set when rule is set.
	boolean beginRule;
	boolean endRule;

	public RuleInfo(String namespace, String pattern, odb2190 rule)
	{
		setNamespace(namespace);
		setPattern(pattern);
		setRule(rule);
	}
	
	public RuleInfo(RuleInfo rule)
	{
		// The copy shares the same rule object and runs every setter again, so the checks repeat
		// and the flags are recomputed.
		this(rule.getNamespace(), rule.getPattern(), rule.getRule());
	}
	
	public String getNamespace()
	{
		return namespace;
	}
	
	public String getPattern()
	{
		return pattern;
	}
	
	public odb2190 getRule()
	{
		return rule;
	}
	
	public void setNamespace(String namespace)
	{
		this.namespace = namespace;
	}
	
	public void setPattern(String pattern)
	{
		Debug.check(pattern);
		this.pattern = pattern;
	}
	
	public void setRule(odb2190 rule)
	{
		Debug.check(rule);
		this.rule = rule;
		
		// The two flags are independent; a rule can be both, one or neither.
		beginRule = rule instanceof odb7572;
		endRule = rule instanceof odb7595;
	}
	
	public boolean isBeginRule()
	{
		return beginRule;
	}
	
	public boolean isEndRule()
	{
		return endRule;
	}
}
