package edu.valtarix.xml.xslt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.XmlParser;
import edu.valtarix.xml.dom.DomToTree;
import edu.valtarix.xml.dom.odb316;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;
import org.w3c.dom.Node;

/**
 * XsltSupport: what its main does (load an XML file and a stylesheet, transform, turn the result
 * into a tree) on files made here, since main reads fixed Windows paths; and file to file.
 */
public class XsltSupportTest {
	static final String XSL = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:template match='/|*'><out><xsl:for-each select='//i'><v><xsl:value-of select='.'/></v></xsl:for-each></out></xsl:template>"
			+ "</xsl:stylesheet>";

	@Test
	public void transformsLoadedDocumentsIntoATree() throws Exception {
		File dir = Files.createTempDirectory("xslt").toFile();
		File xml = write(dir, "in.xml", "<list><i>1</i><i>2</i></list>");
		File xsl = write(dir, "t.xsl", XSL);
		Node xmlDoc = odb316.getInstance().namespaceAware(true).load(xml);
		Node xsltDoc = odb316.getInstance().namespaceAware(true).load(xsl);
		// The JDK's XSLT compiler takes a stylesheet only as a whole document, not as the root
		// element that main passes.
		Node doc = XsltSupport.transform(new DOMSource(xmlDoc), new DOMSource(xsltDoc.getOwnerDocument()));
		TreeNode n = DomToTree.getInstance().allowText(true).transform(doc);
		assertEquals("out", n.getName());
		assertEquals(2, n.getChildCount());
		assertEquals("2", n.child(1).stringValue());

		File out = new File(dir, "out.xml");
		XsltSupport.transform(xml.toURI().toString(), xsl.toURI().toString(), out.toURI().toString());
		String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		assertTrue(text, text.contains("<v>1</v><v>2</v>"));
	}

	@Test
	public void aDocumentThatIsNoStylesheetRaises() throws Exception {
		Node xmlDoc = odb316.getInstance().load("<list/>");
		try {
			XsltSupport.transform(new DOMSource(xmlDoc), new DOMSource(xmlDoc));
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void registryTransformsByNodeNameAndPassesOtherNodesOn() throws Exception {
		TransformerRegistry reg = new TransformerRegistry();
		TreeNode node = XmlParser.create().parse(new StringReader("<list><i>1</i><i>2</i></list>"));
		// no transformer for the name and no default: the node comes back as it is
		assertSame(node, reg.transform(node));
		reg.register("list", TransformerFactory.newInstance().newTemplates(new StreamSource(new StringReader(XSL))));
		TreeNode out = (TreeNode) reg.transform(node);
		assertEquals("out", out.getName());
		assertEquals("2", out.child(1).stringValue());
	}

	static File write(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}
}
