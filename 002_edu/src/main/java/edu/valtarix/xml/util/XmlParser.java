package edu.valtarix.xml.util;

import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.IResourceSource;
import edu.valtarix.model.stg.ResourceLoader;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.spi.odb1901;
import edu.valtarix.xml.sax.TreeContentHandler;

import java.io.InputStream;
import java.io.Reader;

import org.xml.sax.InputSource;

/**
 * Parses XML resource sources into trees. A source that already holds a tree gives that tree;
 * otherwise its reader, its stream, or the text resource its system id names (loaded through the
 * loader) is parsed.
 */
public final class XmlParser
{
	static final XmlParser INSTANCE = new XmlParser();

	public static XmlParser getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Returns null when the loader finds no resource for the system id. The tree built gets the
	 * source's system id.
	 */
	public TreeNode parse(IResourceSource source, ResourceLoader loader)
	{
		Debug.check(source);
		TreeNode node = source.getTreeNode();
		if (node != null)
			return node;

		odb1901 target = new odb1901();
		edu.valtarix.xml.sax.XmlParser parser = edu.valtarix.xml.sax.XmlParser.create()
				.contentHandler(new TreeContentHandler(target));
		String systemId = source.getSystemId();
		Reader reader = source.getReader();
		InputStream in = source.getInputStream();
		if (reader != null) {
			parser.parse(reader);
		} else if (in != null) {
			InputSource is = new InputSource(in);
			is.setEncoding(source.getEncoding());
			is.setSystemId(systemId);
			parser.parse(is);
		} else {
			Debug.check(systemId);
			Debug.check(loader);
			Reader r = loader.loadTextResource(systemId);
			if (r == null)
				return null;
			try {
				InputSource is = new InputSource(r);
				is.setSystemId(systemId);
				parser.parse(is);
			} finally {
				IoUtils.safeClose(r);
			}
		}

		node = target.odb1905();
		if (node != null && systemId != null)
			node.setSystemId(systemId);
		return node;
	}
}
