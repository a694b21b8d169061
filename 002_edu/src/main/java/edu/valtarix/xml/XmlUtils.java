/*
 * Static helpers for writing XML by hand: character escaping, decoding of one entity reference,
 * and small writers for tags and attributes. Escaping comes in char, String and Object forms. The
 * Object forms pass RawXml through unescaped, and the append forms join array elements with
 * commas. Tag writers are chained in order: appendTagBegin, any appendAttribute calls, then
 * appendTagEnd or appendSimpleTagEnd, as main shows.
 */
package edu.valtarix.xml;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Map;

public final class XmlUtils {
  static final String HIDDEN_ATTR_PREFIX = "@";

  /**
   * Returns the value of one hex digit in either case, or -1 for any other character, which
   * decodeXml uses to stop reading digits.
   */
  static int hexValue(char c) {
    if (c >= '0' && c <= '9')
      return c - '0';
    if (c >= 'a' && c <= 'f')
      return c - 'a' + 10;
    if (c >= 'A' && c <= 'F')
      return c - 'A' + 10;
    return -1;
  }

  /**
   * Writes two spaces per level; a zero or negative level writes nothing.
   */
  public static void appendIndent(Writer out, int jjTrace) throws IOException {
    for (int i = 0; i < jjTrace; i++)
      out.write("  ");
  }

  /**
   * Decodes the entity whose name starts at c1, the characters after '&'; characters after the
   * closing ';' are ignored. The names lt, gt, amp, apos and quot are known, as are hex references
   * of up to three digits and decimal ones of up to four. Example: '#','x','a','f','E',';' gives
   * 10, then 10*16+15=175, then 175*16+14=2814, which is 0x0AFE. Anything else, including a
   * missing ';', throws xml.CAN_err_unknown_entity.
   */
  public static char decodeXml(char c1, char c2, char c3, char c4, char c5,
    char c6) {
    if (c1 == 'l') {
      if (c2 == 't' && c3 == ';') {
        return '<';
      }
    } else if (c1 == 'g') {
      if (c2 == 't' && c3 == ';') {
        return '>';
      }
    } else if (c1 == 'a') {
      if (c2 == 'm' && c3 == 'p' && c4 == ';') {
        return '&';
      } else if (c2 == 'p' && c3 == 'o' && c4 == 's' && c5 == ';') {
        return '\'';
      }
    } else if (c1 == 'q') {
      if (c2 == 'u' && c3 == 'o' && c4 == 't' && c5 == ';') {
        return '"';
      }
    } else if (c1 == '#') {
      if (c2 == 'x') {
        // A hex reference with no digits returns char 0 rather than throwing.
        if (c3 == ';')
          return 0;
        int v = hexValue(c3);
        if (v != -1) {
          if (c4 == ';')
            return (char) v;
          int x = hexValue(c4);
          if (x != -1) {
            v = v * 16 + x;
            if (c5 == ';')
              return (char) v;
            x = hexValue(c5);
            if (x != -1) {
              v = v * 16 + x;
              if (c6 == ';')
                return (char) v;
            }
          }
        }
      } else {
        // Decimal form: '#','3','4',';' gives 3*10+4=34, the double quote.
        if (c2 >= '0' && c2 <= '9') {
          int v = c2 - '0';
          if (c3 == ';')
            return (char) v;
          if (c3 >= '0' && c3 <= '9') {
            v = v * 10 + (c3 - '0');
            if (c4 == ';')
              return (char) v;
            if (c4 >= '0' && c4 <= '9') {
              v = v * 10 + (c4 - '0');
              if (c5 == ';')
                return (char) v;
              if (c5 >= '0' && c5 <= '9') {
                v = v * 10 + (c5 - '0');
                if (c6 == ';')
                  return (char) v;
              }
            }
          }
        }
      }
    }
    throw edu.valtarix.global.exceptions.Exceptions.code("xml.CAN_err_unknown_entity");
  }

  /**
   * Escapes for attribute values or text. The three markup characters become named entities, both
   * quote marks become numeric references, and the non-breaking space becomes &#160;.
   */
  public static void encodeXml(Writer pw, char c) throws IOException {
    switch (c) {
    case '&':
      pw.write("&amp;");
      break;
    case '<':
      pw.write("&lt;");
      break;
    case '>':
      pw.write("&gt;");
      break;
    case '"':
      pw.write("&#034;");
      break;
    case '\'':
      pw.write("&#039;");
      break;
    case '\u00a0':
      pw.write("&#160;");
      break;
    default:
      pw.write(c);
    }
  }

