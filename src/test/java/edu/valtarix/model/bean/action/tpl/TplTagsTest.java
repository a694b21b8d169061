package edu.valtarix.model.bean.action.tpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.tools.cp.tpl.TplC;
import edu.valtarix.xml.dom.DomToTree;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The core tags of TplTags run through TplC: conditions, loops, scopes of library tags and calls,
 * and the errors of missing or unknown attributes.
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
	}

	@Test
	public void tagArgumentsStayInTheTagsScope() {
		Map args = new HashMap();
		assertEquals("<p>N</p>|", run("<c:div><c:lib namespace='t'><hello><p>${name}</p></hello></c:lib>"
				+ "<t:hello name='N'/>|${name}</c:div>", args));
		assertFalse(args.containsKey("name"));

		assertEquals("[1]|", run("<c:div><cp:compile var='f'>[${a}]</cp:compile>"
				+ "<c:call tpl:src='${f}' a='1'/>|${a}</c:div>", args));
		assertFalse(args.containsKey("a"));

		args = vars("y", "out");
		assertEquals("<p>in</p>|out", run("<c:div><c:function name='my:g' localScope='true'>"
				+ "<c:set var='y' value='in'/><p>${y}</p></c:function><my:g/>|${y}</c:div>", args));
		assertEquals("out", args.get("y"));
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
