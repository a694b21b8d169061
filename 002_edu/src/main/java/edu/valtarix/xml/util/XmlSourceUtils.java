/*
 * Converts an odb1818 source into the forms XML APIs consume: SAX InputSource, transform Source,
 * DOM node, TreeNode, and compiled Templates or Transformer. toInputSource is the hub: it picks
 * the first content the source has in a fixed order, and the DOM, tree and transformer paths build
 * on it or on toSource. Before a TreeNode is serialized, its prefixes are collected recursively
 * and missing xmlns declarations are added to its root. A non-null odb1776 loader supplies entity
 * resolution and resource bytes.
 */
package edu.valtarix.xml.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb1818;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;
import edu.valtarix.xml.dom.DomUtils;
import edu.valtarix.xml.dom.odb316;
import edu.valtarix.xml.sax.odb1782;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**Convert XmlResourceSource into XML Transformer source, etc.
 */
public class XmlSourceUtils 
{
	public static odb316 createDomLoader(XmlResourceSource xmlSource, odb1776 loader)
	{
		odb316 domLoader = odb316.getInstance()
			.validating(xmlSource.isValidating())
			.namespaceAware(xmlSource.isNamespaceAware());
		// Without a loader the DOM loader keeps its default entity resolution.
		if (loader != null)
			domLoader.entityResolver(new odb1782(loader));
		
		return domLoader;
	}

	public static odb316 createDomLoader(odb1818 source, odb1776 loader)
	{
		XmlResourceSource xmlSource = XmlResourceSource.toXmlSource(source);
		return createDomLoader(xmlSource, loader);
	}

	/**Create a DomToTree converter using the source's loading options.
	 */
	public static DomToTree createDomToTree(odb1818 source, odb1776 loader)
	{
		XmlResourceSource xmlSource = XmlResourceSource.toXmlSource(source);
		odb316 domLoader = createDomLoader(source, loader);
		// Text nodes are kept or dropped per the source's allowText option, which defaults to
		// true.
		return DomToTree.newInstance(domLoader).allowText(xmlSource.isAllowText());
	}
	
	/** Convert XmlResourceSource to SAX InputSource
	 */
	public static InputSource toInputSource(odb1818 source, odb1776 loader)
	{
		// Order of precedence is input stream, reader, tree, system id, then a DOM node; the first
		// present wins. Example: a source with both a reader and a system id is read from the
		// reader, and the system id is only attached. Encoding is set only where bytes are read,
		// since a Reader already yields characters.
		InputStream in = source.getInputStream();
		if (in != null) {
			InputSource is = new InputSource(in);
			is.setEncoding(source.getEncoding());
			is.setSystemId(source.getSystemId());
			return is;
		}

		Reader reader = source.getReader();
		if (reader != null) {
			InputSource is = new InputSource(reader);
			is.setSystemId(source.getSystemId());
			return is;
		}
		
		TreeNode node = source.getTreeNode();
		if (node != null) {
			// Adds missing xmlns declarations to the tree itself before serializing, so the
			// caller's tree is changed.
			declareNamespaces(node);
			InputSource is = new InputSource(new StringReader(node.toXml(false)));
			is.setSystemId(source.getSystemId());
			return is;
		}
		
		String systemId = source.getSystemId();
		if (systemId != null) {
			InputSource is = new InputSource(systemId);
			is.setEncoding(source.getEncoding());
			// With a loader the bytes come from it and a missing resource throws; without one the
			// InputSource carries only the system id, left for the parser to open.
			if (loader != null) {
				InputStream byteStream = loader.loadBinaryResource(systemId);
				if (byteStream == null) {
					throw Exceptions.code("xml.CAN_err_missing_resource").param(systemId);
				}
				is.setByteStream(byteStream);
			}
			return is;
		}
		
		if (source instanceof XmlResourceSource) {
			Node domNode = ((XmlResourceSource) source).getDOMNode();
			if (domNode != null) {
				StringWriter writer = new StringWriter();
				DomUtils.write(domNode, writer, null);
				InputSource is = new InputSource(new StringReader(writer.toString()));
				is.setSystemId(source.getSystemId());
				return is;
			}
		}

		throw Exceptions.code("xml.CAN_err_unknown_resource").param(source);
	}
	
	public static TreeNode toTree(odb1818 source, odb1776 loader)
	{
		// if tree exists, return it
		TreeNode node = source.getTreeNode();
		// A source that already holds a tree gets it back without parsing.
		if (node != null)
			return node;
		else
			return 
				createDomToTree(source, loader).transform(toInputSource(source, loader));
	}
	
	public static DOMSource toDomSource(odb1818 source, odb1776 loader)
	{
		Node node = toDomNode(source, loader);
		if (node == null)
			throw Exceptions.code("xml.CAN_err_missing_resource").param(source);
		
		return new DOMSource(node);
	}
	
