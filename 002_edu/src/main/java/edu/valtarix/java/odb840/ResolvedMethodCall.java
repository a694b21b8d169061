/*
 * A method call whose function was found in FunctionRegistry when it was built; evaluation hands
 * the target value and the evaluated arguments straight to that function.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.ExpressionFunction;

import java.util.Map;

class ResolvedMethodCall extends ObjectMethodCall
{
  private static final long serialVersionUID = 1L;

  ExpressionFunction func;

  public ResolvedMethodCall(Expression target, Expression name,
    Expression args, ExpressionFunction func)
  {
    super(target, name, args);
    Debug.check(func);
    this.func = func;
  }

  public Object evaluate(Map context)
  {
    // Unlike the reflective path, a null target is not short-circuited; it is passed to the
    // function as is.
    Object targetValue = target.evaluate(context);

    Object argValues = args.evaluate(context);

    return func.invoke(targetValue, argValues);
  }
}
