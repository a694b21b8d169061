/*
 * Evaluates its one or two arguments, converts the first to a string and passes it as a name to
 * ObjectResolver.resolve, together with the whole argument array. A null first value is traced and
 * yields null instead of being resolved.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.ObjectResolver;

import java.util.Map;

class ResolveFunction extends FunctionExpression
{
  private static final long serialVersionUID = 1L;

  public ResolveFunction(Expression name, Expression args)
  {
    super(name, args);
    if (args == null)
    {
      throw Exceptions.code("odb840.CAN_err_no_args_for_resolve");
    }
    FunctionArgs argList = (FunctionArgs) args;
    if (argList.argCount() > 2 || argList.argCount() <= 0)
    {
      throw Exceptions.code("odb840.CAN_err_resolve_invalid_arg_count").param(
        argList);
    }
  }

  public Object evaluate(Map context)
  {
    Object[] argValues = (Object[]) args.evaluate(context);
    Object o = argValues[0];
    if (o == null)
    {
      Debug.traceErr("odb840.CAN_err_null_resolve_name::" + args);
      return null;
    }
    String resolveName = o.toString();
    // The name also stays at index 0 of the array passed on, so the resolver receives it twice.
    return ObjectResolver.resolve(resolveName, argValues);
  }
}
