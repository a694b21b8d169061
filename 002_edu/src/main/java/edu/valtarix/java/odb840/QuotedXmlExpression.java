/*
 * Wraps an expression so that its value is rendered as a double-quoted string whose content has
 * been passed through XmlUtils.encodeXml.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.ISerializable;
import edu.valtarix.xml.XmlUtils;
import lombok.SneakyThrows;

import java.util.Map;

public class QuotedXmlExpression implements Expression,ISerializable
{
  Expression expr;

  public QuotedXmlExpression(Expression expr)

  {
    Debug.check(expr);
    this.expr = expr;
  }

  public String toString()
  {
    return super.toString() + ":" + getText();
  }

  @SneakyThrows
  public Object clone()
  {
    return new QuotedXmlExpression((Expression) expr.clone());
  }

  public String getText()
  {
    return "";
  }

  public String toCode(Map vars)
  {
    return "";
  }

  public Object evaluate(Map context)
  {
    Object o = expr.evaluate(context);
    if (o == null)
    {
      // A null value gives a pair of empty quotes rather than null, so callers always receive a
      // string.
      return "\"\"";
    }
    StringBuffer sb = new StringBuffer();
    sb.append('"').append(XmlUtils.encodeXml(o.toString())).append('"');
    return sb.toString();
  }
}
