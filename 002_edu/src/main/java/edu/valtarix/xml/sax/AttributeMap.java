/*
 * Presents a map inherited from odb1858 as read-only SAX Attributes keyed by qualified name, which
 * is how TreeSource passes a tree node's attributes to startElement. Only two queries are
 * answered: getLength reports the map's size(), and getValue(String) looks the qualified name up
 * with get. Every query by index, by namespace or by type throws the exception built by
 * Exceptions.notAllowed(), so a consumer that walks attributes by index cannot read this object.
 */
package edu.valtarix.xml.sax;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.map.odb1858;

import java.util.Map;

import org.xml.sax.Attributes;

public class AttributeMap extends odb1858 implements Attributes {

	public void setSource(final Map map){
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getIndex(java.lang.String)
	 */
	public int getIndex(final String name) {
		throw Exceptions.notAllowed();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getIndex(java.lang.String, java.lang.String)
	 */
	public int getIndex(final String uri, final String localName){
		throw Exceptions.notAllowed();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getLength()
	 */
	public int getLength() {
		// The count comes from the map itself, so it matches however many entries the map holds at
		// the moment of the call.
		return size();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getLocalName(int)
	 */
	public String getLocalName(final int index) {
		throw Exceptions.notAllowed();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getQName(int)
	 */
	public String getQName(final int index) {
		throw Exceptions.notAllowed();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getType(int)
	 */
	public String getType(final int index) {
		throw Exceptions.notAllowed();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getType(java.lang.String)
	 */
	public String getType(final String qName) {
		throw Exceptions.notAllowed();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getType(java.lang.String, java.lang.String)
	 */
	public String getType(final String uri, final String localName){
		throw Exceptions.notAllowed();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getURI(int)
	 */
	public String getURI(final int index) {
		throw Exceptions.notAllowed();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getValue(int)
	 */
	public String getValue(final int index) {
		throw Exceptions.notAllowed();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getValue(java.lang.String)
	 */
	public String getValue(final String qName) {
		// The stored value is cast to String, so a non-String value under the key fails with
		// ClassCastException.
		return (String)get(qName);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.Attributes#getValue(java.lang.String, java.lang.String)
	 */
	public String getValue(final String uri, final String localName) {
		throw Exceptions.notAllowed();
	}
	

}
