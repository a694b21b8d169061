/*
 * Resolves an entity by loading the system ID as a resource relative to this class through
 * getResourceAsStream.
 */
package edu.valtarix.xml.sax;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ClassPathEntityResolver implements EntityResolver{
	
	/* (non-Javadoc)
	 * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String, java.lang.String)
	 */
	public InputSource resolveEntity(String publicID, String systemID) throws SAXException, IOException {
		try {
			InputStream is=getClass().getResourceAsStream(systemID);
			// Returning null, which also happens on any exception, lets the parser fall back to
			// its default resolution of the system ID.
			if (is==null)
				return null;
			return new InputSource(is);
		}catch (Exception e) {
			return null;
		}
	}

}
