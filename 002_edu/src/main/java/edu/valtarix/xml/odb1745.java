package edu.valtarix.xml;

/**
 * Text that is already escaped XML (such as an entity like "&amp;nbsp;"); templates write it as it
 * is (see RawXml).
 */
public class odb1745 extends RawXml {
  public odb1745(String xml) {
    super(xml);
  }
}
