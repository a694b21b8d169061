package edu.valtarix.xml.xslt;

import edu.valtarix.model.stg.odb1776;

/**
 * Resolves the documents that a stylesheet includes or imports as binary resources of a loader;
 * see BinaryResourceResolver.
 */
public class odb1775 extends BinaryResourceResolver
{
	public odb1775(odb1776 loader)
	{
		super(loader);
	}
}
