/*
 * Extends odb1819 with XML loading options (keep text, validate, namespace awareness) and an
 * optional DOM node as content. XmlSourceUtils reads these options when it builds DOM loaders and
 * tree converters, and uses the DOM node before any parsing. toXmlSource adapts any odb1818 to
 * this type.
 */
package edu.valtarix.xml.util;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.odb1818;
import edu.valtarix.model.stg.spi.odb1819;
import edu.valtarix.model.tree.TreeNode;

import java.io.InputStream;
import java.io.Reader;

import org.w3c.dom.Node;

public class XmlResourceSource extends odb1819
{
	public static XmlResourceSource toXmlSource(odb1818 source)
	{
		if (source == null)
			return null;
		// An existing instance is returned itself, not copied, so option changes made through the
		// result affect the caller's object; null stays null.
		if (source instanceof XmlResourceSource)
			return (XmlResourceSource) source;
		return new XmlResourceSource(source);
	}
	
	XmlResourceSource(odb1818 source)
	{
		super(source);
	}
	public XmlResourceSource(String systemId)
	{
		super(systemId);
	}
	public XmlResourceSource(InputStream stream)
	{
		super(stream);
	}
	public XmlResourceSource(Reader reader)
	{
		super(reader);
	}
	public XmlResourceSource(TreeNode tree)
	{
		super(tree);
	}
	
	public XmlResourceSource(Node node)
	{
		Debug.check(node);
		this.domNode = node;
	}
	
	/**
	 * A source holding a DOM node never counts as a URL, whatever the superclass reports.
	 */
	public boolean isUrl()
	{
		if (domNode == null && super.isUrl())
			return true;
		else
			return false;
	}
	
	public Node getDOMNode()
	{
		return domNode;
	}
	public void setAllowText(boolean allow)
	{
		this.allowText = allow; 
	}
	
	public boolean isAllowText()
	{
		return allowText;
	}
	
	public void setValidating(boolean validating)
	{
		this.validating = validating;
	}
	
	public boolean isValidating()
	{
		return validating;
	}
	
	public void setNamespaceAware(boolean aware)
	{
		this.namespaceAware = aware;
	}
	
	public boolean isNamespaceAware()
	{
		return namespaceAware;
	}
	
	/**
	 * Defaults are text kept, no validation and not namespace aware; newTemplates and
	 * newTransformer switch namespace awareness on.
	 */
	boolean allowText = true;
	boolean validating = false;
	boolean namespaceAware = false;
	Node domNode;
}
