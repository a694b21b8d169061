/*
 * Bridges the TreeNode model and JAXP. Tree nodes are serialized to XML text and wrapped as
 * Sources. When the caller passes a TreeNodeResult, the output goes into a DOM that DomToTree
 * turns back into a TreeNode. The text and binary variants differ in two ways: the odb1776 loader
 * supplies either a Reader or an InputStream, and either the odb1783 or the odb1782 SAX entity
 * resolver is attached. Every transformation runs through XsltSupport.
 */
package edu.valtarix.xml.xslt;

import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;
import edu.valtarix.xml.sax.odb1782;
import edu.valtarix.xml.sax.odb1783;

import java.io.InputStream;
import java.io.Reader;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;

public class XsltHelper
{	
    // --------------------------------------------------------------------------------
	//
	// - Transformation -
	//
    // --------------------------------------------------------------------------------
	
	public static Source getSource(TreeNode node, String systemId, EntityResolver resolver)
	{
		Debug.check(node);
		// The node is serialized and parsed again by the processor, so the transformation reads a
		// copy, not the live node.
		String xml = node.toXml(false);
		// An explicit systemId wins. Otherwise the one stored on the node, as
		// TreeNodeResult.setSystemId does, gives the base URI for relative references in the
		// document.
		if (systemId == null) systemId = (String)node._getHiddenVar("@systemId");
		return XsltSupport.getSource(xml, systemId, resolver);
	}
	
	/**
	 * @return static javax.xml.transform.Source
	 * @param base java.lang.Object
	 * @param systemId java.lang.String
	 * @param r org.xml.sax.EntityResolver
	 */
	public static Source getSource(Object base, String systemId, EntityResolver r)
	{
		// IXObject values, TreeNodeResult among them, are converted with TreeNode.toNode and
		// serialized. Everything else goes through XsltSupport's type dispatch.
		if (base instanceof IXObject)
		{
			TreeNode baseNode = TreeNode.toNode(base); 
			return getSource(baseNode, systemId, r);
		}
		else
		{
			return XsltSupport.getSource(base, systemId, r);
		}
	}
	
	public static void transform(Transformer transformer, Source xml, Result result)
	{
		// The processor cannot fill a TreeNodeResult directly, so output goes to a fresh DOMResult
		// first.
		if (result instanceof TreeNodeResult)
		{//transform into a DOM result, then convert it to a tree node
			DOMResult r = XsltSupport.newDomResult();
			XsltSupport.transform(transformer, xml, r);
			Node node = r.getNode();
			// A DOMResult created without a node receives a Document. Its document element is
			// taken so that DomToTree gets the root element.
			if (node instanceof Document)
			{
				Document doc = (Document)node;
				node = doc.getDocumentElement();
			}
			// The converted tree replaces whatever node the TreeNodeResult held before.
			TreeNode treeNode = DomToTree.getInstance().allowText(true).transform(node);
			((TreeNodeResult)result).setTreeNode(treeNode);
		}
		else
		{
			XsltSupport.transform(transformer, xml, result);
		}
	}

	/**
	 * Handles a TreeNodeResult the same way as the Transformer overload, but XsltSupport compiles
	 * the stylesheet Source again on every call.
	 */
	public static void transform(Source xml, Source t, Result result)
	{
		if (result instanceof TreeNodeResult)
		{//transform into a DOM result, then convert it to a tree node
			DOMResult r = XsltSupport.newDomResult();
			XsltSupport.transform(xml, t, r);
			Node node = r.getNode();
			if (node instanceof Document)
			{
				Document doc = (Document)node;
				node = doc.getDocumentElement();
			}
			TreeNode treeNode = DomToTree.getInstance().allowText(true).transform(node);
			((TreeNodeResult)result).setTreeNode(treeNode);
		}
		else
		{
			XsltSupport.transform(xml, t, result);
		}
	}
	
	
	/**
	 * Transforms a tree node with the given stylesheet and converts the result back to a tree node.
	 * @return edu.valtarix.model.tree.TreeNode
	 * @param xml edu.valtarix.model.tree.TreeNode
	 * @param xslt javax.xml.transform.Source
	 * @param r org.xml.sax.EntityResolver
	 */
	public static TreeNode transform(TreeNode xml, Source xslt, EntityResolver r)
	{
		Debug.check(xml);
		Debug.check(xslt);
		// A null systemId makes getSource use the node's stored "@systemId".
		Source xmlSource = getSource(xml, null, r);
		Node ret = XsltSupport.transform(xmlSource, xslt);
		// XsltSupport returns null when the output has no root element. That case is logged and
		// reported as null rather than thrown, so callers must check the result.
		if (ret == null)
		{
			Debug.traceErr("xml.CAN_err_null_transform_result::" + xml + "," + xslt);
			return null;
		}
		return DomToTree.getInstance().allowText(true).transform(ret);
	}
	
	
	
