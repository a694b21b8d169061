/*
 * Calls a function fixed at construction, passing a null target and the evaluated arguments, so no
 * receiver object is involved.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.ExpressionFunction;

import java.util.Map;

class StaticFunctionCall extends FunctionExpression
{
  private static final long serialVersionUID = 1L;

  ExpressionFunction func;

  public StaticFunctionCall(Expression name, Expression args,
    ExpressionFunction func)
  {
    super(name, args);
    Debug.check(func);
    this.func = func;
  }

  public Object evaluate(Map context)
  {
    return func.invoke(null, args.evaluate(context));
  }
}
