/*
 * Entity resolver that throws the not-allowed exception for every entity, so a parser using it
 * fails rather than loading external entities.
 */
package test.edu.thu.xml.dom;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class NoEntityResolver implements EntityResolver{
public InputSource resolveEntity(String publicId, String systemId) throws SAXException ,IOException{
  throw Exceptions.notAllowed();
}
}