	/**
	 * Get text source from raw text + systemId.
	 */
	public static Source getTextSource(Object text, String systemId, odb1776 loader)
	{
		Debug.check(loader);
		// With neither text nor path there is nothing to read. Given only a path, the loader reads
		// it and the path also serves as system id. Given text, it goes through getSource's type
		// dispatch and the loader only backs entity resolution.
		if (text == null && systemId == null) return null;
		if (text == null)
		{
			Reader is = loader.loadTextResource(systemId);
			// A resource the loader cannot find gives null here, whereas the URIResolver classes
			// throw.
			if (is == null) return null;
			Source source = new StreamSource(is);
			EntityResolver resolver = new odb1783(loader);
			return getSource(source, systemId, resolver);
		}
		EntityResolver resolver = new odb1783(loader);
		return getSource(text, systemId, resolver);
	}
	
	/**
	 * Get binary source from raw text + systemId.
	 */
	public static Source getBinarySource(Object text, String systemId, odb1776 loader)
	{
		Debug.check(loader);
		// Mirrors getTextSource with an InputStream and the odb1782 resolver. When text is itself
		// an InputStream, XsltSupport decodes it with its fixed ENCODING.
		if (text == null && systemId == null) return null;
		if (text == null)
		{
			InputStream is = loader.loadBinaryResource(systemId);
			if (is == null) return null;
			Source source = new StreamSource(is);
			EntityResolver resolver = new odb1782(loader);
			return getSource(source, systemId, resolver);
		}
		EntityResolver resolver = new odb1782(loader);
		return getSource(text, systemId, resolver);
	}
	

	/**
	 * Transform a tree node with a stylesheet loaded as a text resource.
	 */
	public static TreeNode transformWithTextStylesheet(TreeNode xml, String stylesheetPath, odb1776 loader)
	{
		Debug.check(xml);
		Debug.check(stylesheetPath);
		Debug.check(loader);
		
		// The reader is closed in finally, once transform has returned, because XsltSupport both
		// compiles and runs the stylesheet inside that call.
		Reader r = loader.loadTextResource(stylesheetPath);
		try{
			EntityResolver resolver = new odb1783(loader);
			Source xsltSource = new StreamSource(r);
			return transform(xml, xsltSource, resolver);
		}
		finally{
			IoUtils.safeClose(r);
		}
	}
	
	/**
	 * Transform a tree node with a stylesheet loaded as a binary resource.
	 */
	public static TreeNode transformWithBinaryStylesheet(TreeNode xml, String stylesheetPath, odb1776 loader)
	{
		Debug.check(xml);
		Debug.check(stylesheetPath);
		Debug.check(loader);
		
		// Same as the text variant, but the stylesheet is read as bytes so the parser picks its
		// encoding.
		InputStream r = loader.loadBinaryResource(stylesheetPath);
		try{
			EntityResolver resolver = new odb1782(loader);
			Source xsltSource = new StreamSource(r);
			return transform(xml, xsltSource, resolver);
		}
		finally{
			IoUtils.safeClose(r);
		}
	}
}