  /**
   * Same mapping as the Writer form, so String-returning and Writer-writing callers produce the
   * same text.
   */
  public static void encodeXml(StringBuffer pw, char c) {
    switch (c) {
    case '&':
      pw.append("&amp;");
      break;
    case '<':
      pw.append("&lt;");
      break;
    case '>':
      pw.append("&gt;");
      break;
    case '"':
      pw.append("&#034;");
      break;
    case '\'':
      pw.append("&#039;");
      break;
    case '\u00a0':
      pw.append("&#160;");
      break;
    default:
      pw.append(c);
    }
  }

  /**
   * Escapes for element text only: quotes and apostrophes pass through unchanged, so this output
   * cannot go inside a quoted attribute.
   */
  public static void encodeXmlValue(Writer pw, char c) throws IOException {
    switch (c) {
    case '&':
      pw.write("&amp;");
      break;
    case '<':
      pw.write("&lt;");
      break;
    case '>':
      pw.write("&gt;");
      break;
    case '\u00a0':
      pw.write("&#160;");
      break;
    default:
      pw.write(c);
    }
  }

  public static void encodeXml(Writer pw, String v) throws IOException {
    if (v == null || v.length() <= 0)
      return;

    int len = v.length();
    for (int i = 0; i < len; i++) {
      char c = v.charAt(i);
      encodeXml(pw, c);
    }
  }

  /**
   * Unlike the Writer form, only null is checked; an empty string runs the loop zero times.
   */
  public static void encodeXml(StringBuffer pw, String v) {
    if (v == null)
      return;

    int len = v.length();
    for (int i = 0; i < len; i++) {
      char c = v.charAt(i);
      encodeXml(pw, c);
    }
  }

  /**
   * Escapes chars[start] up to but not including chars[end]; an index outside the array throws
   * ArrayIndexOutOfBoundsException.
   */
  public static void encodeXml(StringBuffer pw, char[] chars, int start, int end) {
    for (int i = start; i < end; i++) {
      char c = chars[i];
      encodeXml(pw, c);
    }
  }

  public static void encodeXmlValue(Writer pw, String v) throws IOException {
    if (v == null || v.length() <= 0)
      return;

    int len = v.length();
    for (int i = 0; i < len; i++) {
      char c = v.charAt(i);
      encodeXmlValue(pw, c);
    }
  }

  /**
   * Returns an empty string, not null, for null or empty input; the buffer starts at the input
   * length and grows as entities lengthen the text.
   */
  public static String encodeXml(String v) {
    if (v == null || v.length() <= 0)
      return "";
    StringBuffer pw = new StringBuffer(v.length());
    encodeXml(pw, v);
    return pw.toString();
  }

  /**
   * Returns null for null input, unlike encodeXml(String). RawXml is returned as its toString text
   * without escaping, and anything else has its toString escaped.
   */
  public static String encodeXmlForObject(Object valObj) {
    if (valObj == null)
      return null;
    if (valObj instanceof RawXml)
      return valObj.toString();
    else
      return encodeXml(valObj.toString());
  }

  /**
   * The Writer overload declares IOException, so it is caught here and rethrown through
   * Exceptions.source.
   */
  public static String encodeXmlValue(String v) {
    if (v == null || v.length() <= 0)
      return "";
    StringWriter pw = new StringWriter(v.length());
    try {
      encodeXmlValue(pw, v);
    } catch (IOException ioe) {
      //not possible
      throw edu.valtarix.global.exceptions.Exceptions.source(ioe);
    }
    return pw.toString();
  }

  /**
   * Text-only counterpart of encodeXmlForObject: null in gives null out, and RawXml is returned as
   * is.
   */
  public static String encodeXmlValueForObject(Object valObj) {
    if (valObj == null)
      return null;
    if (valObj instanceof RawXml)
      return valObj.toString();
    else
      return encodeXmlValue(valObj.toString());
  }

  /**
   * The Writer forms of the Object encoders write nothing for null instead of returning null.
   */
  public static void encodeXmlValueForObject(Writer out, Object valObj) throws IOException {
    if (valObj == null)
      return;
    if (valObj instanceof RawXml)
      out.write(valObj.toString());
    else
      encodeXmlValue(out, valObj.toString());
  }

  public static void encodeXmlForObject(Writer out, Object valObj) throws IOException {
    if (valObj == null)
      return;
    if (valObj instanceof RawXml)
      out.write(valObj.toString());
    else
      encodeXml(out, valObj.toString());
  }

  /**
   * Each array element is appended recursively and separated by commas, so nested arrays flatten.
   * Example: {"a<b", null, "c"} gives a&lt;b,,c, since null writes nothing but still gets its
   * comma.
   */
  public static void appendXml(StringBuffer out, Object valObj) {
    if (valObj == null)
      return;
    if (valObj instanceof RawXml)
      out.append(valObj);
    else if (valObj.getClass().isArray()) {
      int len = Array.getLength(valObj);
      for (int i = 0; i < len; i++) {
        appendXml(out, Array.get(valObj, i));
        if (i != len - 1)
          out.append(',');
      }
    } else
      encodeXml(out, valObj.toString());
  }

