/*
 * Wraps an expression together with a list of variable names. It reports that it can be evaluated
 * only when every listed name is a key in the context, so an empty list always allows evaluation.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;

import java.util.List;
import java.util.Map;

public class VariablesPresentExpression extends ExpressionHolder implements
  Evaluable
{
  List baseVars;

  public VariablesPresentExpression(List baseVars, Expression expr)

  {
    super(expr);
    Debug.check(baseVars);
    this.baseVars = baseVars;
  }

  public boolean canEvaluate(Map context)
  {
    for (int i = 0, n = baseVars.size(); i < n; i++)
    {
      if (!context.containsKey(baseVars.get(i)))
      {
        return false;
      }
    }

    return true;
  }
}
