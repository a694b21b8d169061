package edu.valtarix.xml;

/**
 * Serialize object to xml;
 */
public interface IXmlSerializer {
}
