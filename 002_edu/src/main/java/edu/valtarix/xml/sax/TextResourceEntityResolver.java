/*
 * Resolves an entity by asking the odb1776 loader for a text Reader under the system ID.
 */
package edu.valtarix.xml.sax;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.odb1776;

import java.io.FileNotFoundException;
import java.io.Reader;

import org.xml.sax.InputSource;

public class TextResourceEntityResolver extends odb1853 {
	odb1776 loader;
	
	public TextResourceEntityResolver(odb1776 loader){
		Debug.check(loader);
		this.loader=loader;
	}
	protected InputSource odb1856(String systemID) throws FileNotFoundException{
		Reader reader=loader.loadTextResource(systemID);
		// A resource the loader cannot find becomes a FileNotFoundException. No encoding is set
		// because a Reader already yields characters.
		if(reader==null)
			throw new FileNotFoundException("xslt.CAN_err_unable_to_resolve_entity::" + systemID);
		return new InputSource(reader);
	}

}
