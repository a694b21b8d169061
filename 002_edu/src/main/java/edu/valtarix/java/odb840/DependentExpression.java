/*
 * Pairs a delegate expression, handed to the odb10358 superclass, with a list of context keys that
 * canEvaluate checks for.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;

import java.util.List;
import java.util.Map;

public class DependentExpression extends odb10358
        implements
            ContextualExpression
{
    List baseVars;

    public DependentExpression(List baseVars, Expression delegate)
    {
        super(delegate);
        Debug.check(baseVars);
        this.baseVars = baseVars;
    }

    /**
     * Returns true as soon as any one listed key is present in the context, even if it maps to
     * null; an empty list always gives false.
     */
    public boolean canEvaluate(Map context)
    {
        int count = baseVars.size();
        for (int i = 0; i < count; i++)
        {
            if (context.containsKey(baseVars.get(i)))
            {
                return true;
            }
        }
        return false;
    }
}
