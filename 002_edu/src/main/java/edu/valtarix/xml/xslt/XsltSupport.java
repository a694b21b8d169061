/*
 * Static helpers over JAXP. getSource turns loosely typed inputs (existing Sources, strings,
 * readers, streams, DOM nodes, lists) into a Source, and a few factory methods build Results. The
 * transform overloads either run a prebuilt Transformer or compile a stylesheet Source with a new
 * TransformerFactory. Exceptions from parsing and transforming are rethrown through
 * Exceptions.source. The Node-returning transform unwraps the Document to its root element.
 */
package edu.valtarix.xml.xslt;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;
import edu.valtarix.xml.dom.odb316;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.List;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public final class XsltSupport
{

	private XsltSupport()
	{
	}
	
	// --------------------------------------------------------------------------------
	//
	// - accessors -
	//
    // --------------------------------------------------------------------------------

	/**
	 * @return static javax.xml.transform.Source. At least one argument should be non-null.
	 * @param base java.lang.Object
	 * @param systemId java.lang.String
	 * @param r org.xml.sax.EntityResolver
	 */
	public static Source getSource(Object base, String systemId, EntityResolver r)
	{
		// Order matters: the checks run top to bottom and the first match returns. A Source is
		// returned as is, so systemId and resolver do not apply to it.
		if (base == null && systemId == null) return null;
		// With no content, the systemId is itself the URI to read from.
		if (base == null && systemId != null) return new StreamSource(systemId);
		if (base instanceof Source) return (Source)base;
		// Strings are XML text, not paths. For example, "<a/>" becomes a StringReader and goes
		// down the Reader branch.
		if (base instanceof String) return getSource(new StringReader((String)base), systemId, r);
		if (base instanceof Reader){
			// Without a resolver a StreamSource is enough. With one, a SAX XMLReader is needed,
			// because a StreamSource cannot carry an EntityResolver.
			if (r == null)	return new StreamSource((Reader)base, systemId);
			else
			{
				try{
					// A new reader from the platform's default SAX parser is created on each call.
					XMLReader reader = XMLReaderFactory.createXMLReader();
					reader.setEntityResolver(r);
					InputSource input = new InputSource((Reader)base);
					input.setSystemId(systemId);
					Source source = new SAXSource(reader, input);
					source.setSystemId(systemId);
					return source;
				}catch (Exception e){
					throw Exceptions.source(e);
				}
			}
		}
		if (base instanceof InputStream){
			if (r == null)	return new StreamSource((InputStream)base);
			else
			{
				try{
					XMLReader reader = XMLReaderFactory.createXMLReader();
					reader.setEntityResolver(r);
					InputSource input = new InputSource((InputStream)base);
					// Setting the encoding on the InputSource overrides the encoding the document
					// declares. Only this branch uses ENCODING.
					input.setEncoding(ENCODING);
					Source source = new SAXSource(reader, input);
					source.setSystemId(systemId);
					return source;
				}catch (Exception e){
					throw Exceptions.source(e);
				}
			}
		}
		if (base instanceof Node) return new DOMSource((Node)base);
		// Only the first element is used, recursively, so nested lists work too. An empty list, or
		// any type not matched above, gives null.
		if (base instanceof List)
		{//take first element as source
			List l = (List)base;
			if (l.size() >= 1) return getSource(l.get(0), systemId, r);
		}
		return null;
	}
	
	static final String ENCODING = "GB2312";
	
	/**
	 * Accepts only objects that already implement Result; anything else, null included, gives
	 * null.
	 */
	public static Result getResult(Object base)
	{
		if (base == null) return null;
		if (base instanceof Result) return (Result)base;
		return null;
	}

	/**
	 * create a DOM result.
	 */
	public static DOMResult newDomResult()
	{
		return new DOMResult();
	}
	
	/**
	 * create a DOM result.
	 */
	public static DOMResult newDomResult(Document base)
	{
		return new DOMResult(base);
	}
	
	/**
	 * create a stream result.
	 */
	public static StreamResult newStreamResult(Writer out)
	{
		return new StreamResult(out);
	}
	
    // --------------------------------------------------------------------------------
	//
	// - transformation -
	//
    // --------------------------------------------------------------------------------
	
	public static void transform(Transformer t, Source xml, Result result)
	{
		try{
			// Rethrowing through Exceptions.source lets callers skip a throws clause.
			t.transform(xml, result);
		}catch(Exception e){
			throw Exceptions.source(e);
		}
	}
	
	public static void transform(String xmlPath, String xsltPath, String outputPath)
	{
		// All three strings are system ids, that is, URIs or paths that the processor opens
		// itself, and the output is written to outputPath.
		Source xmlSource = new StreamSource(xmlPath);
		Source xsltSource = new StreamSource(xsltPath);
		Result output = new StreamResult(outputPath);
		transform(xmlSource, xsltSource, output);
	}
	
	public static void transform(Source xml, Source t, Result result)
	{
		// A new factory is created and the stylesheet is recompiled on every call. The Transformer
		// overload instead reuses an already compiled Transformer.
		TransformerFactory factory = TransformerFactory.newInstance();
		try{
			Transformer transformer = factory.newTransformer(t);
			transformer.transform(xml, result);
		}catch (TransformerException e){
			throw Exceptions.source(e);
		}		
	}
	
	public static Node transform(Source xml, Source t)
	{
		DOMResult result = new DOMResult();
		transform(xml, t, result);
		Node ret = result.getNode();
		// Non-Document nodes are returned unchanged. A Document with no root element is logged and
		// gives null.
		if (ret instanceof Document)
		{
			Document doc = (Document)ret;
			ret = doc.getDocumentElement();
			if (ret == null)
			{
				Debug.traceErr("xml.CAN_err_transform_null_result::" + xml);
				return null;
			}
		}
		return ret;
	}

	/**
	 * Loads two files as namespace-aware DOMs, transforms one with the other, and dumps the result
	 * as a TreeNode. It then loads the input file again from a stream.
	 */
	public static void main(String[] args)
	{
		String xmlPath = "f:/can/test/xml/test.xml";
		xmlPath = "E:/can/work/odb800/thu-app/odb260/test/main.tpl";
		String xsltPath = "E:/can/work/odb800/thu-app/odb260/test/main.odb264";
		String output = "e:/out.html";
		output.toCharArray();
		
		Node xmlDoc = odb316.getInstance().namespaceAware(true).load(new File(xmlPath));
		Node xsltDoc = odb316.getInstance().namespaceAware(true).load(new File(xsltPath));
		Node doc = transform(new DOMSource(xmlDoc), new DOMSource(xsltDoc));
		TreeNode n = DomToTree.getInstance().allowText(true).transform(doc);
		n.dump();

		try{
			odb316.getInstance().load(new FileInputStream(xmlPath));
		}catch (Exception e){
			throw Exceptions.source(e);
		}
	}
}
