/*
 * Turns a TreeNode into a script block that builds a WebFXTree in the browser: one variable for
 * the root, then one per descendant, each added to its parent's variable. Settings live in a
 * JsTreeConfig held by the instance and filled by the fluent setters or setConfig; doAction merges
 * them with request arguments through prepareArgs, while render uses the held config as it is. The
 * tree comes from the constructor or, failing that, the treeData argument. One counter on the
 * instance numbers the generated variable names, and children whose mark attribute equals
 * expandNode are collected so the script can expand them.
 */
package edu.valtarix.web.html;

import edu.valtarix.config.IConfigInfo;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.Variant;
import edu.valtarix.model.bean.custom.CustomBeanAction;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A bean action which is used to re-generate the tree. When receive an request
 * at the server side, this class generate the element for a tree which can be
 * interpreted by javascript.
 */

public class JsTree extends CustomBeanAction implements HtmlRenderer,
		HtmlConstants {

	private static final long serialVersionUID = -6161134657878953837L;

	// when this field is assigned, do not use the treeData parameter
	TreeNode tree;

	/**
	 * Counter behind both generateId and nextNodeName; nothing resets it, so names keep rising
	 * across renders on the same instance, and clone returns this same instance.
	 */
	int count = 0;

	JsTreeConfig config = new JsTreeConfig();

	public JsTree() {
	}

	/**
	 * A null node is only reported by a trace and is still stored, so getTree then falls back to
	 * the treeData argument.
	 */
	public JsTree(TreeNode node) {
		if (node == null) {
			Debug.traceErr("js.CAN_err_null_tree_node");
		}
		tree = node;
	}

	public JsTree rootIcon(String icon) {
		config.rootIcon = icon;
		return this;
	}

	public JsTree folderIcon(String icon) {
		config.folderIcon = icon;
		return this;
	}

	public JsTree parentIcon(String icon) {
		config.parentIcon = icon;
		return this;
	}

	public JsTree leafIcon(String icon) {
		config.leafIcon = icon;
		return this;
	}

	public JsTree style(String style) {
		config.style = style;
		return this;
	}

	public JsTree rootActionPattern(String rootActionPattern) {
		config.rootActionPattern = new TemplatePattern(rootActionPattern);
		return this;
	}

	public JsTree actionPattern(String actionPattern) {
		// Both string overloads wrap the text in a TemplatePattern and pass it to the ValuePattern
		// overload, which rejects null through Debug.check.
		return actionPattern(new TemplatePattern(actionPattern));
	}

	public JsTree rootName(String rootName) {
		config.rootName = rootName;
		return this;
	}

	public JsTree jsTreeName(String jsTreeName) {
		Debug.check(jsTreeName);
		config.jsTreeName = jsTreeName;
		return this;
	}

	public JsTree expandNode(String expandNode) {
		Debug.check(expandNode);
		config.expandNode = expandNode;
		return this;
	}

	public JsTree markName(String markName) {
		Debug.check(markName);
		config.markName = markName;
		return this;
	}

	public JsTree nodeNamePattern(String nodeNamePattern) {
		return nodeNamePattern(new TemplatePattern(nodeNamePattern));
	}

	public JsTree actionPattern(ValuePattern actionPattern) {
		Debug.check(actionPattern);
		config.actionPattern = actionPattern;
		return this;
	}

	public JsTree nodeNamePattern(ValuePattern namePattern) {
		Debug.check(namePattern);
		config.nodeNamePattern = namePattern;
		return this;
	}

	/**
	 * Increments before building the name, so on a fresh instance the first name ends in 1; with
	 * count at 4 the result ends in 5.
	 */
	String nextNodeName() {
		count++;
		return "odb3762" + count;
	}

	/**
	 * A missing key becomes NullPattern, which evaluates to empty text; a ValuePattern is used as
	 * given, and any other value becomes a TemplatePattern built from its toString.
	 */
	ValuePattern patternArg(Map args, String argName) {
		Object ptn = args.get(argName);
		if (ptn == null) {
			ptn = NullPattern.INSTANCE;
		}
		if (ptn instanceof ValuePattern) {
			return (ValuePattern) ptn;
		} else {
			return new TemplatePattern(ptn.toString());
		}
	}

	/**
	 * Builds a new config for each call, so request arguments do not change the held one. rootName
	 * and jsTreeName come from the arguments, with the held values as the fallback; expandNode and
	 * markName come only from the held config; a pattern held on the instance wins over one given
	 * in the arguments.
	 */
	public JsTreeConfig prepareArgs(Map args) {
		JsTreeConfig rcfg = new JsTreeConfig();
		rcfg.rootName = Variant.valueOf(args.get(ROOT_NAME_ARG)).stripedStringValue(
				config.rootName);
		rcfg.jsTreeName = Variant.valueOf(args.get(JS_TREE_NAME_ARG)).stripedStringValue(
				config.jsTreeName);
		// The tree name is written into the script as a variable, so only an identifier is taken.
		if (!rcfg.jsTreeName.matches("[A-Za-z_$][\\w$]*")) {
			throw Exceptions.code("web.CAN_err_jstree_invalid_name").param(rcfg.jsTreeName);
		}
		rcfg.expandNode = config.expandNode;
		rcfg.markName = config.markName;
		rcfg.actionPattern = config.actionPattern;
		if (rcfg.actionPattern == null) {
			rcfg.actionPattern = patternArg(args, ACTION_PATTERN_ARG);
		}

		// When neither the instance nor the arguments supply a root action pattern, the item
		// action pattern is reused for the root.
		rcfg.rootActionPattern = config.rootActionPattern;
		if (rcfg.rootActionPattern == null) {
			Object ptn = args.get(ROOT_ACTION_PATTERN_ARG);
			if (ptn == null) {
				ptn = rcfg.actionPattern;
			}
			if (ptn instanceof ValuePattern) {
				rcfg.rootActionPattern = (ValuePattern) ptn;
			} else {
				rcfg.rootActionPattern = new TemplatePattern(ptn.toString());
			}
		}

		rcfg.nodeNamePattern = config.nodeNamePattern;
		if (rcfg.nodeNamePattern == null) {
			// This literal key equals NAME_PATTERN_ARG; without it, each item is labelled with its
			// node name through NodeNamePattern.
			Object ptn = args.get("namePattern");
			if (ptn == null) {
				ptn = NodeNamePattern.INSTANCE;
			}
			if (ptn instanceof ValuePattern) {
				rcfg.nodeNamePattern = (ValuePattern) ptn;
			} else {
				rcfg.nodeNamePattern = new TemplatePattern(ptn.toString());
			}
		}

		return rcfg;

	}

	public void _render(JsTreeConfig cfg, TreeNode rootNode, Map args,
			Writer out, List expandNodeIds) throws IOException {

		out.write("<script>");
		int rootNodeVar = generateId();
		rootNodeVar++;
		// The root's action is the root pattern evaluated on the root node itself, while its label
		// is the fixed rootName rather than a pattern result.
		String action = cfg.rootActionPattern.evaluate(rootNode);
		out.write("var ");
		out.write(cfg.jsTreeName);
		out.write(
				" = new WebFXTree('");
		// Quoted text goes through jsString, while the tree name is written bare as a script
		// variable name.
		out.write(jsString(cfg.rootName));
		out.write("',\"");
		out.write(jsString(action));
		out.write("\");\n");
		// Children are written depth first under the root variable; any that match expandNode are
		// appended to expandNodeIds as they are met.
		renderNode(cfg, rootNode, cfg.jsTreeName, out, expandNodeIds);
		out.write(" document.write(");
		out.write(cfg.jsTreeName);
		out.write(");\r\n");
		Debug.traceErr("odb3768====" + expandNodeIds.toString());
		// Only the first collected id is expanded; when nothing matched, no expand code is
		// written.
		if (expandNodeIds.size() != 0) {
			writeExpand(cfg, rootNode, args, out, expandNodeIds);
		}
		out.write("</script>");
	}

	// expands the first marked node and then each of its ancestors
	void writeExpand(JsTreeConfig cfg, TreeNode rootNode, Map args,
			Writer out, List expandNodeIds) throws IOException {
		// The id is a generated variable name, so the emitted loop walks up parentNode in the
		// script, reassigning that variable and expanding each ancestor until the root is reached.
		String expandNode = expandNodeIds.get(0).toString();
		if (expandNode != null) {
			out.write(expandNode + ".expand();\n");
			out.write("while(" + expandNode + ".parentNode!=null){\n");
			out.write(expandNode + ".parentNode.expand();\n");
			out.write(expandNode + "=" + expandNode + ".parentNode;\n");
			out.write("}");

		}
	}

	/**
	 * A tree set on the instance takes precedence; otherwise treeData is converted by
	 * TreeNode.toNode, and a null map or a missing key yields null.
	 */
	public TreeNode getTree(Map args) {
		if (tree != null) {
			return tree;
		}
		if (args == null) {
			return null;
		}
		Object o = args.get(TREE_DATA);
		if (o == null) {
			return null;
		}
		TreeNode node = TreeNode.toNode(o);

		return node;
	}

	/**
	 * Uses the held config without prepareArgs, and a fresh list that is filled only when the held
	 * config has expandNode set.
	 */
	public void render(Map gvsParam, Writer out) throws IOException {
		List l = new ArrayList(0);
		_render(config, getTree(gvsParam), gvsParam, out, l);

	}

	public int generateId() {
		return count++;
	}

	/**
	 * Writes one variable per child of node, adds it to parentId, and recurses into children that
	 * have children of their own, so the output follows depth-first child order.
	 */
	public void renderNode(JsTreeConfig cfg, TreeNode node, String parentId,
			Writer out, List expandNodeIds) throws IOException {
		String nodeName;
		String action = cfg.actionPattern.evaluate(node);
		int cc = node.getChildCount();
		for (int i = 0; i < cc; i++) {
			TreeNode kid = node.child(i);
			String nodeVar = nextNodeName();
			String d;
			if (cfg.expandNode != null) {
				// A child whose mark attribute equals expandNode has its variable name recorded;
				// several may be recorded, but writeExpand uses only the first.
				d = kid.attribute(cfg.markName).stringValue("");
				Debug.traceErr("odb3775======" + d);
				Debug.traceErr("odb3776=======" + nodeVar);
				if (d.equals(cfg.expandNode)) {
					expandNodeIds.add(nodeVar);
					d = "";
				}
			}

			action = cfg.actionPattern.evaluate(kid);
			nodeName = cfg.nodeNamePattern.evaluate(kid);
			// A null label skips this child and its whole subtree, leaving only a trace.
			if (kid == null || nodeName == null) {
				Debug.traceErr("odb3777.CAN_err_null_child");
			} else {
				// A label containing "{" is traced and then shown as empty text.
				if (nodeName.indexOf("{") >= 0) {
					Debug.traceErr(nodeName);
					nodeName = "";
				}
				out.write("var ");
				out.write(nodeVar);
				
				out
						.write(" = new WebFXTreeItem('");
				out.write(jsString(nodeName));
				out.write("',\"");
				out.write(jsString(action));
				out.write("\");\n");
				out.write(parentId);
				out.write(".add(");
				out.write(nodeVar);
				out.write(");\n");
				if (node.child(i).hasChild()) {
					renderNode(cfg, node.child(i), nodeVar, out, expandNodeIds);
				}
			}

		}
	}

	/**
	 * A value for a string literal of the script block: escaped as StringUtils.escape does, and
	 * with each "<" as \\u003c so that a "</script>" in the value cannot end the block.
	 */
	static String jsString(String s) {
		s = StringUtils.escape(s);
		return s == null ? null : s.replace("<", "\\u003c");
	}

	/**
	 * Reads the three patterns and four icons from children of the config node named like the
	 * setters; a null stripped value leaves that setting as it was.
	 */
	public void setConfig(IConfigInfo cfg) {
		if (!(cfg instanceof IXObject)) {
			throw Exceptions.code("web.CAN_err_jstree_unknown_config_type")
					.param(cfg);
		}
		TreeNode node = ((IXObject) cfg).toNode();
		String v = node.child("rootActionPattern").stripedStringValue();
		if (v != null) {
			rootActionPattern(v);
		}
		v = node.child("actionPattern").stripedStringValue();
		if (v != null) {
			actionPattern(v);
		}
		v = node.child("namePattern").stripedStringValue();
		if (v != null) {
			nodeNamePattern(v);
		}

		v = node.child("rootIcon").stripedStringValue();
		if (v != null) {
			rootIcon(v);
		}
		v = node.child("folderIcon").stripedStringValue();
		if (v != null) {
			folderIcon(v);
		}
		v = node.child("parentIcon").stripedStringValue();
		if (v != null) {
			parentIcon(v);
		}
		v = node.child("leafIcon").stripedStringValue();
		if (v != null) {
			leafIcon(v);
		}
	}

	/**
	 * Returns the same instance, so every copy shares its config, tree and counter.
	 */
	public Object clone() {
		return this;
	}

	/**
	 * Each request gets its own merged config and expand list, while the tree and the counter
	 * belong to the instance.
	 */
	public void doAction(Map args, Writer out, IServiceContext ctx) {
		JsTreeConfig cfg;
		try {
			cfg = prepareArgs(args);
			List expandNodeIds = new ArrayList(1);
			_render(cfg, getTree(args), args, out, expandNodeIds);
		} catch (IOException e) {
			throw Exceptions.source(e); 
		}
		return;
	}

}
