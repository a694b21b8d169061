/*
 * Resolves an entity by asking the odb1776 loader for a binary resource under the system ID and
 * wrapping the stream in an InputSource.
 */
package edu.valtarix.xml.sax;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.odb1776;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.xml.sax.InputSource;

public class BinaryResourceEntityResolver extends odb1853 {
	static String ENCODING ="gb2312"; 
	odb1776 loader;
	
	public BinaryResourceEntityResolver(odb1776 loader){
		Debug.check(loader);
		this.loader=loader;
	}
	protected InputSource odb1856(String systemID) throws FileNotFoundException{
		InputStream stream=loader.loadBinaryResource(systemID);
		// A resource the loader cannot find becomes a FileNotFoundException that carries the
		// system ID.
		if(stream==null)
			throw new FileNotFoundException("xslt.CAN_err_unable_to_resolve_entity::" + systemID);
		InputSource src= new InputSource(stream);
		// The fixed ENCODING tells the parser which charset to decode the bytes with, rather than
		// leaving it to detect one.
		src.setEncoding(ENCODING);
		return src;
	}

}
