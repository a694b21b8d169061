/*
 * Holds an ordered list of expressions and evaluates each one into a new result list in the same
 * order. The list-taking constructor and clone copy into a fresh ArrayList, but getExpressions
 * returns the live internal list, so changes made through it affect later evaluate and getText
 * calls.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.ISerializable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ExpressionList implements Expression, ISerializable
{
  List expressions;

  public ExpressionList()
  {
    expressions = new ArrayList();
  }

  public ExpressionList(List expressions)
  {
    Debug.check(expressions);
    this.expressions = new ArrayList(expressions);
  }

  public void addAll(Collection expressions)
  {
    this.expressions.addAll(expressions);
  }

  public void add(Expression expr)
  {
    Debug.check(expr);
    this.expressions.add(expr);
  }

  public Object evaluate(Map context)
  {
    List result = new ArrayList(expressions.size());
    for (int i = 0, n = expressions.size(); i < n; i++)
    {
      Expression expr = (Expression) expressions.get(i);
      Object o = expr.evaluate(context);
      result.add(o);
    }
    return result;
  }

  public List getExpressions()
  {
    return expressions;
  }

  public Object clone()
  {
    return new ExpressionList(expressions);
  }

  public String getText()
  {
    // Joins each expression's text with commas and adds none after the last one, so a, b and c
    // give "a,b,c" and an empty list gives an empty string.
    StringBuffer sb = new StringBuffer();
    for (int i = 0, n = expressions.size(); i < n; i++)
    {
      Expression expr = (Expression) expressions.get(i);
      sb.append(expr.getText());
      if (i != n - 1)
      {
        sb.append(',');
      }
    }
    return sb.toString();
  }

  public String toCode(Map vars)
  {
    return "";
  }
}
