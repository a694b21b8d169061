/*
 * Declares how callers fetch nodes of a tree-shaped table, by table name and id or by layer code
 * and name, as one TreeNode or a list, plus string option keys.
 */
package edu.valtarix.db.tree;

import java.util.List;

/**
 * 定义了应用程序对一个树化的表格的访问方法
 */
public interface TreeAccess {
	public TreeNode getNode( String tableName,String id );
	public List getNodes( String tableName,String id );
	
	public TreeNode getNode( LayerCode layerCode,String name );
	public List getNodes( LayerCode layerCode,String name );
	
	public final static String CASCADE_INCLUDE = "cascade_include";
	public final static String CASCADE_INCLUDE_CHILD = "cascade_include_child"; 
	public final static String INCLUDE_DIRECT_SUB="include_direct_sub";
	public final static String INCLUDE_SELF_AND_DIRECT_SUB="include_self_and_direct_sub";
	
	public final static String CASCADE_OPTION_1 = "odb11616";
	public final static String CASCADE_OPTION_2 = "odb11618";
	public final static String CASCADE_OPTION_3 = "odb10925";
}
