/*
 * Represents a bare function name whose evaluation returns the function object itself rather than
 * calling it. The static lookup can also be used directly with a name and a context.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.ISerializable;
import edu.valtarix.java.FunctionResolver;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.ExpressionFunction;
import edu.valtarix.model.data.util.Reflections;
import edu.valtarix.util.StringUtils;

import java.util.Map;

public class FunctionReference implements Expression,ISerializable
{
  private static final long serialVersionUID = 1L;

  String name;

  public FunctionReference(String s)
  {
    Debug.check(s);
    this.name = s;
  }

  public Object clone()
  {
    return new FunctionReference(name);
  }

  public String toString()
  {
    return super.toString() + ":" + getText();
  }

  public String getText()
  {
    return name;
  }

  /**
   * Produces Java source that rebuilds this reference, with the name passed through
   * StringUtils.escape.
   */
  public String toCode(Map vars)
  {
    return "(new FunctionReference(" + StringUtils.escape(name) + "))";
  }

  public Object evaluate(Map context)
  {
    return getFunction(name, context);
  }

  public String getToken()
  {
    return name;
  }

  // lookup order: context, transient vars, this object, global resolver
  public static Object getFunction(String name, Map context)
  {
    // A non-function value does not end the search. Unless some step finds an ExpressionFunction,
    // fn ends up as whatever FunctionResolver.resolve returns.
    Object fn = context.get(name);

    if (!(fn instanceof ExpressionFunction))
    {
      Object transientVars = context.get("$transientVars");
      if (transientVars != null)
      {
        fn = Reflections.getProperty(transientVars, name, false);
      }

      if (!(fn instanceof ExpressionFunction))
      {
        Object thisObj = context.get("thisObj");
        if (thisObj != null)
        {
          fn = Reflections.getProperty(thisObj, name, true);
        }

        if (!(fn instanceof ExpressionFunction))
        {
          fn = FunctionResolver.resolve(name);
        }
      }
    }

    // Only a null result is an error, and only when el_config.strict_mode coerces to true;
    // otherwise the null is returned to the caller.
    if (fn == null
      && Coercions.toBoolean(BaseConfig.getVar("el_config.strict_mode"), false))
    {
      throw Exceptions.code("java.CAN_err_missing_function").param(name);
    }
    else
    {
      return fn;
    }
  }
}
