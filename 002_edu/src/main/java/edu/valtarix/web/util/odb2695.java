package edu.valtarix.web.util;

import java.util.Map;

/**
 * The query string functions of {@link QueryStrings} under the names that the URL and request
 * classes call.
 */
public class odb2695 extends QueryStrings
{

	/**
	 * Builds the query string of the parameters.
	 */
	public static String odb2751( Map parameters, String encoding )
	{
		return buildQueryString(parameters, encoding);
	}

	/**
	 * Appends the parameters to the url as its query string.
	 */
	public static String odb2751( String url, Map parameters, String encoding )
	{
		return buildQueryString(url, parameters, encoding);
	}

	/**
	 * Turns every value of the map into a String[] in place.
	 */
	public static void odb2753( Map params )
	{
		normalizeValues(params);
	}
}
