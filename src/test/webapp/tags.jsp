<%@ taglib prefix="v" uri="/valtarix-tags"
%><%@ page import="edu.valtarix.model.tree.TreeNode"
%><%
	// A page that uses the application's tag library; ?data= names the attribute the tree tag
	// reads. The tree tag checks it before its include, which commits the response.
	TreeNode menu = TreeNode.make("menu");
	menu.appendChild(TreeNode.make("docs"));
	menu.appendChild(TreeNode.make("files"));
	request.setAttribute("menu", menu);
	String data = request.getParameter("data") == null ? "menu" : request.getParameter("data");
%><v:tree name="menu" data="<%= data %>"/>
<v:noCache/><v:includeJs src="a.js,b.js"/><v:includeCss src="a.css"/><v:treeConfig/>
