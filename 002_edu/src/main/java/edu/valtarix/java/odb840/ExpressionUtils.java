/*
 * Static helpers that turn "${...}" strings into parsed Expression objects and evaluate maps of
 * expressions against a context map. Parsing goes through the ExpressionFactory singleton.
 * parseValue chooses between a single expression and a template, and setExpressionValues applies
 * it to every map value in place. The evaluation helpers either overwrite map entries with their
 * results or copy the results into a new or destination map.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ExpressionUtils
{
  public static String getExpressionBody(String s)
  {
    if (s == null)
    {
      return null;
    }
    // The body lies between the first "${" and the last "}", so "a${x.y}b" yields "x.y" and the
    // text outside is dropped; input with no "${", or with no "}" after it, is rejected.
    int start = s.indexOf("${");
    int end = s.lastIndexOf("}");
    if (start < 0 || end <= start)
    {
      throw Exceptions.code("java.CAN_err_not_expression").param(s);
    }
    else
    {
      return s.substring(start + 2, end);
    }
  }

  public static boolean evaluateBoolean(Expression expr, Map context)
  {
    return Coercions.toBoolean(expr.evaluate(context), false);
  }

  /**
   * Checks only that a "${" exists and that some "}" occurs after it; the content between them is
   * not parsed.
   */
  public static boolean isExpression(String s)
  {
    if (s == null)
    {
      return false;
    }
    int start = s.indexOf("${");
    if (start < 0)
    {
      return false;
    }
    int end = s.lastIndexOf("}");
    if (end < start)
    {
      return false;
    }
    return true;
  }

  public static Expression parseExpression(String s)
  {
    s = getExpressionBody(s);
    if (s == null)
    {
      return null;
    }
    else
    {
      return ExpressionFactory.getInstance().parse(s);
    }
  }

  public static Expression parseValue(String s)
  {
    // Null or empty input gives null, and text not starting with "${" is parsed as a template. For
    // "${" input the first "}" decides: if there is none, the raw string becomes a Literal; if it
    // is the last character, the body is parsed as one expression; otherwise the input is a
    // template. For example, "${a}-${b}" is a template, while "${a}" parses a.
    if (s != null && s.length() > 0)
    {
      if (!s.startsWith("${"))
      {
        return parseText(s);
      }
      else
      {
        int pos = s.indexOf('}');
        if (pos < 0)
        {
          Debug.traceErr("java.CAN_err_el_expression_mismatch::" + s);
          return new Literal(s);
        }
        // text follows the first expression, so treat it as a template
        if (pos < s.length() - 1)
        {
          return parseText(s);
        }
        else
        {
          String body = getExpressionBody(s);
          return ExpressionFactory.getInstance().parse(body);
        }
      }
    }
    else
    {
      return null;
    }
  }

  public static List parseList(String s)
  {
    s = StringUtils.strip(s);
    if (s == null)
    {
      return null;
    }
    // The stripped input must both start with "${" and end with "}"; its body is handed to
    // ExpressionFactory.listParser.
    if (s.startsWith("${") && s.endsWith("}"))
    {
      s = getExpressionBody(s);
      return ExpressionFactory.listParser.parseList(s);
    }
    else
    {
      throw Exceptions.code("java.CAN_err_not_exprssion").param(s);
    }
  }

  public static ExpressionList parseExpressionList(String s)
  {
    List list = parseList(s);
    if (list == null)
    {
      return null;
    }
    else
    {
      return new ExpressionList(list);
    }
  }

  public static ExpressionArray parseExpressionListObject(String s)
  {
    List list = parseList(s);
    if (list == null)
    {
      return null;
    }
    else
    {
      return new ExpressionArray(list);
    }
  }

  public static Expression parseText(String s)
  {
    return ExpressionFactory.getInstance().parseTemplate(s);
  }

  /**
   * Rewrites each non-null value in place with the result of parseValue, so plain strings become
   * template expressions and an empty string becomes null; null values are skipped. Using
   * Map.Entry.setValue leaves the keys and the size unchanged during iteration.
   */
  public static void setExpressionValues(Map map, String prefix)
  {
    if (map == null)
    {
      return;
    }
    for (Iterator iter = map.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry entry = (Map.Entry) iter.next();

      Object value = entry.getValue();
      if (value == null)
      {
        continue;
      }
      Expression expr = parseValue(value.toString());

      // keys with the prefix keep the parsed expression itself as a literal value
      if (prefix != null
        && entry.getKey().toString().startsWith(prefix)
        && !(expr instanceof VariableExpression))
      {
        expr = new Literal(expr);
      }
      entry.setValue(expr);
    }
  }

  public static void evaluateValues(Map map, Map context)
  {
    if (map == null)
    {
      return;
    }
    for (Iterator iter = map.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry entry = (Map.Entry) iter.next();
      Object value = entry.getValue();
      if (!(value instanceof Expression))
      {
        continue;
      }
      Expression expr = (Expression) value;
      Object result = expr.evaluate(context);
      entry.setValue(result);
    }
  }

  /**
   * Returns null rather than an empty map when names is null or empty; a name listed twice is
   * stored only once.
   */
  public static Map getVars(List names, Map context)
  {
    if (names == null || names.size() <= 0)
    {
      return null;
    }
    int n = names.size();

    Map result = new HashMap(n);
    for (int i = 0; i < n; i++)
    {
      String name = (String) names.get(i);
      Object o = VariableExpression.getToken(name, context);
      result.put(name, o);
    }
    return result;
  }

  public static void importVars(List names, Map src, Map dest)

  {
    if (names == null || names.size() <= 0)
    {
      return;
    }
    int n = names.size();

    for (int i = 0; i < n; i++)
    {
      String name = (String) names.get(i);
      Object o = VariableExpression.getToken(name, src);
      dest.put(name, o);
    }
  }

  /**
   * Returns null for a null or empty map. Otherwise it starts from a copy, writes each evaluated
   * value under the key's string form, and leaves the input map unchanged.
   */
  public static Map evaluateMap(Map map, Map context)
  {
    if (map == null || map.size() <= 0)
    {
      return null;
    }

    Map result = new HashMap(map);

    for (Iterator iter = map.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry entry = (Map.Entry) iter.next();
      String name = entry.getKey().toString();
      Object value = entry.getValue();
      if (value instanceof Expression)
      {
        Expression expr = (Expression) value;
        value = expr.evaluate(context);
      }
      result.put(name, value);
    }

    return result;
  }

  /**
   * Every expression is evaluated against src rather than dest, so values written earlier in the
   * loop are not visible to later entries.
   */
  public static void evaluateMapInto(Map exprs, Map src, Map dest)
  {
    if (exprs == null || exprs.size() <= 0)
    {
      return;
    }

    for (Iterator iter = exprs.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry entry = (Map.Entry) iter.next();
      String name = entry.getKey().toString();
      Object value = entry.getValue();
      if (value instanceof Expression)
      {
        Expression expr = (Expression) value;
        value = expr.evaluate(src);
      }
      dest.put(name, value);
    }
  }

  /**
   * Always throws, whatever the arguments.
   */
  public static String unsupported(String expr, ExpressionParser parser)
  {
    throw Exceptions.notAllowed();
  }

  public static String getString(Expression expr, Map context)
  {
    if (expr == null)
    {
      return null;
    }
    Object o = expr.evaluate(context);

    return o == null ? null : o.toString();
  }

}