  public static void appendXml(Writer out, Object valObj) throws IOException {
    if (valObj == null)
      return;
    if (valObj instanceof RawXml)
      out.write(valObj.toString());
    else if (valObj.getClass().isArray()) {
      int len = Array.getLength(valObj);
      for (int i = 0; i < len; i++) {
        appendXml(out, Array.get(valObj, i));
        if (i != len - 1)
          out.write(',');
      }
    } else
      encodeXml(out, valObj.toString());
  }

  /**
   * Same joining as appendXml, but elements use text-only escaping, so quotes stay literal.
   */
  public static void appendXmlValue(Writer out, Object valObj) throws IOException {
    if (valObj == null)
      return;
    if (valObj instanceof RawXml)
      out.write(valObj.toString());
    else if (valObj.getClass().isArray()) {
      int len = Array.getLength(valObj);
      for (int i = 0; i < len; i++) {
        appendXmlValue(out, Array.get(valObj, i));
        if (i != len - 1)
          out.write(',');
      }
    } else
      encodeXmlValue(out, valObj.toString());
  }

  /**
   * Writes '<' and the tag name only, leaving the tag open for appendAttribute calls; the name
   * itself is not escaped.
   */
  public static void appendTagBegin(Writer out, String tag) throws IOException {
    out.write('<');
    out.write(tag);
  }

  /**
   * Closing tags end with a newline, so each element written this way ends its line.
   */
  public static void appendEndTag(Writer out, String tag) throws IOException {
    out.write("</");
    out.write(tag);
    out.write(">\n");
  }

  public static void append(Writer out, String str) throws IOException {
    out.write(str);
  }

  public static void appendSimpleTagEnd(Writer out) throws IOException {
    out.write("/>\n");
  }

  /**
   * Closes the start tag without a newline, so content follows on the same line.
   */
  public static void appendTagEnd(Writer out) throws IOException {
    out.write('>');
  }

  public static void appendBeginTag(Writer out, String tag) throws IOException {
    appendTagBegin(out, tag);
    appendTagEnd(out);
  }

  public static void appendSimpleTag(Writer out, String tag) throws IOException {
    appendTagBegin(out, tag);
    appendSimpleTagEnd(out);
  }

  /**
   * Writes a leading space, then name="value" with attribute escaping; a null value gives name="".
   */
  public static void appendAttribute(Writer out, String name, Object val) throws IOException {
    out.write(' ');
    out.write(name);
    out.write("=\"");
    if (val != null)
      encodeXml(out, val.toString());
    out.write("\"");
  }

  /**
   * Attributes appear in the map's iteration order; keys are converted with toString and written
   * without escaping.
   */
  public static void appendAttributes(Writer out, Map attr) throws IOException {
    if (attr == null || attr.size() <= 0)
      return;
    for (Iterator it = attr.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      String name = entry.getKey().toString();
      Object val = entry.getValue();
      appendAttribute(out, name, val);
    }
  }

  /**
   * Produces <tag>escaped value</tag> and a newline; a null or empty value gives <tag></tag>.
   */
  public static void appendTag(Writer out, String tag, String value) throws IOException {
    appendBeginTag(out, tag);
    append(out, encodeXml(value));
    appendEndTag(out, tag);
  }

  public static void appendTag(Writer out, String tag, int value) throws IOException {
    appendTag(out, tag, Integer.toString(value));
  }

  public static void appendTag(Writer out, String tag, long value) throws IOException {
    appendTag(out, tag, Long.toString(value));
  }

  /**
   * Self-check run as a program: it decodes a few entities and compares written tags with the
   * expected text, passing each comparison to Debug.check.
   */
  public static void main(String[] args) throws java.io.IOException {
    char c;
    c = decodeXml('a', 'm', 'p', ';', '0', '0');
    edu.valtarix.global.Debug.check(c == '&');
    c = decodeXml('#', '3', '4', ';', '0', '0');
    edu.valtarix.global.Debug.check(c == '"');
    // '#x34;' is hex 0x34, the digit '4', not decimal 34.
    c = decodeXml('#', 'x', '3', '4', ';', '0');
    edu.valtarix.global.Debug.check(c == '4');
    c = decodeXml('#', 'x', 'a', 'f', 'E', ';');
    edu.valtarix.global.Debug.check(c == '\u0afe');
    StringWriter swr = new StringWriter();
    appendTag(swr, "a", "A");
    appendSimpleTag(swr, "b");
    appendTagBegin(swr, "c");
    appendAttribute(swr, "d", "D");
    appendSimpleTagEnd(swr);
    String s = swr.toString();
    String s1 = new String("<a>A</a>\n<b/>\n<c d=\"D\"/>\n");
    edu.valtarix.global.Debug.check(s.equals(s1));
    edu.valtarix.global.Debug.trace("end");
  }
}
