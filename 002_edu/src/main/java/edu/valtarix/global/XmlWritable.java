package edu.valtarix.global;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Object that can write itself as XML.
 */
public interface XmlWritable{
	/**
	 * encode is the output encoding name, passed alongside a context map.
	 */
	public void writeXml(String encode, Map context, Writer writer)
		throws IOException;
}
