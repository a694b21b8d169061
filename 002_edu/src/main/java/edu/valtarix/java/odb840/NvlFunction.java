/*
 * Returns the first argument's value, or evaluates and returns the second argument when that value
 * is null; the constructor requires exactly two arguments.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Map;

class NvlFunction extends FunctionExpression
{
  private static final long serialVersionUID = 1L;

  Expression value;
  Expression fallback;

  public NvlFunction(Expression name, Expression args)
  {
    super(name, args);
    FunctionArgs argList = (FunctionArgs) args;
    if (argList.argCount() != 2)
    {
      throw Exceptions.code("odb840.CAN_err_nvl_invalid_arg_count").param(
        argList.argCount());
    }
    value = argList.getArg(0);
    fallback = argList.getArg(1);
    Debug.check(value);
    Debug.check(fallback);
  }

  public Object evaluate(Map context)
  {
    Object o = value.evaluate(context);
    // Only null triggers the fallback; empty strings, zero and false are returned as they are.
    if (o == null)
    {
      o = fallback.evaluate(context);
    }
    return o;
  }
}
