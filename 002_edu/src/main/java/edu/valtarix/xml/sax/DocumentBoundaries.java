/*
 * Passes every event through except startDocument, endDocument and setDocumentLocator, which it
 * swallows. Documents parsed inside an outer stream therefore do not repeat those events, and the
 * outer boundaries are sent explicitly through fireStartDocument and fireEndDocument.
 */
package edu.valtarix.xml.sax;

import edu.valtarix.global.exceptions.Exceptions;

import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public final class DocumentBoundaries extends ContentHandlerDelegate{
	public DocumentBoundaries(ContentHandler delegate){
		super(delegate);
	}
	public DocumentBoundaries(){
		super();
	}
	public void fireEndDocument(){
		try{
			this.delegate.endDocument();
		}catch(SAXException e){
			// SAXException is rethrown unchecked through Exceptions.source, so callers need no
			// throws clause.
			throw Exceptions.source(e);
		}
	}
	public void fireStartDocument(){
		try{
			this.delegate.startDocument();
		}catch(SAXException e){
			throw Exceptions.source(e);
		}		
	}
	public void endDocument() throws SAXException{
	}
	public void setDocumentLocator(Locator locator){
	}
	public void startDocument() throws SAXException{
	}
}
