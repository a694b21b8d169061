/*
 * Each test builds a tree with the parse helper and hands it to TplC, either running it directly
 * with an args map or compiling it with compileNode first. The args map carries input variables
 * and the $out writer in, and it receives the variables the template sets. The serialization test
 * calls AntRegistration.register before compiling a template that contains an ant:run element.
 */
package edu.valtarix.tools.cp.tpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.model.bean.action.ext.ant.AntRegistration;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * TplC: a template parsed from markup is compiled and run, writing to the "$out" writer and
 * leaving its variables in the caller's map; a compiled template serializes; strict mode refuses
 * tags it does not know.
 */
public class TplCTest {

	/**
	 * allowText(true) keeps the text between tags, such as y=${y}, as nodes of the tree.
	 */
	static TreeNode parse(String xml) {
		return DomToTree.getInstance().allowText(true).transform(xml);
	}

	@Test
	public void runWritesOutputAndLeavesVariables() {
		StringWriter out = new StringWriter();
		Map args = new HashMap();
		args.put("$out", out);
		args.put("x", "v");
		// c:set copies x into y, and then the text y=${y} is written to $out.
		new TplC().run(parse("<c:div><c:set var='y' value='${x}'/>y=${y}</c:div>"), args, null);
		assertEquals("y=v", out.toString());
		assertEquals("v", args.get("y"));
	}

	@Test
	public void compiledTemplateSerializes() throws Exception {
		AntRegistration.register();
		File file = File.createTempFile("ant", ".txt");
		file.deleteOnExit();
		// a function call (its argument list) and an inline ant target (a node expression)
		Object tpl = new TplC().compileNode(parse("<c:div>${gt(n,2)}<ant:run useEL='rt'>"
				+ "<echo file='${f}' message='${n}'/></ant:run></c:div>"), null);
		// The compiled form is written out and read back, so the run below uses only the
		// deserialized copy.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(tpl);
		out.close();
		Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		Map args = new HashMap();
		args.put("n", Integer.valueOf(3));
		args.put("f", file.getPath());
		// n is 3, so gt(n,2) gives true, which is the only text written; the echo puts 3 into the
		// temp file instead.
		assertEquals("true", new TplC().getTplOut(copy, args, null));
		assertEquals("3", new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void parsedPageKeepsItsDoctype() {
		TreeNode page = parse("<!DOCTYPE c:div><c:div><html><body>hi</body></html></c:div>");
		// The DOCTYPE is kept on the first child node and rendered with a trailing CRLF.
		assertEquals("<!DOCTYPE c:div>\r\n", page.child(0).getDocType());
	}

	@Test
	public void unknownTagPassesThroughUnlessStrict() {
		String xml = "<c:div><zz:unknown/></c:div>";
		StringWriter out = new StringWriter();
		Map args = new HashMap();
		args.put("$out", out);
		new TplC().run(parse(xml), args, null);
		// Without strict mode the unknown zz tag is written out as markup; trim drops the
		// whitespace around it.
		assertEquals("<zz:unknown/>", out.toString().trim());

		TplC strict = new TplC();
		strict.setStrictMode(true);
		try {
			strict.run(parse(xml), new HashMap(), null);
			fail();
		} catch (RuntimeException e) {
			// The message starts with the error code followed by the name of the unknown tag.
			assertTrue(e.getMessage(), e.getMessage().startsWith("odb881.CAN_err_unknown_tag::zz:unknown"));
		}
	}
}
