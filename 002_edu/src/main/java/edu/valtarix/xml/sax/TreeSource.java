/*
 * Replays a TreeNode tree as SAX events into an XmlParser. odb2163.navigate walks the tree and
 * calls back odb2171, odb2173 and odb2174. These send startElement and endElement, or parse a
 * node's content stream into the same handler.
 */
package edu.valtarix.xml.sax;

import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.util.odb2163;

import java.io.BufferedInputStream;
import java.io.InputStream;

import org.xml.sax.Attributes;

public class TreeSource implements ParserSource, odb2162{
	TreeNode root;
	String namespace;
	boolean recursive=true;
	/**filter for the tree node*/
	odb1900 filter=null;
	
	XmlParser parser;
	
	AttributeMap attributes;
	
	
	TreeSource(TreeNode root){
		Debug.check(root);
		this.root=root;		
		this.attributes=new AttributeMap();
	}
	
	public static TreeSource make(TreeNode root){
		return new TreeSource(root);
	}

	public TreeSource recursive(boolean b){
		this.recursive=b;
		return this;
	}
	
	public TreeSource filter(odb1900 filter){
		this.filter=filter;
		return this;
	}
	
	/* (non-Javadoc)
	 * @see edu.valtarix.xml.sax.ParserSource#parse(edu.valtarix.xml.sax.XmlParser)
	 */
	public void parse(final XmlParser parser) {
		this.parser=parser;
		final DocumentBoundaries bound=new DocumentBoundaries(parser.getContentHandler());
		// The real startDocument is sent once. The wrapper is then installed, so nested parses of
		// node content do not send document events of their own.
		bound.fireStartDocument();
		parser.contentHandler(bound);
		try{
			odb2163.navigate(this.root, this.filter, this,recursive);
		}finally {
			// The original handler is restored even if navigation throws, but in that case
			// endDocument is not sent.
			parser.contentHandler(bound.getContentHandler());
		}
		bound.fireEndDocument();
	}
	
	
	protected Attributes getAttributes(final TreeNode node){
		attributes.setSource(node.getAttributes());
		return attributes;
	}


	public boolean odb2171(Object arg) {
		TreeNode node=(TreeNode)arg;
		String name=node.getName();
		// The node name is used as both the local name and the qualified name.
		this.parser.startElement(namespace, name,name,getAttributes(node));
		return true;
	}

	public boolean odb2173(Object arg) {
		TreeNode node=(TreeNode)arg;
		String name=node.getName();
		this.parser.endElement(namespace, name,name);
		return true;
	}


	public boolean odb2174(Object node) {
		TreeNode _node=(TreeNode)node;
		Debug.trace("xml.CAN_sax_leaf::"+_node.getPath());
		InputStream in=(InputStream)_node.getContent(2);
		try{
			// Buffering provides the mark and reset support that WhitespaceProbe needs. A content
			// stream holding only whitespace is skipped, because it has no root element to parse.
			in=new BufferedInputStream(in);
			if (WhitespaceProbe.isWhitespaceOnly(in))
				return true;
			parser.parse(in);
		}finally{
			IoUtils.safeClose(in);
		}
		return true;
	}



	
}
