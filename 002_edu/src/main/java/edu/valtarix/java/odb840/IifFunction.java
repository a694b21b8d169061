/*
 * Implements a three-argument conditional. The first argument is coerced to boolean, and only the
 * matching second or third argument is evaluated, so the branch not taken never runs its side
 * effects or errors.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;

import java.util.Map;

class IifFunction extends FunctionExpression
{
  private static final long serialVersionUID = 1L;

  Expression condition;
  Expression trueExpr;
  Expression falseExpr;

  public IifFunction(Expression name, Expression args)
  {
    super(name, args);
    FunctionArgs argList = (FunctionArgs) args;
    if (argList.argCount() != 3)
    {
      throw Exceptions.code("odb840.CAN_err_iif_invalid_arg_count").param(
        argList.argCount());
    }
    condition = argList.getArg(0);
    trueExpr = argList.getArg(1);
    falseExpr = argList.getArg(2);
    Debug.check(condition);
    Debug.check(trueExpr);
    Debug.check(falseExpr);
  }

  public Object evaluate(Map context)
  {
    // The condition is evaluated exactly once per call, before either branch.
    Object o = condition.evaluate(context);
    boolean b = Coercions.toBoolean(o, false);
    return b ? trueExpr.evaluate(context) : falseExpr.evaluate(context);
  }
}
