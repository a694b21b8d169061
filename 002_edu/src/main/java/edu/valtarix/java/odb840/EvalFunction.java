/*
 * Implements an eval-style function whose constructor accepts one or two arguments. Evaluation
 * takes the first argument's value and re-evaluates it against the same context for as long as the
 * result is itself an Expression.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Map;

class EvalFunction extends FunctionExpression
{
  private static final long serialVersionUID = 1L;

  public EvalFunction(Expression name, Expression args)
  {
    super(name, args);
    if (args == null)
    {
      throw Exceptions.code("odb840.CAN_err_no_args_for_eval");
    }
    // The cast assumes args is a FunctionArgs; a count of zero or more than two is rejected, so
    // three arguments fail here.
    FunctionArgs argList = (FunctionArgs) args;
    if (argList.argCount() > 2 || argList.argCount() <= 0)
    {
      throw Exceptions.code("odb840.CAN_err_eval_invalid_arg_count").param(
        argList);
    }
  }

  public Object evaluate(Map context)
  {
    Object[] argValues = (Object[]) args.evaluate(context);
    // Only the first value is used; a second argument is accepted but not read here.
    Object value = argValues[0];
    if (value == null)
    {
      return null;
    }

    // keep evaluating while the result is itself an expression
    while (value instanceof Expression)
    {
      Expression expr = (Expression) value;
      value = expr.evaluate(context);
    }
    return value;
  }
}
