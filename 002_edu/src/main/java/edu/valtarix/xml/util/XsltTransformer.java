package edu.valtarix.xml.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.ResourceLoader;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.xslt.XsltHelper;

import java.io.Reader;

import javax.xml.transform.stream.StreamSource;

/**
 * Transforms a tree with a stylesheet that is loaded as a text resource through a loader. The
 * result is a new tree, or null when the transform gives no element.
 */
public final class XsltTransformer
{
	static final XsltTransformer INSTANCE = new XsltTransformer();

	public static XsltTransformer getInstance()
	{
		return INSTANCE;
	}

	/**
	 * A stylesheet that the loader cannot find throws. The reader is closed after the transform,
	 * also when it throws.
	 */
	public TreeNode transform(TreeNode node, String xsltPath, ResourceLoader loader)
	{
		Debug.check(node);
		Debug.check(xsltPath);
		Debug.check(loader);

		Reader r = loader.loadTextResource(xsltPath);
		if (r == null)
			throw Exceptions.code("xslt.CAN_err_unable_to_resolve_entity").param(xsltPath);
		try {
			return XsltHelper.transform(node, new StreamSource(r, xsltPath), null);
		} finally {
			IoUtils.safeClose(r);
		}
	}
}
