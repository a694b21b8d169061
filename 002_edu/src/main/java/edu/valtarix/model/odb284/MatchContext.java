/*
 * Holds the state of one match as seen by rules: the match string, namespace, name, object,
 * attributes, content, the shared stack and a context map. odb7569 returns the same value as
 * getMatch, and odb7570 the same as getStack.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.set.odb2087.odb2131;

import java.util.Map;

public final class MatchContext implements RuleContext
{
	String match;
	String namespace;
	String name;
	Object object;
	Map attributes;
	Object content;
	odb2131 stack;
	Map context;
	
	public String odb7569()
	{
		return match;
	}
	
	public String getMatch()
	{
		return match;
	}
	
	public String getNamespace()
	{
		return namespace;
	}
	
	public String getName()
	{
		return name;
	}
	
	public Object getObject()
	{
		return object;
	}
	
	public Object getContent()
	{
		return content;
	}
	
	public Map getAttributes()
	{
		return attributes;
	}
	
	public odb2131 odb7570()
	{
		return stack;
	}
	
	public odb2131 getStack()
	{
		return stack;
	}
	
	public Map getContext()
	{
		return context;
	}
	
	/**
	* stack is emptied and the match fields are cleared.
	*/
	
	public void reset()
	{
		// The null check lets reset run before any stack is set; the stack and context references
		// survive a reset.
		if (stack != null)
			stack.clear();
		
		object = null;
		attributes = null;
		content = null;
		
		match = null;
		namespace = null;
		name = null;
	}
}
