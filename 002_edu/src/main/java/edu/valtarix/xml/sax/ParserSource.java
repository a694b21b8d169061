/*
 * Implemented by event producers such as TreeSource, which drive the XmlParser they are given.
 */
package edu.valtarix.xml.sax;

public interface ParserSource {
	public void parse(XmlParser parser);
}
