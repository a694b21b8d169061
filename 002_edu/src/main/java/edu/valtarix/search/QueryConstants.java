package edu.valtarix.search;

/**
 * Names of the nodes of a query condition tree: the root "condition" node holds a "where" node
 * with the conditions and "groupby" and "orderby" nodes, each with a "fields" list of "field"
 * nodes.
 */
public interface QueryConstants{
	public static final String NODE_CONDITION = "condition";
	public static final String NODE_WHERE = "where";
	public static final String NODE_GROUPBY = "groupby";
	public static final String NODE_ORDERBY = "orderby";
	public static final String NODE_FIELDS = "fields";
	public static final String NODE_FIELD = "field";
}
