package edu.valtarix.model.bean.action.tpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.app.pref.Preferences;
import edu.valtarix.model.bean.action.ext.ant.AntRegistration;
import edu.valtarix.tools.cp.tpl.TplC;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The core tags of TplTags run through TplC: conditions, loops and their exits, scopes of library
 * tags, functions and calls, the pref and ant tags, and the errors of missing or unknown attributes.
 */
public class TplTagsTest {

	/** Runs the markup with the given variables; returns the output without line breaks. */
	static String run(String xml, Map args) {
		StringWriter out = new StringWriter();
		args.put("$out", out);
		new TplC().run(DomToTree.getInstance().allowText(true).transform(xml), args, null);
		return out.toString().replaceAll("[\r\n]", "");
	}

	static Map vars(String name, Object value) {
		Map args = new HashMap();
		args.put(name, value);
		return args;
	}

	@Test
	public void conditionsTakeTheirBranch() {
		String xml = "<c:div><c:if test='${x}'>I</c:if>"
				+ "<c:choose><c:when test='${x}'>W</c:when><c:otherwise>O</c:otherwise></c:choose></c:div>";
		assertEquals("IW", run(xml, vars("x", Boolean.TRUE)));
		assertEquals("O", run(xml, vars("x", Boolean.FALSE)));
	}

	@Test
	public void forEachRunsItsBodyPerItem() {
		String xml = "<c:div><c:forEach items='${list}' var='i' varStatus='s'><p>${i}${s.index}</p></c:forEach></c:div>";
		assertEquals("<p>a0</p><p>b1</p>", run(xml, vars("list", Arrays.asList("a", "b"))));
		Map args = vars("list", new ArrayList());
		assertEquals("", run(xml, args));
		assertFalse(args.containsKey("i"));

		assertEquals("<p>1</p><p>2</p><p>3</p>",
				run("<c:div><c:forEach begin='1' end='3' var='i'><p>${i}</p></c:forEach></c:div>", new HashMap()));

		// each item runs the whole body, text and every child; c:tile hands the items to the children in turn
		assertEquals("a<p>a</p>b<p>b</p>", run("<c:div><c:forEach items='${list}' var='i'>${i}<p>${i}</p></c:forEach></c:div>",
				vars("list", Arrays.asList("a", "b"))));
		assertEquals("<p>a</p><q>b</q>", run("<c:div><c:tile items='${list}' var='i'><p>${i}</p><q>${i}</q></c:tile></c:div>",
				vars("list", Arrays.asList("a", "b"))));

		// a body of text only is the node's value
		assertEquals("p;q;r;", run("<c:div><c:forEach var='x' items='${list}'>${x};</c:forEach></c:div>",
				vars("list", Arrays.asList("p", "q", "r"))));
		assertEquals("p;q;", run("<c:div><c:tile var='x' items='${list}'>${x};</c:tile></c:div>",
				vars("list", Arrays.asList("p", "q"))));
	}

	@Test
	public void exitEndsTheLoopOfItsLabel() {
		assertEquals("0;1;2;3;after", run("<c:div><c:while test='${true}' varStatus='s' label='L'>${s.index};"
				+ "<c:if test='${gt(s.index.intValue(),2)}'><c:exit toLabel='L'/></c:if></c:while>after</c:div>", new HashMap()));
		// without toLabel the nearest loop ends; the rest of its body is skipped
		assertEquals("x|", run("<c:div><c:while test='${true}'>x<c:exit trace='${1}'/>y</c:while>|</c:div>", new HashMap()));

		// an exit to an outer loop, at b2, ends the inner loop and the outer one; nothing after it runs
		String exit = "<c:if test='${eq(o,\"b\")}'><c:if test='${eq(N,2)}'><c:exit toLabel='O'/></c:if></c:if>-";
		String[][] inner = {
				{ "<c:forEach items='${list}' var='i'>${o}${i};" + exit.replace("N", "i") + "</c:forEach>", "a1;-a2;-a3;-|b1;-b2;end" },
				{ "<c:tile items='${list}' var='i'>${o}${i};" + exit.replace("N", "i") + "</c:tile>", "a1;-|b1;end" },
				{ "<c:while test='${lt(s.index.intValue(),3)}' varStatus='s'>${o}${s.index};"
						+ exit.replace("N", "s.index.intValue()") + "</c:while>", "a0;-a1;-a2;-a3;-|b0;-b1;-b2;end" } };
		for (int k = 0; k < inner.length; k++) {
			Map args = vars("outer", Arrays.asList("a", "b", "c"));
			args.put("list", Arrays.asList(1, 2, 3));
			assertEquals(inner[k][1], run("<c:div><c:forEach items='${outer}' var='o' label='O'>" + inner[k][0]
					+ "|</c:forEach>end</c:div>", args));
		}
	}

