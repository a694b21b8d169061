/*
 * Signals an XML parse failure, building a message key from the file name, the error and, when
 * known, the line; getLine returns that line, or UNKNOWN_LINE (-1) when none was given.
 */
package edu.valtarix.xml;

import edu.valtarix.global.exceptions.CommonException;

public class XmlParseException extends CommonException
{
  private static final long serialVersionUID = -8058794759086201626L;

  public static final int UNKNOWN_LINE = -1;

  private int line;

  public XmlParseException(String file,String error)
  {
    super("xml.CAN_err_parse::"+file+","+error);
    line = UNKNOWN_LINE;
  }

  public XmlParseException(String file,int line,String error)
  {
    super("xml.CAN_err_parse::"+file+","+error+","+line);
    this.line = line;
  }

  public int getLine()
  {
    return line;
  }

}
