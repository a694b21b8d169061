/*
 * Builds a tree from XML by running a parser whose TreeContentHandler feeds a fresh odb1901
 * target, then returns target.odb1905().
 */
package edu.valtarix.xml.sax;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.spi.odb1901;

import java.io.InputStream;

public final class TreeSaxUtil {
	public static TreeNode copy(TreeNode source, odb1900 filter){
		odb1901 target=new odb1901();
		// copy replays the source tree as SAX events, limited by filter, into a new tree.
		XmlParser.create().contentHandler(new TreeContentHandler(target)).parseFrom(TreeSource.make(source).filter(filter));
		return target.odb1905();
	}

	public static TreeNode read(final String url){
		odb1901 target=new odb1901();
		XmlParser.create().contentHandler(new TreeContentHandler(target)).parseUrl(url);
		return target.odb1905();
	}

	public static TreeNode read(final InputStream in){
		odb1901 target=new odb1901();
		XmlParser.create().contentHandler(new TreeContentHandler(target)).parse(in);
		return target.odb1905();
	}
}
