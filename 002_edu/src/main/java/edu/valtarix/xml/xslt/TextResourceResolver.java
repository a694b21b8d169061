/*
 * Resolves stylesheet references to character streams from the odb1776 loader's loadTextResource.
 * Each Reader is wrapped in a StreamSource, so the loader decides how the text is decoded.
 */
package edu.valtarix.xml.xslt;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.odb1776;

import java.io.Reader;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

public class TextResourceResolver extends BaseUriResolver
{
	public TextResourceResolver(odb1776 loader)
	{
		super();
		Debug.check(loader);
		this.loader = loader;
	}
	
	protected Source resolveTarget(String target) throws TransformerException
	{
    	Reader is = loader.loadTextResource(target);
    	// An unknown target throws with the path in the message rather than returning null.
    	if (is == null) throw new TransformerException("xslt.CAN_err_unable_to_resolve_entity::" + target);
		return new StreamSource(is);
	}
	
	odb1776 loader;
}
