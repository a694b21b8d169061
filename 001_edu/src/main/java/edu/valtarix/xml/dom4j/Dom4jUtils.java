/*
 * Parses XML from streams, files, strings and the classpath into root Elements, and writes
 * Elements back out as indented text or to files. Each parser here is given IgnoreEntityResolver,
 * and parse or write failures are rethrown through Exceptions.source. The stream and file loaders
 * also drop comments, strip whitespace-only text and merge adjacent text, while the string loaders
 * keep the reader defaults. splitChildText and setChildText read and write a comma list held in a
 * named child element.
 */
package edu.valtarix.xml.dom4j;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.DocumentType;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.InputSource;

/**
 * Utils functions to handle Dom4J object.
 */
public class Dom4jUtils {
    /**
     * Do not check encoding and resolve entity references.
     * 
     * @param is
     *            The resource of xml.
     * @return the load Element object.
     */
    public static Element load(InputSource is) {
        // Adjacent text is merged and whitespace-only text dropped during the read, then normalize
        // merges any text nodes still adjacent, so each text run ends up as one node.
        SAXReader rd = new SAXReader();
        try {
            rd.setMergeAdjacentText(true);
            rd.setEncoding(null);
            rd.setStripWhitespaceText(true);
            rd.setValidation(false);
            rd.setIgnoreComments(true);
            rd.setEntityResolver(IgnoreEntityResolver.SINGLETON);

            Document doc = rd.read(is);

            doc.normalize();

            return doc.getRootElement();
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    /**
     * Do not check encoding and resolve entity references.
     * 
     * @param file
     *            The file that has xml content.
     * @return the load Element object.
     */
    public static Element load(File file) {
        // Same reader settings as the InputSource loader; only the source differs.
        SAXReader rd = new SAXReader();
        try {
            rd.setMergeAdjacentText(true);
            rd.setEncoding(null);
            rd.setStripWhitespaceText(true);
            rd.setValidation(false);
            rd.setIgnoreComments(true);
            rd.setEntityResolver(IgnoreEntityResolver.SINGLETON);

            Document doc = rd.read(file);

            doc.normalize();

            return doc.getRootElement();
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    /**
     * Comments and whitespace-only text are kept here, because apart from the entity resolver the
     * reader keeps its default settings.
     */
    public static Element load(String text) {
        try {
            SAXReader reader = new SAXReader();
            // external entities are not resolved
            reader.setEntityResolver(IgnoreEntityResolver.SINGLETON);
            Document doc = reader.read(new StringReader(text));
            doc.normalize();
            return doc.getRootElement();
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    public static Element loadFromClassPath(String path) {
        // The path is resolved as Class.getResourceAsStream does, relative to this class's package
        // unless it starts with a slash; the finally closes the stream even when loading throws.
        InputStream is = Dom4jUtils.class.getResourceAsStream(path);
        try {
            return load(new InputSource(is));
        } finally {
            IoUtils.safeClose(is);
        }
    }

    /**
     * Parses the text using the encoding declared in its xml declaration.
     */
    public static Element load(String systemId, String text) {
        // The encoding taken from the text's own declaration is set on the source and, when the
        // parsed document reports none, recorded on the document.
        Document result = null;
        SAXReader reader = new SAXReader();
        // external entities are not resolved
        reader.setEntityResolver(IgnoreEntityResolver.SINGLETON);

        String encoding = getEncoding(text);

        InputSource source = new InputSource(new StringReader(text));
        source.setEncoding(encoding);
        source.setSystemId(systemId);
        try {
            result = reader.read(source);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
        // if the document reports no XMLEncoding, use the declared one
        if ((result.getXMLEncoding() == null)) {
            result.setXMLEncoding(encoding);
        }
        return result.getRootElement();
    }

    /**
     * Derives the encoding from the xml declaration of an XML string.
     * 
     * @param text
     *            The text of the XML document to interrogate
     * @return The encoding as a String or null if none.
     */
    public static String getEncoding(String text) {
        // Example: '<?xml version="1.0" encoding="UTF-8"?><a/>' is cut at the first '?>' and split
        // on spaces, '=' and quotes into <?xml, version, 1.0, encoding, UTF-8, so UTF-8 is
        // returned; text not starting with '<?xml' after trimming, or 'encoding' with no token
        // after it, gives null.
        String result = null;
        String xml = text.trim();

        if (xml.startsWith("<?xml")) {
            // ends at the first ?>
            int end = xml.indexOf("?>");
            String sub = xml.substring(0, end);
            StringTokenizer tokens = new StringTokenizer(sub, " =\"'");

            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();

                if ("encoding".equals(token)) {
                    if (tokens.hasMoreTokens()) {
                        result = tokens.nextToken();
                    }

                    break;
                }
            }
        }

        return result;
    }

    /**
     * The element must belong to a document; null is returned when that document has no DOCTYPE.
     */
    public static String getDocTypeDeclaration(Element elm) {
        Document doc = elm.getDocument();
        return getDocTypeDeclaration(doc);
    }

    public static String getDocTypeDeclaration(Document doc) {
        DocumentType docType = doc.getDocType();
        if (docType == null)
            return null;
        return docType.asXML();
    }

    public static Element createElement(String name) {
        return DocumentHelper.createElement(name);
    }

    /**
     * Print prettier xml (add blank lines and indent spaces).
     * 
     * @param elm
     * @param out
     */
    public static void prettyPrint(Element elm, Writer out) {
        // Indents by two spaces with newlines; out is flushed but not closed, so the caller keeps
        // ownership of it.
        OutputFormat fmt = null;
        XMLWriter writer = null;
        try {
            fmt = new OutputFormat();
            fmt.setIndent(true);
            fmt.setNewLineAfterDeclaration(true);
            fmt.setIndentSize(2);
            fmt.setNewlines(true);

            writer = new XMLWriter(out, fmt);
            writer.write(elm);
            writer.flush();
        } catch (IOException e) {
            throw Exceptions.source(e);
        }
    }

    public static String getPrettyXml(Element elm) {
        StringWriter out = new StringWriter();
        prettyPrint(elm, out);
        return out.toString();
    }

    public static void saveTo(Element elm, File file) {
        FileOutputStream out = null;
        try {
            // The file is overwritten and the output is both encoded and declared as gb2312;
            // startDocument writes the XML declaration before the element and endDocument closes
            // the document.
            out = new FileOutputStream(file);
            OutputFormat fmt = new OutputFormat();
            fmt.setIndent(true);
            fmt.setEncoding("gb2312");

            fmt.setNewLineAfterDeclaration(true);
            fmt.setIndentSize(2);
            fmt.setNewlines(true);

            XMLWriter writer = new XMLWriter(out, fmt);
            writer.startDocument();
            writer.write(elm);
            writer.endDocument();
            writer.flush();
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(out);
        }
    }

    public static List splitChildText(final Element elm,
            final String childName) {

        // Returns null when there is no such child; otherwise StringUtils.split drops empty pieces
        // but keeps spaces, so "a,,b" gives a and b while "a, b" gives "a" and " b", and the list
        // is fixed-size.
        final String text = elm.elementText(childName);
        if (text == null)
            return null;

        final String[] list = StringUtils.split(text, ",");
        return Arrays.asList(list);
    }

    public static void setChildText(final Element elm,
            final String childName, String value) {

        // A null value clears the text rather than removing the child; the first child with the
        // name is reused, otherwise one is appended.
        if (value == null)
            value = "";

        Element child = elm.element(childName);
        if (child == null) {
            child = elm.addElement(childName);
        }

        child.setText(value);
    }
}
