/*
 * Resolves stylesheet references to byte streams from the odb1776 loader and wraps them in a
 * StreamSource. The encoding of the resource is left for the parser to detect.
 */
package edu.valtarix.xml.xslt;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.odb1776;

import java.io.InputStream;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

public class BinaryResourceResolver extends BaseUriResolver
{

	public BinaryResourceResolver(odb1776 loader)
	{
		super();
		Debug.check(loader);
		this.loader = loader;
	}
	
	protected Source resolveTarget(String target) throws TransformerException
	{
    	InputStream is = loader.loadBinaryResource(target);
    	// A missing resource throws instead of returning null, so the processor does not fall back
    	// to its default resolution.
    	if (is == null) throw new TransformerException("xslt.CAN_err_unable_to_resolve_entity::" + target);
		return new StreamSource(is);
	}
	
	odb1776 loader;
}
