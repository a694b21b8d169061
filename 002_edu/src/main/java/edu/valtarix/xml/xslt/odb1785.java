package edu.valtarix.xml.xslt;

import javax.xml.transform.Result;
import javax.xml.transform.dom.DOMResult;

/**
 * Makes the Result objects that XSLT actions write into; see XsltSupport.
 */
public final class odb1785
{
	/**
	 * The value as a Result, or null if it is none; see XsltSupport.getResult.
	 */
	public static Result getResult(Object base)
	{
		return XsltSupport.getResult(base);
	}

	/**
	 * A new, empty DOM result; see XsltSupport.newDomResult.
	 */
	public static DOMResult odb1787()
	{
		return XsltSupport.newDomResult();
	}
}
