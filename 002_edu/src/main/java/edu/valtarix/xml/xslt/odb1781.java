package edu.valtarix.xml.xslt;

import edu.valtarix.model.stg.odb1776;

import javax.xml.transform.Source;

/**
 * The XSLT helpers of XsltHelper, with the name XSLT actions call them by.
 */
public class odb1781 extends XsltHelper
{
	/**
	 * A source from raw text or a node, or else from a text resource of the loader named by
	 * systemId; see XsltHelper.getTextSource.
	 */
	public static Source odb1790(Object text, String systemId, odb1776 loader)
	{
		return getTextSource(text, systemId, loader);
	}
}
