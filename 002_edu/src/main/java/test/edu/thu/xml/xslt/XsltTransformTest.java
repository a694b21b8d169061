/*
 * Runs an XSLT stylesheet over a template file through the JAXP TransformerFactory and collects
 * the output in a DOM. It then converts the root element to a TreeNode and dumps it. No checks are
 * made, so the result is only printed.
 */
package test.edu.thu.xml.xslt;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.io.FileReader;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import test.UnitTest;

public class XsltTransformTest extends UnitTest {

	public XsltTransformTest(){
		
	}
	public XsltTransformTest(String name){
		super(name);
	}
	public void odb255() throws Exception{
		// Absolute paths under one root; FileReader throws FileNotFoundException if either file is
		// absent.
		String root = "F:/odb257/odb258/odb259-app/odb260/",
							xsltfile = root + "odb262/xslt/odb263.odb264",
							xmlfile = root + "odb266/odb267/odb268/odb269.tpl";
		DOMResult result = new DOMResult();
		// Try-with-resources closes both readers once the transform inside the block has read
		// them.
		try (FileReader xmlreader = new FileReader(xmlfile);
				FileReader xslreader = new FileReader(xsltfile)) {
			StreamSource xmlsource = new StreamSource(xmlreader);
			StreamSource xslsource = new StreamSource(xslreader);
			Transformer transformer = TransformerFactory.newInstance().newTransformer(xslsource);
			transformer.transform(xmlsource, result);
		}
		Node doc = result.getNode();
		// With no node set on the DOMResult, the transformer creates a Document, so this cast
		// holds.
		Element root_dom = ((Document)doc).getDocumentElement();
		TreeNode root_tree = DomToTree.getInstance().allowText(true).transform(root_dom);
		root_tree.dump();
	}
	public static void main(String[] args) {
		// main runs only the method named odb255.
		UnitTest.exec(new XsltTransformTest("odb255"));
	}
}
