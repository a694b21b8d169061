/*
 * Resolves relative references from stylesheets (xsl:include, xsl:import, document()) by joining
 * the href to the directory part of the base URI. The joined path goes to a subclass's
 * resolveTarget. Returning null for absolute references lets the XSLT processor fall back to its
 * own resolution.
 */
package edu.valtarix.xml.xslt;

import edu.valtarix.util.UrlUtils;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

public abstract class BaseUriResolver implements URIResolver
{
	public BaseUriResolver()
	{
	}

    // --------------------------------------------------------------------------------
	//
	// - URIResolver interface implementations -
	//
    // --------------------------------------------------------------------------------

    public static final String JSTL_PREFIX = "jstl:";

    /**
     * Example: href "b.xsl" with base "jstl:dir/a.xsl" loses the prefix, the base is cut to
     * "dir/", and the target becomes "dir/b.xsl". A null href, or a schema on either href or base,
     * gives null.
     */
    public Source resolve(String href, String base) throws TransformerException
    {
    	if (href == null) return null;
    	// The prefix is stripped so that it does not become part of the joined target.
    	if (base != null && base.startsWith(JSTL_PREFIX)) base = base.substring(JSTL_PREFIX.length());
    	if (UrlUtils.hasSchema(href) || (base != null && UrlUtils.hasSchema(base))) return null;
    	// A base with no slash adds nothing, so href is used as is. Otherwise everything up to and
    	// including the last slash is kept.
    	if (base == null || base.lastIndexOf("/") == -1) base = "";
    	else base = base.substring(0, base.lastIndexOf("/") + 1);

    	String target = base + href;
    	return resolveTarget(target);
    }
    
    /**
     * Subclasses turn the joined path into a Source or throw.
     */
    protected abstract Source resolveTarget(String target) throws TransformerException;
}
