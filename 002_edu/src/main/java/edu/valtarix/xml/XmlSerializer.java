/*
 * Contract for objects that write themselves as XML to a writer, given an encoding name and a
 * context map, and that read themselves back from a reader.
 */
package edu.valtarix.xml;

import edu.valtarix.global.XmlWritable;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

public interface XmlSerializer extends XmlWritable {
  public void writeXml(String encode, Map context, Writer writer)
    throws IOException;

  public void readXml(Reader reader) throws IOException;
}
