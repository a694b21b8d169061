package edu.valtarix.xml;

/**
 * A value that holds XML text, such as a serialized node; it is written as it is, without
 * escaping (see RawXml).
 */
public class XmlText extends RawXml {
  public XmlText(String xml) {
    super(xml);
  }
}
