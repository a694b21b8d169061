/*
 * Shared string names: the map keys that the tree and option actions read from their argument map,
 * such as treeData, rootName and options, and the default names tree, root and id used by
 * JsTreeConfig.
 */
package edu.valtarix.web.html;

public interface HtmlConstants {

	String TREE_NAME = "tree";

	String ROOT_NAME = "root";

	String ID_NAME = "id";

	String TREE_DATA = "treeData";

	String ROOT_NAME_ARG = "rootName";
	
	String JS_TREE_NAME_ARG="jsTreeName";

	String ROOT_ACTION_PATTERN_ARG = "rootActionPattern";

	String ACTION_PATTERN_ARG = "actionPattern";
	
	String NAME_PATTERN_ARG = "namePattern";

	String ROOT_ICON_ARG = "rootIcon";

	String FOLDER_ICON_ARG = "folderIcon";

	String PARENT_ICON_ARG = "parentIcon";

	String LEAF_ICON_ARG = "leafIcon";

	String NAME_ARG="name";
	
	String OPTIONS_ARG="options";
	
	String SELECTED_ARG="selected";
	
	String SELECT_ARG="select";

}
