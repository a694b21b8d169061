/*
 * Wraps a SAX XMLReader with chained setters for handlers, features and properties, plus parse
 * methods that all end in parse(InputSource) and turn failures into unchecked exceptions through
 * Exceptions.source. Readers come from a single SAXParserFactory kept in a static field and
 * created on first use. Besides parsing, startElement and endElement let code such as TreeSource
 * push events straight to the reader's current content handler. parseFrom hands the parser to a
 * ParserSource, which then drives it.
 */
package edu.valtarix.xml.sax;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class XmlParser{
	public static final String SCHEMA_SOURCE= "http://java.sun.com/xml/jaxp/properties/schemaSource";
	public String SCHEMA_LANGUAGE ="http://java.sun.com/xml/jaxp/properties/schemaLanguage";
	public static final String XML_SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";
	public static final String FEATURE_NAMESPACES="http://xml.org/sax/features/namespaces";
	public static final String FEATURE_VALIDATION="http://xml.org/sax/features/validation";
	XMLReader reader;
	static SAXParserFactory factory;
	
	XmlParser(){
		reader=createXMLReader();
	}
	XmlParser(XMLReader reader){
		Debug.check(reader);
		this.reader=reader;
	}

	
	XMLReader createXMLReader(){
		try {
			if (factory==null)
				factory=SAXParserFactory.newInstance();
			SAXParser sp =factory.newSAXParser();
			XMLReader xmlReader=sp.getXMLReader();
			// External general entities, external parameter entities and external DTD loading are
			// turned off, so documents are parsed without fetching those resources.
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities",false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
			xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
			return xmlReader;
		}catch(Exception e){
			throw Exceptions.source(e);
		}
	}
	public static XmlParser create(){
		return new XmlParser();
	}
	
	public static XmlParser create(final XMLReader reader){
		return new XmlParser(reader);
	}
	
	public XMLReader getXMLReader(){
		return reader;
	}

	public ContentHandler getContentHandler(){
		// The handler is read from the reader each time, so it reflects the most recent
		// contentHandler call.
		return this.getXMLReader().getContentHandler();
	}
	
	/**start a new element with the attributes*/
	public void startElement(String uri,String local,String qName,Attributes attributes){
		try{
			// The event goes to whatever handler is installed at this moment, which during
			// TreeSource.parse is the DocumentBoundaries wrapper.
			getContentHandler().startElement(uri,local,qName,attributes);
		}catch (SAXException e) {
			throw Exceptions.source(e);
		}
	}
	
	/**end the element*/
	public void endElement(String uri,String local,String qName){
		try{
			getContentHandler().endElement(uri,local,qName);
		}catch (SAXException e) {
			throw Exceptions.source(e);
		}
	}

	/**sets the namespace-aware*/
	public XmlParser namespaceAware(boolean b){
		// This feature URI is the same as FEATURE_NAMESPACES.
		return feature("http://xml.org/sax/features/namespaces",b);
	}
	
	/**set validation*/
	public XmlParser validating(boolean b){
		return feature(FEATURE_VALIDATION,b);
	}
	
	public XmlParser contentHandler(final ContentHandler handler){
		reader.setContentHandler(handler);
		return this;
	}
	public XmlParser dtdHandler(final DTDHandler handler){
		reader.setDTDHandler(handler);
		return this;
	}
	public XmlParser errHandler(final ErrorHandler handler){
		reader.setErrorHandler(handler);
		return this;
	}
	public XmlParser entityResolver(final EntityResolver resolver){
		reader.setEntityResolver(resolver);
		return this;
	}

	/**
	 * set parser feature. The most common feature is namespace-aware and validation.
	 *
	 * I raise an exception if the reader fails setting the feature.
	 *
	 * @param name  uri of feature
	 * @param value opt of feature
	 *
	 */
	public XmlParser feature(final String name, final boolean value){
		Debug.check(name);
		try {
			// setFeature throws SAXNotRecognizedException or SAXNotSupportedException when the
			// reader does not know the feature or cannot change it, and both are rethrown
			// unchecked.
			reader.setFeature(name,value);
		}catch (Exception e){
			throw Exceptions.source(e);
		}
		return this;
	}

	public XmlParser property(final String name, final Object value){
		try {
			reader.setProperty(name,value);
		}catch (Exception e) {
			throw Exceptions.source(e);
		}
		return this;
	}
	

	public void parse(final InputSource in){
		try {
			this.reader.parse(in);
		}catch (Exception e) {
			Exception cause=e;
			if (cause instanceof SAXException){
				SAXException saxException=(SAXException)cause;
				// A SAXException that wraps another exception is unwrapped, so an exception that a
				// handler wrapped in a SAXException reaches Exceptions.source as itself.
				if (saxException.getException()!=null)
					cause= saxException.getException();
			}
			throw Exceptions.source(cause);
		}
	}

	public void parse(final InputStream in){
		Debug.check(in);
		// The parser decodes the bytes itself, so the encoding in the XML declaration is used.
		parse(new InputSource(in));
	}


	public void parse(final Reader in){
		Debug.check(in);
		parse(new InputSource(in));
	}

	public void parse(final File file){
		FileInputStream stream=null;
		try {
			stream=new FileInputStream(file);
			parse(stream);
		}catch (Exception e) {
			throw Exceptions.source(e);
		}finally {
			// The stream opened here is closed in every case, including when the file cannot be
			// parsed.
			IoUtils.safeClose(stream);
		}
	}

	public void parseUrl(final String url){
		// The string is taken as a system ID, so the reader opens and reads the URL itself.
		parse(new InputSource(url));
	}

	public void parseString(final String xml){
		parse(new StringReader(xml));
	}
	
	public void parseFrom(final ParserSource source){
		// The source decides which events reach this parser, and it may call back into parse.
		source.parse(this);
	}

}
