/*
 * Loads XML sources and runs XSLT over them, returning DOM nodes or TreeNode trees. Conversions
 * are delegated to XmlSourceUtils. On top of that, this class keeps a per-instance cache of
 * compiled Templates keyed by system id and builds transformers from it. It runs single and
 * multi-stage transforms, feeding each stage's DOM result into the next, and can turn a
 * transform's result into a TreeNode stamped with the source's system id. getInstance callers
 * share one instance and its cache, while newInstance gives a separate cache.
 */
package edu.valtarix.xml.util;

import edu.valtarix.cache.ICache;
import edu.valtarix.cache.spi.SimpleCache;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb1818;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;
import edu.valtarix.xml.xslt.odb1775;
import edu.valtarix.xml.xslt.odb1795;

import java.util.List;
import java.util.Set;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**Convert between XML formats. 
 * Core feature include:
 * 1) convert XmlResourceSource (xml source) to various other XML form
 * 2) support caching of compiled templates
 * 3) application-specific rules and miscallenous utils 
 */ 
public class XmlLoader
{
	/**
	 * Shared by all getInstance callers, so templates cached through it are visible to each of
	 * them until clearCache is called.
	 */
	static final XmlLoader INSTANCE = new XmlLoader();
	public static XmlLoader getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Each new instance starts with its own empty cache, independent of INSTANCE.
	 */
	public static XmlLoader newInstance()
	{
		return new XmlLoader();
	}
	
	public void clearCache()
	{
		cache.clear();
	}
	
	//Various converter
	//
	
	public Node toDomNode(odb1818 source, odb1776 loader)
	{
		return XmlSourceUtils.toDomNode(source, loader);
	}
	
	public DOMSource toDomSource(odb1818 source, odb1776 loader)
	{
		return XmlSourceUtils.toDomSource(source, loader);
	}
	
	public InputSource toInputSource(odb1818 source, odb1776 loader)
	{
		return XmlSourceUtils.toInputSource(source, loader);
	}
	
	public Source toSource(odb1818 source, odb1776 loader)
	{
		return XmlSourceUtils.toSource(source, loader);
	}
	
	public TreeNode toTree(odb1818 source, odb1776 loader)
	{
		return XmlSourceUtils.toTree(source, loader);
	}

	/**
	 * Text content is kept in the resulting tree.
	 */
	public TreeNode toTree(Node domNode)
	{
		return DomToTree.getInstance().allowText(true).transform(domNode);
	}
	
	//Transformers 
	//
	
	/**Create or cache a transformer templates
	 */
	public Templates newTemplates(odb1818 source, odb1776 loader)
	{
		String systemId = source.getSystemId();
		// Caching needs both a system id, used as the key, and a cacheable source; otherwise
		// templates are compiled fresh on every call. On a miss the compiled templates are stored,
		// so a later call with the same system id returns the same Templates object until
		// clearCache, even if the content behind that id changed.
		if (systemId != null && source.isCacheable()) {
			Templates t = (Templates) cache.get(systemId);
			if (t == null) {
				t = XmlSourceUtils.newTemplates(source, loader);
				cache.set(systemId, t);
			}
			return t;
		}
		else
			return XmlSourceUtils.newTemplates(source, loader);
	}
	
	public Transformer newTransformer(odb1818 source, odb1776 loader)
	{
		String systemId = source.getSystemId();
		if (systemId != null && source.isCacheable()) {
			// Goes through newTemplates so the compiled stylesheet is reused; each call still gets
			// its own Transformer, and the source's parameters are applied to it here.
			Templates t = newTemplates(source, loader);
			try { 
				Transformer transformer = t.newTransformer();
				XmlSourceUtils.setParameters(transformer, source.getParameters());
				return transformer;
			} catch (Exception e) { 
				throw Exceptions.source(e);
			}
		}
		else
			return XmlSourceUtils.newTransformer(source, loader);
	}	

	//Transform 
	//
	
	public Node transform(Transformer transformer, odb1818 source, odb1776 loader)
	{
		Debug.check(transformer);
		Debug.check(source);
		
		Source src = toSource(source, loader);
		return transform(transformer, src, loader);
	}
	
