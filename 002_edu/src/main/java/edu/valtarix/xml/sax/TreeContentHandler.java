/*
 * Builds a tree by turning SAX events into calls on an odb2129 target: an element start passes the
 * name and attributes, and an element end passes the name and the trimmed text body. Each open
 * element gets its own text buffer from a pool. The enclosing element's buffer waits on textStack
 * and is restored when the child ends, so text split around a child still joins up in the parent.
 * Prefix mappings are kept as a stack of URIs for each prefix.
 */
package edu.valtarix.xml.sax;

import edu.valtarix.global.Debug;
import edu.valtarix.global.util.odb2132;
import edu.valtarix.java.util.odb2127;
import edu.valtarix.java.util.odb2128;
import edu.valtarix.model.tree.odb2129;
import edu.valtarix.set.odb2087.odb2130;
import edu.valtarix.set.odb2087.odb2131;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class TreeContentHandler extends DefaultContentHandler{
	odb2129 target;
	odb2128 nodePool;
	protected odb2127 text;
	/**stack for stack of text*/
	protected odb2131 textStack=new odb2130();
	/**prefix -> stack of namespace uris*/
	protected Map namespaces = new HashMap(2);
	/**map view of the current element's attributes*/
	AttributesMap attributeView=new AttributesMap();
	
	public TreeContentHandler(odb2129 target){
		Debug.check(target);
		this.target=target;
		nodePool=odb2132.odb2143(target);
	}

	
	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		text.append(ch,start,length);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#endDocument()
	 */
	public void endDocument() throws SAXException {
		this.target.endTree();
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException {
		this.target.odb2144();
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String name=localName;
		// Without namespace processing, SAX may report an empty local name, so the qualified name
		// stands in for it.
		if (name==null||name.length()<=0)
			name=qName;
		// The body is read before the buffer goes back to nodePool. For <a>x<b>y</b>z</a>, b ends
		// with body y and a ends with body xz. Text that is only whitespace gives a null body.
		String body=text.toString().trim();
		if (body.length()<=0)
			body=null;
		nodePool.put(text);
		text=(odb2127)textStack.pop();
		target.odb2152(uri,name,body);
	}
		
	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
	 */
	public void endPrefixMapping(String prefix) throws SAXException {
		odb2131 uriStack=(odb2131)namespaces.get(prefix);
		if (uriStack==null)
			return;
		uriStack.pop();
		// Empty stacks are removed, so a prefix with no active mapping has no entry in the map.
		if (uriStack.size()<=0)
        namespaces.remove(prefix);
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
	 */
	public void setDocumentLocator(Locator locator) {
		
	}
 
	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String nsURI, String localName, String qName, Attributes atts) throws SAXException {
		String name=localName;
		if (name==null||name.length()<=0)
			name=qName;
		// Pushing the current buffer, which is null for the root element, keeps the parent's text
		// separate from the child's.
		textStack.push(this.text);
		this.text=nodePool.get();
		
		Map attributeMap;
		if (atts==null)
			attributeMap=null;
		else if (atts instanceof Map)
			attributeMap=(Map)atts;
		else{
			// Attributes that are not already a Map are wrapped in the one reusable view, rather
			// than in a new map for each element.
			attributeMap=attributeView;
			attributeView.setAttributes(atts);
		}
		this.target.odb2160(nsURI, name, attributeMap);
		// Clearing the view drops the parser's Attributes, which are valid only during this
		// callback, so target must not keep attributeMap after the call.
		attributeView.setAttributes(null);
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String, java.lang.String)
	 */
	public void startPrefixMapping(String prefix, String uri) throws SAXException {
		odb2131 uriStack=(odb2131)namespaces.get(prefix);
		if (uriStack==null){
			uriStack=new odb2130();
		    namespaces.put(prefix,uriStack);
		}
		uriStack.push(uri);
	}
}