	@Test
	public void tagArgumentsStayInTheTagsScope() {
		Map args = new HashMap();
		assertEquals("<p>N</p>|", run("<c:div><c:lib namespace='t'><hello><p>${name}</p></hello></c:lib>"
				+ "<t:hello name='N'/>|${name}</c:div>", args));
		assertFalse(args.containsKey("name"));
		// a library met again in one compilation is skipped, also one that only defines functions
		assertEquals("FF", run("<c:div><c:lib namespace='t'><two><c:lib namespace='u'><c:function name='u:f'>F</c:function>"
				+ "</c:lib><u:f/></two></c:lib><t:two/><t:two/></c:div>", new HashMap()));

		assertEquals("[1]|", run("<c:div><cp:compile var='f'>[${a}]</cp:compile>"
				+ "<c:call tpl:src='${f}' a='1'/>|${a}</c:div>", args));
		assertFalse(args.containsKey("a"));

		args = vars("y", "out");
		assertEquals("<p>in</p>|out", run("<c:div><c:function name='my:g' localScope='true'>"
				+ "<c:set var='y' value='in'/><p>${y}</p></c:function><my:g/>|${y}</c:div>", args));
		assertEquals("out", args.get("y"));

		// the attributes of a call are its variables; in a local scope they stay there
		assertEquals("[1]", run("<c:div><c:function name='my:f'>[${a}]</c:function><my:f a='1'/></c:div>", new HashMap()));
		args = vars("a", "out");
		assertEquals("[1][out2]|out", run("<c:div><c:function name='my:h' localScope='true'>[${a}]</c:function>"
				+ "<my:h a='1'/><my:h a='${a}2'/>|${a}</c:div>", args));
		assertEquals("out", args.get("a"));
	}

	@Test
	public void prefLoadPropsTakesRenamesAsOptional() {
		Map row = new HashMap();
		row.put("a", "1");
		row.put("b", "2");
		Preferences.getVars().setVar("user/0/tplTagsTest", Arrays.asList(new Object[] { row }), null);
		Map args = new HashMap();
		run("<c:div><pref:loadProps var='p' key='tplTagsTest' props='a,b'/></c:div>", args);
		assertEquals("[[1, 2]]", args.get("p").toString());
	}

	@Test
	public void antRunEvaluatesItsInlineTarget() throws Exception {
		AntRegistration.register();
		for (String useEL : new String[] { "rt", "cp" }) {
			File file = File.createTempFile("ant", ".txt");
			file.deleteOnExit();
			Map args = vars("file", file.getPath());
			args.put("msg", "hi");
			assertEquals("done", run("<c:div><ant:run useEL='" + useEL + "'><echo file='" + file.getPath()
					+ "' message='${\"m\"}${msg}'/></ant:run>done</c:div>", args));
			// rt evaluates when the template runs; cp when it is compiled, without the run's variables
			assertEquals(useEL.equals("rt") ? "mhi" : "m", new String(Files.readAllBytes(file.toPath())));
		}
	}

	@Test
	public void missingOrUnknownAttributesGiveTheirErrorCodes() {
		String[][] cases = {
				{ "<c:set value='1'/>", "odb881.CAN_err_set_no_var_or_target_arg" },
				{ "<c:if>x</c:if>", "odb881.CAN_err_no_test_arg" },
				{ "<c:forEach var='i'><p/></c:forEach>", "odb881.CAN_err_end_expr_or_items_expr_must_be_specified" },
				{ "<c:call a='1'/>", "odb881.CAN_err_call_tag_missing_tplsrc_arg" },
				{ "<c:lib><hello/></c:lib>", "odb881.CAN_err_lib_no_namespace_arg" },
				{ "<c:function name='my:f' demandArgs='a'><p/></c:function><my:f b='2'/>", "odb881.CAN_err_missing_demand_arg" },
				{ "<c:if test='${x}' bogus='1'>x</c:if>", "odb881.CAN_err_unknown_tag_attribute" } };
		for (int i = 0; i < cases.length; i++) {
			try {
				run("<c:div>" + cases[i][0] + "</c:div>", new HashMap());
				fail(cases[i][0]);
			} catch (RuntimeException e) {
				assertTrue(cases[i][0] + " " + e.getMessage(), e.getMessage().startsWith(cases[i][1] + "::"));
			}
		}
	}
}
