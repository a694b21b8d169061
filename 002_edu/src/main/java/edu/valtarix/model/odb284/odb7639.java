package edu.valtarix.model.odb284;

import edu.valtarix.set.odb2087.odb2131;

import java.util.Map;

/**
 * The match context that a RuleProcessor fills for each node and passes to its rules; odb2087 is
 * the object stack, which reset() empties.
 */
public final class odb7639 implements RuleContext
{
	String match;
	String namespace;
	String name;
	Object object;
	Map attributes;
	Object content;
	odb2131 odb2087;
	Map context;
	
	public String getMatch()
	{
		return match;
	}
	
	public String odb7569()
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
	
	public odb2131 getStack()
	{
		return odb2087;
	}
	
	public odb2131 odb7570()
	{
		return odb2087;
	}
	
	public Map getContext()
	{
		return context;
	}
	
	/**
	 * The stack is emptied and the match fields are cleared; the context map is kept.
	 */
	public void reset()
	{
		if (odb2087 != null)
			odb2087.clear();
		
		object = null;
		attributes = null;
		content = null;
		
		match = null;
		namespace = null;
		name = null;
	}
}
