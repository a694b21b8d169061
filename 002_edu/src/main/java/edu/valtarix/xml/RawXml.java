package edu.valtarix.xml;

/**
 * Text that is already XML. XmlUtils writes it as it is, without escaping.
 */
public class RawXml {
  String xml;

  public RawXml(String xml) {
    this.xml = xml;
  }

  public String toString() {
    return xml;
  }
}
