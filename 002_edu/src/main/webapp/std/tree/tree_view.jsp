<%@ page import="edu.valtarix.model.tree.TreeNode, edu.valtarix.web.tags.TreeArgs, edu.valtarix.web.tags.TreeTag, edu.valtarix.xml.XmlUtils"
%><%!
	// One item per node: its name, then its children in a nested list.
	static void writeNode(JspWriter out, TreeNode node) throws java.io.IOException {
		out.write("<li>");
		XmlUtils.encodeXml(out, node.getName());
		if (node.getChildCount() > 0) {
			out.write("<ul>");
			for (int i = 0; i < node.getChildCount(); i++)
				writeNode(out, node.getChild(i));
			out.write("</ul>");
		}
		out.write("</li>");
	}
%><%
	// TreeTag hands its attributes over in the request attribute "treeArgs"; data names the
	// attribute (request, session or application) that holds the tree.
	TreeArgs treeArgs = (TreeArgs) request.getAttribute(TreeTag.TREE_ARGS_ATTR);
	TreeNode tree = TreeNode.toNode(pageContext.findAttribute(treeArgs.getData()));
%><ul class="tree"><% if (tree != null) writeNode(out, tree); %></ul>
