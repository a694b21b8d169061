/*
 * Tests whether a named variable is present in the evaluation context. The constructor requires
 * exactly one string literal argument and stores its value. Evaluation checks only for the key, so
 * a key mapped to null still yields TRUE.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Map;

class ExistsFunction extends FunctionExpression
{
  private static final long serialVersionUID = 1L;

  String name;

  public ExistsFunction(Expression name, Expression args)
  {
    super(name, args);
    FunctionArgs argList = (FunctionArgs) args;
    if (argList.argCount() != 1)
    {
      throw Exceptions.code("odb840.CAN_err_exists_func_invalid_arg_count")
        .param(argList.argCount());
    }
    // Non-literal arguments are rejected because the name must be fixed when the function is
    // built.
    Expression arg = argList.getArg(0);
    if (!(arg instanceof Literal))
    {
      throw Exceptions.code("odb840.CAN_err_exists_func_invalid_arg_type")
        .param(arg.getText());
    }
    Object o = ((Literal) arg).getValue();
    if (!(o instanceof String))
    {
      throw Exceptions.code("odb840.CAN_err_exists_func_invalid_arg_type")
        .param(o);
    }
    this.name = o.toString();
  }

  public Object evaluate(Map context)
  {
    return context.containsKey(name) ? Boolean.TRUE : Boolean.FALSE;
  }
}
