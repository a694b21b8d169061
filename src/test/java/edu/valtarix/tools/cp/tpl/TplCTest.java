package edu.valtarix.tools.cp.tpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * TplC: a template parsed from markup is compiled and run, writing to the "$out" writer and
 * leaving its variables in the caller's map; strict mode refuses tags it does not know.
 */
public class TplCTest {

	static TreeNode parse(String xml) {
		return DomToTree.getInstance().allowText(true).transform(xml);
	}

	@Test
	public void runWritesOutputAndLeavesVariables() {
		StringWriter out = new StringWriter();
		Map args = new HashMap();
		args.put("$out", out);
		args.put("x", "v");
		new TplC().run(parse("<c:div><c:set var='y' value='${x}'/>y=${y}</c:div>"), args, null);
		assertEquals("y=v", out.toString());
		assertEquals("v", args.get("y"));
	}

	@Test
	public void unknownTagPassesThroughUnlessStrict() {
		String xml = "<c:div><zz:unknown/></c:div>";
		StringWriter out = new StringWriter();
		Map args = new HashMap();
		args.put("$out", out);
		new TplC().run(parse(xml), args, null);
		assertEquals("<zz:unknown/>", out.toString().trim());

		TplC strict = new TplC();
		strict.setStrictMode(true);
		try {
			strict.run(parse(xml), new HashMap(), null);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("odb881.CAN_err_unknown_tag::zz:unknown"));
		}
	}
}
