/*
 * Static helpers for making, parsing, serializing, copying and reading DOM trees. Text and URL
 * inputs become an InputStream and go through parseDocument, whose factory turns off external
 * entities, external DTD loading and XInclude; the Element variants return the document root. The
 * overloads with a defaultValue catch any failure, trace it and return the default. write walks a
 * node recursively to emit markup, toXmlString collects that output into a String, and cloneNode
 * rebuilds a subtree inside another Document. The remaining methods filter child lists and read
 * stripped values; the variants without a default throw coded exceptions instead.
 */
package edu.valtarix.xml.dom;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.util.StringUtils;
import edu.valtarix.xml.XmlUtils;

import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

public final class DomUtils {

	/**
	 * Uses a factory with default settings; none of the restrictions in parseDocument apply to an
	 * empty document.
	 */
	public static Document newDocument() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.newDocument();
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public static Document parseDocument(InputStream stm) {
		Debug.check(stm);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// These features stop the parser from fetching external entities, parameter entities
			// or a DTD that the input refers to; setting a feature the parser lacks throws, which
			// is rethrown below.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(stm);
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * Any exception from parsing, including a parse error, is traced and swallowed, so a null
	 * return is possible only when defaultValue is null.
	 */
	public static Document parseDocument(InputStream stm, Document defaultValue) {
		try {
			return DomUtils.parseDocument(stm);
		} catch (Exception e) {
			Debug.trace(e);
			return defaultValue;
		}
	}

	public static Element parseElement(InputStream stm, Element defaultValue) {
		try {
			return parseElement(stm);
		} catch (Exception e) {
			Debug.trace(e);
			return defaultValue;
		}
	}

	public static Element parseElement(InputStream stm) {
		Document document = parseDocument(stm);
		return document.getDocumentElement();
	}

	public static Document parseDocument(String text) {
		return parseDocument(IoUtils.textToInputStream(text));
	}

	public static Document parseDocument(String text, Document defaultValue) {
		return parseDocument(IoUtils.textToInputStream(text), defaultValue);
	}

	public static Element parseElement(String text) {
		return parseElement(IoUtils.textToInputStream(text));
	}

	public static Element parseElement(String text, Element defaultValue) {
		return parseElement(IoUtils.textToInputStream(text), defaultValue);
	}

	/**
	 * The finally block closes the stream whether parsing succeeds or throws.
	 */
	public static Element parseElementFromUrl(String url) {
		InputStream stm = IoUtils.urlToInputStream(url);
		try {
			return parseElement(stm);
		} finally {
			IoUtils.safeClose(stm);
		}
	}

	public static Element parseElementFromUrl(String url, Element defaultValue) {
		// The stream is opened outside the try, so an exception from opening the URL propagates
		// instead of yielding defaultValue.
		InputStream stm = IoUtils.urlToInputStream(url);
		try {
			return parseElement(stm, defaultValue);
		} finally {
			IoUtils.safeClose(stm);
		}
	}

	/**
	 * Returns a new array sorted by node name using String.compareTo, which compares UTF-16 code
	 * units, so uppercase sorts first: "id", "Name", "age" come out as "Name", "age", "id". A null
	 * map gives an empty array, and the map itself is not reordered.
	 */
	public static Attr[] sortedAttributes(NamedNodeMap attributes) {
		int length = attributes!=null ? attributes.getLength() : 0;
		Attr attrs[] = new Attr[length];
		for (int i=0; i<length; ++i) {
			attrs[i] = (Attr) attributes.item(i);
		}
		// simple sort by name using selection sort
		for (int i=0; i<length-1; ++i) {
			String name = attrs[i].getNodeName();
			int    index = i;
			for (int j=i+1; j<length; ++j) {
				String curName = attrs[j].getNodeName();
				if (curName.compareTo(name) < 0) {
					name  = curName;
					index = j;
				}
			}
			if (index != i) {
				Attr temp  = attrs[i];
				attrs[i]     = attrs[index];
				attrs[index] = temp;
			}
		}
		return (attrs);
	}

	/**
	 * Emits a declaration only for a document or fragment; recursive calls pass a null encoding so
	 * nested nodes add none. Node types not handled below, such as comments and document types,
	 * produce no output, and an IOException from out is rethrown through Exceptions.source.
	 */
	public static void write(Node node, Writer out, String encoding) {
		Debug.check(node);
		Debug.check(out);
		int type = node.getNodeType();
		try {
			Node child;
			switch (type) {
			case Node.DOCUMENT_NODE:
			case Node.DOCUMENT_FRAGMENT_NODE:
				if ((encoding == null) || (encoding.length() == 0)) {
					out.write("<?xml version=\"1.0\" ?>\n");
				} else {
					out.write("<?xml version=\"1.0\" encoding=\"");
					out.write(encoding);
					out.write("\"?>\n");
				}
				// make sure to get the document element. DOM requires that comments and document type declarations
				// can be on the same level as the root element in a document.getChildNodes() list;
				if (type == Node.DOCUMENT_NODE) {
					// Only the root element is written, so comments, processing instructions and a
					// doctype beside the root are dropped.
					node = ((Document) node).getDocumentElement();
					write(node, out, null);
				} else {
					for (child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
						write(child, out, null);
					}
				}
				break;
			case Node.ELEMENT_NODE: {
				out.write('<');
				out.write(node.getNodeName());
				NamedNodeMap attributes = node.getAttributes();
				// Attribute names are written as they are, while values are escaped through
				// XmlUtils.encodeXml.
				int          n = attributes.getLength();
				for (int i=0; i<n; i++) {
					child = attributes.item(i);
					out.write(' ');
					out.write(child.getNodeName());
					out.write("=\"");
					out.write(XmlUtils.encodeXml(child.getNodeValue()));
					out.write('\"');
				}
				NodeList childNodes = node.getChildNodes();
				// Only a null child list gives the self-closing form; an empty list still yields
				// an open and close pair such as <a></a>.
				if (childNodes == null) {
					out.write(" />\n");
					break;
				}
				out.write('>');
				n = childNodes.getLength();
				for (int i=0; i<n; i++) {
					child = childNodes.item(i);
					write(child, out, null);
				}
				out.write("</");
				out.write(node.getNodeName());
				out.write('>');
				break;
			}
			case Node.ENTITY_REFERENCE_NODE: {
				// An entity reference is expanded by writing its children, not written back as
				// &name;.
				NodeList childNodes = node.getChildNodes();
				if (childNodes != null) {
					int n = childNodes.getLength();
					for (int i=0; i<n; i++) {
						child = childNodes.item(i);
						write(child, out, null);
					}
				}
				break;
			}
			case Node.CDATA_SECTION_NODE:
				// don't encode
				out.write("<![CDATA[");
				out.write(node.getNodeValue());
				out.write("]]>");
				break;
			case Node.TEXT_NODE:
				out.write(XmlUtils.encodeXml(node.getNodeValue()));
				break;
			case Node.PROCESSING_INSTRUCTION_NODE:
				out.write("<?");
				out.write(node.getNodeName());
				String data = node.getNodeValue();
				// Empty or null data gives "<?target?>" with no trailing space.
				if (data!=null && data.length()>0) {
					out.write(' ');
					out.write(data);
				}
				out.write("?>");
				break;
			}
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public static String toXmlString(Node node, String encoding) {
		// The encoding argument only labels the declaration, for example encoding="UTF-8"; the
		// String holds characters and no bytes are encoded.
		StringWriter writer = new StringWriter();
		DomUtils.write(node, writer, encoding);
		return writer.toString();
	}

	/**
	 * Creates new nodes in the target document, so the result can be appended there. Types without
	 * a case, such as comments, yield null, and the parent loops skip null children, so comments
	 * inside an element are not copied. Attributes are copied by name and value through
	 * setAttribute.
	 */
	public static Node cloneNode(Node node, Document factory) {
		Node output = null;
		switch (node.getNodeType()) {
		case Node.ELEMENT_NODE: {
			Element element = (Element) node;
			output = factory.createElement(element.getTagName());
			NamedNodeMap attributes = element.getAttributes();
			int          count = attributes.getLength();
			for (int i = 0; i < count; i++) {
				Attr att = (Attr) attributes.item(i);
				((Element) output).setAttribute(att.getName(), att.getValue());
			}
			NodeList childNodes = element.getChildNodes();
			int      childCount = childNodes.getLength();
			for (int i = 0; i < childCount; i++) {
				Node child = DomUtils.cloneNode(childNodes.item(i), factory);
				if (child != null) {
					output.appendChild(child);
				}
			}
			break;
		}
		case Node.PROCESSING_INSTRUCTION_NODE: {
			ProcessingInstruction pi = (ProcessingInstruction) node;
			output = factory.createProcessingInstruction(pi.getTarget(), pi.getData());
			break;
		}
		case Node.CDATA_SECTION_NODE: {
			output = factory.createCDATASection(node.getNodeValue());
			break;
		}
		case Node.ENTITY_REFERENCE_NODE: {
			output = factory.createEntityReference(node.getNodeName());
			break;
		}
		case Node.TEXT_NODE: {
			output = factory.createTextNode(node.getNodeValue());
			break;
		}
		case Node.DOCUMENT_FRAGMENT_NODE: {
			DocumentFragment fragment = (DocumentFragment) node;
			output = factory.createDocumentFragment();
			NodeList childNodes = fragment.getChildNodes();
			int      childCount = childNodes.getLength();
			for (int i = 0; i < childCount; i++) {
				Node child = DomUtils.cloneNode(childNodes.item(i), factory);
				if (child != null) {
					output.appendChild(child);
				}
			}
		}
		default:
		}
		return output;
	}

	/**
	 * Collects the stripped value of each direct child through getNodeValue; for element children
	 * this is their first child's value, and null results are left out.
	 */
	public static Vector getNodeValues(Node node) {
		Vector result = new Vector();
		NodeList nl = node.getChildNodes();
		int      n = nl.getLength();
		for (int i = 0; i < n; i++) {
			Node child = nl.item(i);
			Object value = getNodeValue(child, null);
			if (value != null) {
				result.add(value);
			}
		}
		return result;
	}

	public static String getAttribute(Element node, String attrName) {
		// Throws a coded error naming the attribute when the stripped value is null.
		String value = node.getAttribute(attrName);
		value = StringUtils.strip(value);
		if (value == null) {
			throw Exceptions.code("xml.CAN_err_no_attr").param(attrName);
		}
		return value;
	}

	public static String getAttribute(Element node, String attrName, String defaultValue) {
		String value = node.getAttribute(attrName);
		value = StringUtils.strip(value);
		if (value == null) {
			return defaultValue;
		} else {
			return value;
		}
	}

	public static String getNodeValue(Node node) {
		String value = getNodeValue(node, null);
		if (value == null) {
			throw Exceptions.code("xml.CAN_err_no_value");
		}
		return value;
	}

	/**
	 * For an element, only the first child is read: <a> x <b/>y</a> gives "x". If that first child
	 * is an element, its DOM node value is null and the default is returned.
	 */
	public static String getNodeValue(Node node, String defaultValue) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			node = node.getFirstChild();
			if (node == null) {
				return defaultValue;
			}
		}
		String value = node.getNodeValue();
		value = StringUtils.strip(value);
		if (value == null) {
			return defaultValue;
		} else {
			return value;
		}
	}

	/**
	 * Same lookup as getNodeValue but without stripping, so whitespace is kept and a null value is
	 * returned as null rather than the default.
	 */
	public static String getRawNodeValue(Node node, String defaultValue) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			node = node.getFirstChild();
			if (node == null) {
				return defaultValue;
			}
		}
		return node.getNodeValue();
	}

	/**
	 * Looks only at direct children and compares the full node name, prefix included.
	 */
	public static Element findChildElement(Element node, String name, Element defaultValue) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name)) {
				return (Element) child;
			}
		}
		return defaultValue;
	}

	public static NodeList getElementsByTagName(Element node, String name) {
		// Unlike findChildElement, this searches all descendants, not just children.
		return node.getElementsByTagName(name);
	}

	public static Element getChildElement(Element node, String name) {
		Element child = findChildElement(node, name, null);
		if (child == null) {
			throw Exceptions.code("xml.CAN_err_no_child_element").param(name);
		}
		return child;
	}

	public static void addElements(NodeList nodeList, List list) {
		int n = nodeList.getLength();
		for (int i = 0; i < n; i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				list.add(node);
			}
		}
	}

	public static void addNodes(NodeList nodeList, List list) {
		int n = nodeList.getLength();
		for (int i = 0; i < n; i++) {
			Node node = nodeList.item(i);
			list.add(node);
		}
	}

	public static Vector toNodeVector(NodeList nodeList) {
		Vector result = new Vector(nodeList.getLength());
		addNodes(nodeList, result);
		return result;
	}

	/**
	 * Keeps elements, CDATA sections and text whose stripped value is not null; other node types
	 * are dropped. The capacity n/2+1 guesses that about half the nodes are whitespace.
	 */
	public static List getContentNodes(NodeList nodeList) {
		int   n = nodeList.getLength();
		List result = new Vector(n/2 + 1);
		for (int i = 0; i < n; i++) {
			Node node = nodeList.item(i);
			int  type = node.getNodeType();
			if (type == Node.ELEMENT_NODE) {
				result.add(node);
			} else if (type == Node.TEXT_NODE) {
				String value = node.getNodeValue();
				value = StringUtils.strip(value);
				if (value != null) {
					result.add(node);
				}
			} else if (type == Node.CDATA_SECTION_NODE) {
				result.add(node);
			}
		}
		return result;
	}

	public static Vector toElementVector(NodeList nodeList) {
		Vector result = new Vector();
		addElements(nodeList, result);
		return result;
	}

	public static Vector getChildNodesVector(Node node) {
		return toNodeVector(node.getChildNodes());
	}

	/**
	 * A null list returns null. There is one entry per element child, and unlike getNodeValues,
	 * null values are kept so positions line up with the elements.
	 */
	public static Vector getChildValues(NodeList nodeList) {
		if (nodeList == null) {
			return null;
		}
		int    n = nodeList.getLength();
		Vector result = new Vector(n / 2 + 1);
		for (int i = 0; i < n; i++) {
			Node child = nodeList.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				result.add(getNodeValue(child, null));
			}
		}
		return result;
	}

	/**
	 * Duplicate values collapse into one entry, and null may appear as an entry.
	 */
	public static Set getChildValueSet(NodeList nodeList) {
		if (nodeList == null) {
			return null;
		}
		int 	n = nodeList.getLength();
		Set     set = new HashSet(n / 2 + 1); 
		for (int i = 0; i < n; i++) {
			Node child = nodeList.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				set.add(getNodeValue(child, null));
			}
		}
		return set;
	}

	/**
	 * Keys are node names, so a later element with the same name replaces an earlier one: for
	 * <a/><b/><a/>, key "a" maps to the third node.
	 */
	public static Map getChildMap(NodeList nodeList) {
		if (nodeList == null) {
			return null;
		}
		int    n = nodeList.getLength();
		Map    map = new Hashtable(n);
		for (int i = 0; i < n; i++) {
			Node child = nodeList.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				map.put(child.getNodeName(), child);
			}
		}
		return map;
	}

	public static Set getChildValueSet(Node node) {
		return getChildValueSet(node.getChildNodes());
	}

	public static Map getChildMap(Element node) {
		return getChildMap(node.getChildNodes());
	}

	public static Node firstElement(NodeList nodeList) {
		int n = nodeList.getLength();
		for (int i = 0; i < n; i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				return node;
			}
		}
		return null;
	}

	public static Element firstChildElement(Node node) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) child;
			}
		}
		return null;
	}

	public static Element lastChildElement(Node node) {
		for (Node child = node.getLastChild(); child != null; child = child.getPreviousSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) child;
			}
		}
		return null;
	}

	/**
	 * Skips text, comment and other non-element siblings; it returns null once the end of the
	 * sibling list is reached.
	 */
	public static Element nextElementSibling(Node node) {
		Node sibling;
		do {
			sibling = node.getNextSibling();
			if (sibling == null) {
				return null;
			}
			node = sibling;
		} while (sibling.getNodeType() != Node.ELEMENT_NODE);
		return (Element) sibling;
	}

	public static Element previousElementSibling(Node node) {
		Node sibling;
		do {
			sibling = node.getPreviousSibling();
			if (sibling == null) {
				return null;
			}
			node = sibling;
		} while (sibling.getNodeType() != Node.ELEMENT_NODE);
		return (Element) sibling;
	}

	/**
	 * Returns the node itself when it is an element, otherwise the next element sibling; it never
	 * looks backward or down.
	 */
	public static Element toElement(Node node) {
		if (node == null) {
			return null;
		}
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			return (Element) node;
		}
		return nextElementSibling(node);
	}

	public static int countElements(NodeList nodeList) {
		int count = 0;
		int n = nodeList.getLength();
		for (int i = 0; i < n; i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				count++;
			}
		}
		return count;
	}

	/**
	 * A missing or stripped-to-null value gives defaultValue; otherwise Coercions converts it,
	 * with the same default on failure.
	 */
	public static boolean getBoolean(Node node, boolean defaultValue) {
		String value = getNodeValue(node, null);
		return value != null ? Coercions.toBoolean(value, defaultValue) : defaultValue;
	}

	public static int getInt(Node node, int defaultValue) {
		String value = getNodeValue(node, null);
		return value != null ? Coercions.toInt(value, defaultValue) : defaultValue;
	}

	public static double getDouble(Node node, double defaultValue) {
		String value = getNodeValue(node, null);
		return value != null ? Coercions.toDouble(value, defaultValue) : defaultValue;
	}
}
