package edu.valtarix.web.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.global.IType;
import edu.valtarix.global.util.Types;
import edu.valtarix.model.tree.TreeNode;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * JsTree writes a tree as a script block, through HtmlRendererAction or as an action of its own.
 */
public class JsTreeTest {

	static Map treeArgs() {
		TreeNode root = TreeNode.make("docs");
		root.appendChild(TreeNode.make("a</script>"));
		Map args = new HashMap();
		args.put(HtmlConstants.TREE_DATA, root);
		return args;
	}

	@Test
	public void rendererActionWritesTheTree() {
		StringWriter out = new StringWriter();
		// JsTree's action pattern for "show.do" is wrapped as a singleton type that
		// HtmlRendererAction renders.
		IType renderer = (IType) new Types().singletonType(new JsTree().actionPattern("show.do"));
		new HtmlRendererAction(renderer, null).doAction(treeArgs(), out, null);
		assertTrue(out.toString(), out.toString().startsWith("<script>var tree = new WebFXTree('root'"));
		assertTrue(out.toString(), out.toString().contains("new WebFXTreeItem('a\\u003c/script>'"));
	}

	@Test
	public void requestArgumentsStayInsideTheScript() {
		Map args = treeArgs();
		args.put(HtmlConstants.ROOT_NAME_ARG, "x'</script><script>alert(1)</script>");
		StringWriter out = new StringWriter();
		new JsTree().doAction(args, out, null);
		String s = out.toString();
		// split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
		// number of "</script>" tags; one means only the block's own closing tag is there.
		assertEquals(s, 1, s.split("</script>", -1).length - 1);
		assertTrue(s, s.contains("WebFXTree('x\\'\\u003c/script>"));

		// A name that is not a plain identifier is refused.
		args.put(HtmlConstants.JS_TREE_NAME_ARG, "t;alert(1)");
		try {
			new JsTree().doAction(args, new StringWriter(), null);
			fail();
		} catch (RuntimeException e) {
			assertFalse(e.getMessage(), e.getMessage() == null);
		}
	}
}
