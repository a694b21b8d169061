/*
 * Runs an IQuery against a data source in one of three ways. exists gives a boolean, findOne gives
 * a single Object and findMany gives an IPageViewer. Each call takes an ICancelMonitor along with
 * the query. parseQuery binds a query and an rt argument ahead of time into an IPreparedQuery. Its
 * own exists, findOne and findMany then take only the monitor. The TYPE_ constants are fixed
 * string names shared with the code that implements this interface.
 */
package edu.valtarix.search;

import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.service.ICancelMonitor;

public interface IQueriable{
	/**
	 * These constants are compile-time String names. Implementations compare them by value, so
	 * changing one affects every user.
	 */
	public static final String TYPE_OBJECT = "object";
	public static final String TYPE_STRING = "string";
	public static final String TYPE_NUMBER = "number";
	public static final String TYPE_DATE = "date";
	
	public static final String TYPE_MAP = "map";
	public static final String TYPE_LIST = "list";
	
	public static final String TYPE_STRING_LIST = "stringList";
	public static final String TYPE_MATRIX = "matrix";
	
	public static final String TYPE_ROW_MAP = "rowMap";
	public static final String TYPE_ROW_LIST = "rowList";
	
	public static final String TYPE_GETTER_LIST = "getterList";
	public static final String TYPE_ROW_MAP_MATRIX = "rowMapMatrix";
	
	public static final String TYPE_GETTER_MATRIX = "getterListMatrix";	

	public static final String TYPE_TREE_NODE = "treeNode";
	public static final String TYPE_TREE = "tree";	
	public static final String TYPE_TREE_NODE_LIST = "treeNodeList";	
	
	public boolean exists( IQuery query, ICancelMonitor monitor );
	/**
	 * findOne and findMany take an untyped rt argument along with the query, as parseQuery does.
	 */
	public Object findOne( Object rt, IQuery query, ICancelMonitor monitor );
	public IPageViewer findMany( Object rt, IQuery query, ICancelMonitor monitor );

	public IPreparedQuery parseQuery( Object rt, IQuery query );	
}
