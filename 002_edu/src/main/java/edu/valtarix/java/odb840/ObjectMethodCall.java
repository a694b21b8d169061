/*
 * Represents a method call on a target expression, such as a.m(x). make checks FunctionRegistry
 * for a function registered under the method name and, if it finds one, builds a
 * ResolvedMethodCall. Otherwise evaluation looks up a method on the target's runtime value through
 * Reflections, by name and argument count. clone goes through make, so a cloned call is checked
 * against the registry again.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.ISerializable;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.ExpressionFunction;
import edu.valtarix.model.data.util.Reflections;
import edu.valtarix.model.data.util.FunctionRegistry;
import lombok.SneakyThrows;

import java.util.Map;

public class ObjectMethodCall implements Expression,ISerializable
{
  private static final long serialVersionUID = 1L;

  public static ObjectMethodCall make(
    Expression target, Expression name, Expression args)
  {
    // a registered function for the method name takes precedence over reflection
    if (name instanceof IdentifierExpression)
    {
      String token = ((IdentifierExpression) name).getToken();
      ExpressionFunction func = FunctionRegistry.findFunction(token);
      if (func != null)
      {
        return new ResolvedMethodCall(target, name, args, func);
      }
    }

    return new ObjectMethodCall(target, name, args);
  }

  Expression target;
  Expression name;
  Expression args;

  protected ObjectMethodCall(Expression target, Expression name,
    Expression args)
  {
    this.target = target;
    this.name = name;
    this.args = args;
  }

  public String toString()
  {
    return super.toString() + ":" + getText();
  }

  @SneakyThrows
  public Object clone()
  {
    return make((Expression) target.clone(),
      (Expression) name.clone(), (Expression) args.clone());
  }

  public String getText()
  {
    return target.getText() + "." + name.getText() + "("
      + args.getText() + ")";
  }

  public String toCode(Map vars)
  {
    return "(new ObjectMethodCall(" + target.toCode(vars) + ","
      + name.toCode(vars) + "," + args.toCode(vars) + "))";
  }

  public Object evaluate(Map context)
  {
    Object targetValue = target.evaluate(context);
    // A null target returns before the name or arguments are evaluated, so their side effects do
    // not happen in that case.
    if (targetValue == null)
    {
      return null;
    }

    String methodName = (String) name.evaluate(context);
    Object[] argValues = (Object[]) args.evaluate(context);
    // Matching uses only the argument count, with a null argument array counted as zero; calling m
    // with two arguments looks for a two-argument m.
    ExpressionFunction method = Reflections.findMethod(targetValue, methodName,
      argValues == null ? 0 : argValues.length);

    // A missing method throws only in strict mode; otherwise it is traced and the call yields
    // null.
    if (method == null)
    {
      if (Coercions.toBoolean(BaseConfig.getVar("el_config.strict_mode"), false))
      {
        throw Exceptions.code("java.CAN_err_missing_object_function").param(
          targetValue).param(methodName);
      }
      else
      {
        Debug
          .traceErr("odb840.CAN_err_no_object_function::" + targetValue + ","
            + methodName);
        return null;
      }
    }
    else
    {
      return method.invoke(targetValue, argValues);
    }
  }
}
