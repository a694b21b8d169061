package edu.valtarix.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * A node value that writes itself as XML; TreeUtils.writeXml lets such a value (alone or as an
 * item of a list value) write itself instead of its escaped text.
 */
public interface odb1640 {
  void odb1654(String encode, Map context, Writer writer) throws IOException;
}
