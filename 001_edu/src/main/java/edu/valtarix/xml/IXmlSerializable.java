package edu.valtarix.xml;

/**
 * The XML to/from object.
 */
public interface IXmlSerializable {

}
