package edu.valtarix.xml.sax;

import edu.valtarix.util.UrlUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Base of the entity resolvers that load entities through a resource loader. A system id with a
 * schema (such as "http:" or "file:") is left to the parser; any other goes to odb1856.
 */
public abstract class odb1853 implements EntityResolver {
	public static final String JSTL_PREFIX = "jstl:";

	public InputSource resolveEntity(String publicID, String systemID) throws SAXException, IOException {
		if (systemID == null)
			return null;
		if (systemID.startsWith(JSTL_PREFIX))
			systemID = systemID.substring(JSTL_PREFIX.length());
		if (UrlUtils.hasSchema(systemID))
			return null;
		return odb1856(systemID);
	}

	protected abstract InputSource odb1856(String systemID) throws FileNotFoundException;
}