	public Node transform(Transformer transformer, Source src, odb1776 loader)
	{
		DOMResult result = new DOMResult();
		try {
			// A resolver already set on the transformer is kept. One backed by the loader is
			// installed only when none is set and a loader is given, and it stays on a reused
			// Transformer for later calls.
			if (transformer.getURIResolver() == null && loader != null)
				transformer.setURIResolver(new odb1775(loader));

			transformer.transform(src, result);
		} catch (Exception e) {
            throw Exceptions.source(e);
		}

		Node node = result.getNode();
		// DOMResult holds the Document it built, so its root element is returned instead; a null
		// result is only logged, and null goes back to the caller.
		if (node instanceof Document)
			node = ((Document) node).getDocumentElement();

		if (node == null)
			Debug.traceErr(
				new StringBuffer(128).append("xml.CAN_err_transform_to_null_result::").append(src).toString()
			);

		return node;
	}

	/** Transform xml source through several steps
	 * @param stages - List<Object> (Transformer|Templates|odb1795)
	 * return null if any stage returns null
	 */
	public Node transform(List stages, odb1818 source, odb1776 loader)
	{
		// With no stages the source is just parsed into a DOM node, untransformed.
		if (stages == null || stages.size() <= 0)
			return toDomNode(source, loader);
		
		Node result = null;
		Source src = toSource(source, loader);
		int n = stages.size();
		// Example with three stages: stage 0 reads the original source, stage 1 reads stage 0's
		// DOM wrapped in a DOMSource, stage 2 reads stage 1's, and stage 2's node is returned. A
		// null from any stage stops the chain and returns null.
		for (int i = 0; i < n; ++i) {
			Transformer transformer = toTransformer(stages.get(i));
			result = transform(transformer, src, loader);
			if (result == null)
				return null;

			if (i != n - 1) { // last stage do not need convert to src
				src = new DOMSource(result);
			}
		}
		return result;
	}

	//Transform + convert result to tree
	//
	
	public TreeNode transformToTree(List stages, odb1818 source, odb1776 loader)
	{
		// toTree(Node) is called even when the transform produced null; the system id is set only
		// on a non-null tree.
		Node domNode = transform(stages, source, loader); 
		TreeNode node = toTree(domNode);
		if (node != null)
			node.setSystemId(source.getSystemId());
		return node;
	}

	public TreeNode transformToTree(Transformer transformer, odb1818 source, odb1776 loader)
	{
		Node domNode = transform(transformer, source, loader); 
		TreeNode node = toTree(domNode);
		if (node != null)
			node.setSystemId(source.getSystemId());
		return node;
	}
	
	/** Simple transform which loads static XSLT from xslPath resource   
	 */
	public TreeNode transformToTree(TreeNode node, String xslPath, odb1776 loader)
	{
		// The stylesheet path goes through newTransformer, so it is cached under xslPath when the
		// source built from it reports itself cacheable; the input tree is wrapped as a source and
		// serialized by toSource for the transform.
		Transformer transformer = newTransformer(new XmlResourceSource(xslPath), loader);
		node = transformToTree(transformer, new XmlResourceSource(node), loader);
		return node;		
	}
	
	//Application-specific rules
	//
	
	public Transformer toTransformer(Object obj)
	{
		// A given Transformer is returned as is and so reused with its state, while Templates
		// yield a new Transformer per call; anything else, null included, throws.
		if (obj instanceof Transformer)
			return (Transformer) obj;

		if (obj instanceof Templates) {
			try {
				return ((Templates) obj).newTransformer();
			} catch (Exception e) {
				throw Exceptions.source(e);
			}
		}
		if (obj instanceof odb1795)
			return ((odb1795) obj).newTransformer();

		throw Exceptions.code("xml.CAN_err_invalid_transfomer").param(obj);
	}	
	
	public Set collectNamespacePrefixes(TreeNode node)
	{
		return XmlSourceUtils.collectNamespacePrefixes(node);
	}
	
	public void declareNamespaces(TreeNode node)
	{
		XmlSourceUtils.declareNamespaces(node);
	}
	
	/**
	 * Maps system id to compiled Templates; it is filled only by newTemplates.
	 */
	ICache cache = new SimpleCache();
}
