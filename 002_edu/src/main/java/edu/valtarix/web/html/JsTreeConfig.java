/*
 * Settings for one JsTree render. By default the names are tree, root and id, there is no expand
 * target, the root action is empty text, and labels are node names.
 */
package edu.valtarix.web.html;

class JsTreeConfig implements HtmlConstants{
	
	String rootName=ROOT_NAME;
	
	String jsTreeName=TREE_NAME;
	
	String markName=ID_NAME;

	String expandNode=null;
	

	String style;

	String rootIcon;

	String folderIcon;

	String parentIcon;

	String leafIcon;

	ValuePattern rootActionPattern=NullPattern.INSTANCE;

	ValuePattern actionPattern;

	ValuePattern nodeNamePattern=NodeNamePattern.INSTANCE;

	
	

}
