/*
 * Tests ExpressionParser through test round-trips, evaluate and evaluateTemplate against a Map
 * context, evaluateTemplateXml and parseList. It also checks the error keys raised for malformed
 * text. Each error case only checks that the exception message contains its key, so the wording
 * around the key can change.
 */
package edu.valtarix.java.odb840;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.xml.odb1745;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The expression parser: its self-check, template evaluation and the errors it raises.
 */
public class ExpressionParserTest {

	/**
	 * The checks of main, run one by one: main itself stops at "x${x}:${z}", whose expected text
	 * holds a hidden name in place of "xz".
	 */
	@Test
	public void selfCheckExpressionsRoundTripAndEvaluate() {
		ExpressionParser p = new ExpressionParser();
		// Each must pass p.test; the set covers a $ name, non-ASCII identifiers, call chains,
		// indexing and a quoted argument.
		String[] exprs = { "$user_id", "\u4e2dx.f\u4e2d(3,y)", "x().m(3)", "x.a[t3].b", "nvl(x,y)", "url(\"a\")" };
		for (int i = 0; i < exprs.length; i++)
			assertTrue(exprs[i], p.test(exprs[i]));
		Map vars = new HashMap();
		vars.put("s", "str");
		vars.put("b", Boolean.TRUE);
		Map ctx = new HashMap();
		ctx.put("x", "z");
		ctx.put("z", "t");
		ctx.put("v", vars);
		ctx.put("t", new odb1745(" &nbsp;"));
		assertEquals("str", p.evaluateTemplate(ctx, "${v.s}"));
		assertEquals("true", p.evaluateTemplate(ctx, "${v['b']}"));
		// Each ${} is evaluated once against ctx, ${x} giving z and ${z} giving t, while the
		// literal x and colon are kept, which gives xz:t.
		assertEquals("xz:t", p.evaluateTemplate(ctx, "x${x}:${z}"));
		// The literal < in the template is escaped to &lt;, while the odb1745 value is inserted
		// unchanged as " &nbsp;".
		assertEquals("a &nbsp;&lt;", p.evaluateTemplateXml(ctx, "a${t}<"));
		assertEquals(3, new odb4537(p.parseList("a,x.y,z()")).odb8413().size());
	}

	@Test
	public void xmlDecodeUndoesXmlEncode() {
		Map ctx = new HashMap();
		ctx.put("s", "a<b & \"c\"");
		assertEquals("a<b & \"c\"", ExpressionParser.getInstance().evaluate(ctx, "xmldecode(xmlencode(s))"));
	}

	@Test
	public void literalsNamesAndListsFollowTheirRules() {
		ExpressionParser p = ExpressionParser.getInstance();
		Map ctx = new HashMap();
		// A key beginning with $ and the word null are both looked up as names, whereas false
		// evaluates to a Boolean literal.
		ctx.put("$id", "7");
		ctx.put("null", "n");
		assertEquals("7", p.evaluate(ctx, "$id"));
		assertEquals("n", p.evaluate(ctx, "null"));
		assertEquals(Boolean.FALSE, p.evaluate(ctx, "false"));
		assertEquals("a\"b", p.evaluate(ctx, "'a\"b'"));
		assertEquals("no vars", p.evaluateTemplate(ctx, "no vars"));
		List items = p.parseList("a; b ,c");
		assertEquals(3, items.size());
		// An empty list text gives null rather than an empty list.
		assertEquals(null, p.parseList(""));
	}

	@Test
	public void trailingBlanksEndTheExpression() {
		assertEquals("a", ExpressionParser.getInstance().parseExpression("'a' ").evaluate(new HashMap()));
	}

	@Test
	public void malformedTextRaisesItsError() {
		ExpressionParser p = ExpressionParser.getInstance();
		Map ctx = new HashMap();
		for (String[] c : Arrays.asList(new String[][] {
				{ "a b", "CAN_err_parser_expr_not_end" },
				{ "'abc", "CAN_err_parser_quote_not_matched" },
				{ "{x", "CAN_err_parser_token_brace_not_matched" },
				{ "{ }", "CAN_err_parser_null_ext_token" },
				{ "a,b", "CAN_err_parser_expr_not_end" } })) {
			try {
				p.parseExpression(c[0]);
				fail(c[0]);
			} catch (RuntimeException e) {
				assertTrue(c[0] + ": " + e.getMessage(), e.getMessage().contains(c[1]));
			}
		}
		for (String[] c : Arrays.asList(new String[][] {
				{ "x ${a", "CAN_err_parser_brace_not_matched" },
				{ "x ${a b}", "CAN_err_parser_invalid_token" } })) {
			try {
				p.evaluateTemplate(ctx, c[0]);
				fail(c[0]);
			} catch (RuntimeException e) {
				assertTrue(c[0] + ": " + e.getMessage(), e.getMessage().contains(c[1]));
			}
		}
	}
}
