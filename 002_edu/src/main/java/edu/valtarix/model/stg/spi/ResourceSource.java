/*
 * Describes where a resource is loaded from: an input stream, a reader, a tree node or a bare
 * system id, together with an encoding, parameters and a cacheable flag. Each public constructor
 * fills one of those four sources. The copying constructor takes the stream, reader, node, system
 * id and encoding from another odb1818.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.odb1818;
import edu.valtarix.model.tree.TreeNode;

import java.io.InputStream;
import java.io.Reader;
import java.util.Map;

/**
 * 资源装载源。
 */
public class ResourceSource implements odb1818
{
	InputStream inputStream;
	Reader reader;
	TreeNode node; 
	String systemId;
	/**
	 * This default holds only for constructors that don't set it. The copying constructor replaces
	 * it with the source's encoding, even when that encoding is null.
	 */
	String encoding = "gb2312";
	Map parameters;
	boolean cacheable = false;
	
	protected ResourceSource(odb1818 source)
	{
		inputStream = source.getInputStream();	
		reader = source.getReader();
		node = source.getTreeNode();
		systemId = source.getSystemId();
		encoding = source.getEncoding();
	}
	
	protected ResourceSource()
	{
	}
	
	public boolean isUrl()
	{
		// True only for a source described by a system id alone. For example, new
		// ResourceSource("a.xml") gives true. A stream source that later gets setSystemId still
		// gives false, because its stream is set.
		return (inputStream==null && reader==null && node==null && systemId!=null);
	}
	
	public ResourceSource(String systemId)
	{
		Debug.check(systemId);
		this.systemId = systemId;
	}
	
	public ResourceSource(InputStream inputStream)
	{
		Debug.check(inputStream);
		this.inputStream = inputStream;
	}

	public ResourceSource(Reader reader)
	{
		Debug.check(reader);
		this.reader = reader;
	}
	
	public ResourceSource(TreeNode node)
	{
		Debug.check(node);
		this.node = node;
	}

	public InputStream getInputStream()
	{
		return inputStream;
	}

	public Reader getReader()
	{
		return reader;
	}
	
	public TreeNode getTreeNode()
	{
		return node;
	}
	
	public void setSystemId(String systemId)
	{
		this.systemId = systemId;
	}

	public String getSystemId()
	{
		return systemId;
	}

	public String getEncoding()
	{
		return encoding;
	}
	
	public void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}
	
	public void setParameters(Map parameters)
	{
		this.parameters = parameters;
	}
	
	public Map getParameters()
	{
		return parameters;
	}

	/**
	 * @return Returns the cacheable.
	 */
	public boolean isCacheable()
	{
		return cacheable;
	}

	/**
	 * @param cacheable The cacheable to set.
	 */
	public void setCacheable(boolean cacheable)
	{
		this.cacheable = cacheable;
	}

	public String toString()
	{
		return super.toString()+"["+systemId+"]";
	}

}
