/*
 * Declares a cacheable resource with a system id, readable as a stream, reader or tree node, along
 * with its encoding, parameters and a URL flag.
 */
package edu.valtarix.model.stg;

import edu.valtarix.cache.ICacheable;
import edu.valtarix.model.tree.TreeNode;

import java.io.InputStream;
import java.io.Reader;
import java.util.Map;

public interface IResourceSource extends ICacheable {
	/**
	 * This is declared as the default encoding value, "utf-8".
	 */
	public static final String DEFAULT_ENCODING = "utf-8";
	
	public String getSystemId();
	public InputStream getInputStream();
	public Reader getReader();
	public TreeNode getTreeNode();
	
	public String getEncoding();
	public Map getParameters();
	
	public boolean isUrl();
}
