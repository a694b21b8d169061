/*
 * Works like a two-argument null-coalescing function with a string test: the fallback is evaluated
 * only when StringUtils.isStringNull accepts the first value.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StringUtils;

import java.util.Map;

class NvlStringFunction extends FunctionExpression
{
  private static final long serialVersionUID = 1L;

  Expression value;
  Expression fallback;

  public NvlStringFunction(Expression name, Expression args)
  {
    super(name, args);
    FunctionArgs argList = (FunctionArgs) args;
    if (argList.argCount() != 2)
    {
      // Shares its error code with the plain null-coalescing function, so both report a wrong
      // argument count the same way.
      throw Exceptions.code("odb840.CAN_err_nvl_invalid_arg_count").param(
        new Integer(argList.argCount()));
    }
    value = argList.getArg(0);
    fallback = argList.getArg(1);
    Debug.check(value);
    Debug.check(fallback);
  }

  public Object evaluate(Map context)
  {
    Object o = value.evaluate(context);
    if (StringUtils.isStringNull(o))
    {
      o = fallback.evaluate(context);
    }
    return o;
  }
}
