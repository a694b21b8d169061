/*
 * Root rule whose end pops one element and checks that the stack is back to the size saved in
 * savedSize; apply always throws.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.odb2087.odb2131;

public class RootRule extends odb2212 implements odb7585
{
	public RootRule(String typeName, String key)
	{
		super(typeName, key);
	}
	
	public RootRule(IType type, String key)
	{
		super(type, key);
	}
	
	public void end(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.odb7569());

		odb2131 stack = context.odb7570();
		stack.pop();		
        // A mismatch here means the rules between begin and end left elements behind or took too
        // many.
        Debug.check(savedSize == stack.size());
	}
	
	public void apply(RuleContext context)
	{
		throw Exceptions.notAllowed();
	}
}
