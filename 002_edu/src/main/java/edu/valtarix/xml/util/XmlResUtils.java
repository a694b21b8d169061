/*
 * Loads an XML resource into a TreeNode and resolves resource paths, treating 'classpath:' paths
 * apart from paths served by the service context.
 */
package edu.valtarix.xml.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb1821;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.util.odb1822;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.xml.dom.DomToTree;

import java.io.InputStream;

/**Load xml resource as in memory tree
 */
public class XmlResUtils
{
	/**
	 * @param path - could be a 'classpath:' path URI or a normal path/URI
	 */
	public static TreeNode loadXml(String path, IServiceContext context)
	{
		// Classpath paths need no context; any other path requires the context to be an odb1776
		// that can supply the bytes. path must not be null.
		if (path.startsWith("classpath:"))
			return odb1822.loadXml(path);
		if (!(context instanceof odb1776))
			throw Exceptions.code("xml.CAN_err_can_not_load_resource").param(context);
		
		odb1776 loader = (odb1776) context;
		InputStream is = loader.loadBinaryResource(path);
		// A missing resource yields null rather than an error; the stream is closed in finally
		// even if parsing throws.
		if (is == null)
			return null;
		try {
			return DomToTree.getInstance().allowText(true).transform(is);
		} finally {
			IoUtils.safeClose(is);
		}
	}
	
	/**Normalize ObjectBase path
	 */
	public static String normalizePath(String path, IServiceContext context)
	{
		if (path.startsWith("classpath:"))
			return path;
		
		// Only an odb1821 context can turn the path into an absolute one; otherwise it is returned
		// unchanged.
		if (context instanceof odb1821)
			return ((odb1821) context).getAbsolutePath(path);
		
		return path;
	}
}
