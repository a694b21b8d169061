/*
 * Broadcasts each SAX callback to a fixed list of ContentHandlers, calling them one at a time in
 * array order. The class has the ContentHandler method names but does not implement that
 * interface, so callers invoke it directly rather than registering it with a reader. A
 * SAXException from one handler ends the loop, and the handlers after it never see that event.
 */
package edu.valtarix.xml.sax;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public final class ContentHandlerGroup {
	ContentHandler[] handlers;
	
	public ContentHandlerGroup(ContentHandler h1, ContentHandler h2){
		// The two-handler form builds a new array. Passing null for either handler is accepted
		// here and fails only when an event is sent.
		this.handlers=new ContentHandler[]{h1,h2};
	}
	public ContentHandlerGroup(ContentHandler[] handlers){
		// The array is stored, not copied, so later changes to its elements change which handlers
		// receive events.
		this.handlers=handlers;
	}
	
	public void startDocument() throws SAXException{
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].startDocument();
	}
	public void endDocument() throws SAXException{
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].endDocument();		
	}
	public void startPrefixMapping(String prefix, String uri) throws SAXException{
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].startPrefixMapping(prefix,uri);
	}
	public void endPrefixMapping(String prefix) throws SAXException{
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].endPrefixMapping(prefix);
	}
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException{
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].startElement(uri,localName,qName,attributes);
	}
	public void endElement(String uri, String localName, String qName) throws SAXException{
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].endElement(uri,localName,qName);
	}
	public void characters(char[] chars, int start, int length) throws SAXException{
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].characters(chars,start,length);
	}
	public void ignorableWhitespace(char[] chars, int start, int length) throws SAXException{
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].ignorableWhitespace(chars,start,length);
	}
	public void processingInstruction(String target, String data) throws SAXException{
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].processingInstruction(target,data);
	}
	public void setDocumentLocator(Locator locator){
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].setDocumentLocator(locator);
	}
	public void skippedEntity(String name) throws SAXException{
		for (int i=0,n=handlers.length; i<n; i++)
			handlers[i].skippedEntity(name);
	}

}
