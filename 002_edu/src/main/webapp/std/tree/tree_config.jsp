<%-- Included by the treeConfig tag: the look of the lists that tree_view.jsp writes. --%>
<style type="text/css">ul.tree, ul.tree ul { list-style: none; }</style>
