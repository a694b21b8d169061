/*
 * Forwards every SAX ContentHandler callback unchanged to a replaceable delegate handler, so a
 * subclass can override only the callbacks it wants to intercept, as DocumentBoundaries does for
 * the document boundaries. The delegate field is read at each call, so setContentHandler takes
 * effect from the next event on. If the delegate is still null when an event arrives, the call
 * fails with NullPointerException.
 */
package edu.valtarix.xml.sax;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class ContentHandlerDelegate implements ContentHandler {
	ContentHandler delegate;
	
	public ContentHandlerDelegate(ContentHandler delegate){
		this.delegate=delegate;
	}
	
	/**
	 * Leaves delegate null, so setContentHandler must be called before the first event arrives.
	 */
	public ContentHandlerDelegate(){
		
	}
	
	public void setContentHandler(ContentHandler delegate){
		this.delegate=delegate;
	}
	
	/**
	 * Returns the handler that events go to, which lets a caller restore it after wrapping, as
	 * TreeSource does.
	 */
	public ContentHandler getContentHandler(){
		return this.delegate;
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		// The same array and range are passed on. The parser may reuse the array, so the delegate
		// must not keep it after the call.
		delegate.characters(ch,start,length);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#endDocument()
	 */
	public void endDocument() throws SAXException {
		delegate.endDocument();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		delegate.endElement(uri,localName,qName);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
	 */
	public void endPrefixMapping(String prefix) throws SAXException {
		delegate.endPrefixMapping(prefix);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#ignorableWhitespace(char[], int, int)
	 */
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
		delegate.ignorableWhitespace(ch,start,length);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#processingInstruction(java.lang.String, java.lang.String)
	 */
	public void processingInstruction(String target, String data) throws SAXException {
		delegate.processingInstruction(target,data);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
	 */
	public void setDocumentLocator(Locator locator) {
		// Unlike the other callbacks, this one declares no SAXException, which matches the
		// ContentHandler interface.
		delegate.setDocumentLocator(locator);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#skippedEntity(java.lang.String)
	 */
	public void skippedEntity(String name) throws SAXException {
		delegate.skippedEntity(name);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException {
		delegate.startDocument();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		delegate.startElement(uri,localName,qName,atts);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String, java.lang.String)
	 */
	public void startPrefixMapping(String prefix, String uri) throws SAXException {
		delegate.startPrefixMapping(prefix,uri);
	}

}