	/** Convert XmlResourceSource to XML Transformer Source
	 */
	public static Source toSource(odb1818 source, odb1776 loader)
	{
		// The system id is set on the StreamSource before any branch. A reader or tree gives a
		// stream source; anything else falls back to a SAXSource over toInputSource, which also
		// covers input streams, bare system ids and DOM nodes.
		StreamSource streamSource = new StreamSource(source.getSystemId());
		
		Reader reader = source.getReader();
		if (reader != null) {
			streamSource.setReader(reader);
			return streamSource;
		}
		
		TreeNode node = source.getTreeNode();
		if (node != null) {
			declareNamespaces(node);
			streamSource.setReader(new StringReader(node.toXml(false)));
			return streamSource;
		}
		
		InputSource is = toInputSource(source, loader);
		return new SAXSource(is);
	}
	
	public static Templates newTemplates(odb1818 source, odb1776 loader)
	{
		XmlResourceSource xmlSource = XmlResourceSource.toXmlSource(source);
		// Stylesheets are read namespace aware; when source was already an XmlResourceSource, this
		// flag is set on the caller's object.
		xmlSource.setNamespaceAware(true);
		
        Source src = toSource(xmlSource, loader);
        TransformerFactory factory = TransformerFactory.newInstance();
        try { 
            return factory.newTemplates(src);
        } catch (Exception e) { 
            throw Exceptions.source(e);
        }
	}
	
	public static Transformer newTransformer(odb1818 source, odb1776 loader)
	{
		XmlResourceSource xmlSource = XmlResourceSource.toXmlSource(source);
		xmlSource.setNamespaceAware(true);
		
        Source src = toSource(xmlSource, loader);
        TransformerFactory factory = TransformerFactory.newInstance();
        try { 
            Transformer transformer = factory.newTransformer(src);
            // Parameters from the source are bound here, while the Templates path leaves binding
            // to its caller.
            setParameters(transformer, source.getParameters());
            return transformer;
        } catch (Exception e) { 
            throw Exceptions.source(e);
        }
	}
	
	/**Set bindings in parameters to transformer
	 * @param parameters Map<String,Object> variables
	 */
	public static void setParameters(Transformer transformer, Map parameters)
	{
		Debug.check(transformer);
		
		// A null map is a no-op; each key must be a String or the cast throws.
		if (parameters == null)
			return;
		Iterator iterator = parameters.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			transformer.setParameter((String) entry.getKey(), entry.getValue());
		}
	}
	
	public static Node toDomNode(odb1818 source, odb1776 loader)
	{
		// A stored DOM node is returned directly, skipping parsing and the loader options.
		if (source instanceof XmlResourceSource) {
			Node domNode = ((XmlResourceSource) source).getDOMNode();
			if (domNode != null)
				return domNode;
		}
			
		odb316 domLoader = createDomLoader(source, loader);
		
		InputSource is = toInputSource(source, loader);
		return domLoader.load(is);
	}
	
	public static final String XMLNS = "xmlns";
	
	/**Collect all namespace prefix used in a TreeNode
	 */
	public static Set collectNamespacePrefixes(TreeNode node)
	{
		Set set = new HashSet();
		if (node == null)
			return set;
			
		collectPrefixes(node, set);
		// Attribute names like xmlns:a contribute the prefix xmlns, which is a declaration rather
		// than a use and is dropped; a null node gives an empty set.
		set.remove(XMLNS);
			
		return set;
	}
	
	/**Add required namespace declarations to TreeNode root 
	 */
	public static void declareNamespaces(TreeNode node)
	{
		Set set = collectNamespacePrefixes(node);
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			String prefix = (String) iterator.next();
			// Each prefix not already declared on the root (and not the reserved xml prefix) is bound
			// to a URI equal to its own name. Example: with "xsl:template" at the root, no root
			// declaration, and "xmlns:a" on an attribute, the set is {xsl}, and the root gets
			// xmlns:xsl="xsl".
			String attr = new StringBuffer(XMLNS).append(':').append(prefix).toString();
			if ("xml".equals(prefix) || node.getAttributes().containsKey(attr))
				continue;
			node.setAttribute(attr, prefix);
		}	
	}

	/**
	 * Walks the element name, every attribute name and all children depth first, adding each
	 * prefix into the shared set.
	 */
	static void collectPrefixes(TreeNode node, Set set)
	{
		String name = node.getName();
		addPrefix(name, set);
		
		Iterator iterator = node.getAttributes().entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			addPrefix((String) entry.getKey(), set);
		}
		
		int n = node.getChildCount();
		for (int i = 0; i < n; ++i) {
			collectPrefixes(node.child(i), set);
		}
	}
	
	static void addPrefix(String name, Set set)
	{
		int pos = name.indexOf(':');
		// pos > 0 skips names without a colon and names starting with one; "xsl:template" adds
		// "xsl".
		if (pos > 0) {
			set.add(name.substring(0, pos));
		}
	}
}
