/*
 * Parses XML from strings, readers, streams, files or URLs into a DOM tree and hands back its root
 * element. Each loader owns one DocumentBuilderFactory, which starts out coalescing CDATA into
 * text and dropping comments. The fluent setters either change that factory or store a resolver
 * and an error handler. Every load overload wraps its input in an InputSource and ends in
 * load(InputSource), which builds a new DocumentBuilder on each call, so settings made between
 * loads take effect on the next one.
 */
package edu.valtarix.xml.dom;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class DomLoader {
	/**
	 * Charset applied to every InputSource made from a URL or InputStream. It is static, so
	 * changing it affects all loaders; text and Reader inputs are already characters and do not
	 * get it.
	 */
	static String DEFAULT_ENCODING = "GB2312";

	/**
	 * Optional; while this or errorHandler is null, the builder keeps its own default.
	 */
	EntityResolver entityResolver;
	ErrorHandler   errorHandler;
	DocumentBuilderFactory factory;

	public DomLoader() {
		factory = DocumentBuilderFactory.newInstance();
		coalescing(true).ignoreComments(true);
	}

	/**
	 * Creates a new loader on every call, so settings made on one instance never reach another.
	 */
	public static DomLoader getInstance() {
		return new DomLoader();
	}

	public DomLoader entityResolver(EntityResolver entityResolver) {
		this.entityResolver = entityResolver;
		return this;
	}

	public DomLoader errorHandler(ErrorHandler errorHandler) {
		this.errorHandler = errorHandler;
		return this;
	}

	public DomLoader validating(boolean validating) {
		factory.setValidating(validating);
		return this;
	}

	public DomLoader namespaceAware(boolean namespaceAware) {
		factory.setNamespaceAware(namespaceAware);
		return this;
	}

	public DomLoader coalescing(boolean coalescing) {
		factory.setCoalescing(coalescing);
		return this;
	}

	public DomLoader ignoreComments(boolean ignoreComments) {
		factory.setIgnoringComments(ignoreComments);
		return this;
	}


	//*********************************************************
	// utility for XML loading.
	//*********************************************************
	public Element load(String text) {
		return load(new StringReader(text));
	}

	public Element load(URL url) {
		Debug.trace("xml.CAN_load_xml::" + url);
		InputSource is = new InputSource(url.toString());
		is.setEncoding(DEFAULT_ENCODING);
		return load(is);
	}

	public Element load(File file) {
		try {
			// Turns the file into a URL so file loads share the URL path, including its trace and
			// encoding; any failure is rethrown through Exceptions.source.
			URL url = file.toURL();
			return load(url);
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public Element load(InputStream in) {
		InputSource source = new InputSource(in);
		source.setEncoding(DEFAULT_ENCODING);
		return load(source);
	}

	public Element load(InputSource in) {
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			if (entityResolver != null) {
				builder.setEntityResolver(entityResolver);
			}
			if (errorHandler != null) {
				builder.setErrorHandler(errorHandler);
			}
			Document document = builder.parse(in);
			// Merges adjacent text nodes so callers reading getFirstChild see one text node rather
			// than fragments.
			document.normalize();
			return document.getDocumentElement();
		} catch (SAXParseException e) {
			// Logs the system id, line and column before rethrowing, because the wrapped exception
			// may not carry the position.
			String msg = "xml.CAN_err_xml_parse_error::" + e.getSystemId() + ",line=" + e.getLineNumber() + ",column=" + e.getColumnNumber();
			Debug.traceErr(msg);
			throw Exceptions.source(e);
		} catch (IOException e) {
			// A missing file or resource returns null instead of throwing, so callers of every
			// load overload must check for null.
			if (e instanceof FileNotFoundException) {
				return null;
			}
			throw Exceptions.source(e);
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public Element load(Reader reader) {
		return load(new InputSource(reader));
	}
}
