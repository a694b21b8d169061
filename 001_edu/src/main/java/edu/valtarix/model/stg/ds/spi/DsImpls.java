package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.table.IRowVisitor;
import edu.valtarix.model.data.table.ITableVisitor;
import edu.valtarix.model.data.table.TableToListVisitor;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.IConditionQuery;
import edu.valtarix.search.IQueriable;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.spi.FieldQuery;
import edu.valtarix.set.list.GetterList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of DataSourceImpl: they turn the field names of a query, given by the data source's
 * field names, into the base names that its provider knows, and a result type name into the
 * visitor that shapes the provider's rows under the field names again.
 */
public class DsImpls {

	/**
	 * Renames in place, in the whole condition tree of query (where, order by, group by), each
	 * field name to its base name. A name that is no field of dsMeta is kept as it is when
	 * keepUnknown is set, else it throws. A query without a condition tree is left as it is.
	 */
	public static void transformCondition(IQuery query, DataSourceMetaImpl dsMeta, boolean keepUnknown) {
		if (!(query instanceof IConditionQuery))
			return;
		transformNames(((IConditionQuery) query).getCondition(), dsMeta, keepUnknown);
	}

	static void transformNames(TreeNode node, DataSourceMetaImpl dsMeta, boolean keepUnknown) {
		Object name = node.getAttribute(DsConstants.NAME_NAME);
		if (name instanceof String) {
			if (dsMeta.containsField((String) name))
				node.setAttribute(DsConstants.NAME_NAME, dsMeta.getBaseName((String) name));
			else if (!keepUnknown)
				throw Exceptions.code("ds.CAN_err_ds_no_field").param(name).param(dsMeta.getDataSourceName());
		}
		for (int i = 0, n = node.getChildCount(); i < n; i++)
			transformNames(node.child(i), dsMeta, keepUnknown);
	}

	/**
	 * Sets the fields of query to their base names and returns the field names as they were
	 * given (a new list); null when the query has no field list.
	 */
	public static List transformFields(IQuery query, DataSourceMetaImpl dsMeta) {
		if (!(query instanceof FieldQuery))
			return null;
		FieldQuery q = (FieldQuery) query;
		List fields = q.getFields();
		if (fields == null)
			return null;
		List names = new ArrayList(fields);
		List baseNames = new ArrayList(fields.size());
		for (int i = 0, n = fields.size(); i < n; i++) {
			Object fld = fields.get(i);
			baseNames.add(fld instanceof String ? dsMeta.getBaseName((String) fld) : fld);
		}
		q.setFields(baseNames);
		return names;
	}

	/**
	 * The visitor that gives the result named by resultType with rows headed by fieldNames:
	 * an IRowVisitor for the one-row types (object, string, number, date, rowList, rowMap,
	 * getterList, treeNode, and null as string), a TableToListVisitor for the list types (matrix,
	 * list, stringList, getterListMatrix, rowMapMatrix, treeNodeList), and for tree (given dsMeta)
	 * a LayerTreeVisitor. Each value first goes through the outTransformer of its field in dsMeta,
	 * when dsMeta is given. A visitor is returned as it is; any other type throws.
	 */
	public static Object transformResultType(Object resultType, List fieldNames, DataSourceMetaImpl dsMeta) {
		if (resultType instanceof IRowVisitor || resultType instanceof ITableVisitor)
			return resultType;
		String type = resultType == null ? IQueriable.TYPE_STRING : resultType.toString();
		if (type.equals(IQueriable.TYPE_OBJECT) || type.equals(IQueriable.TYPE_STRING) || type.equals(IQueriable.TYPE_NUMBER)
				|| type.equals(IQueriable.TYPE_DATE) || type.equals(IQueriable.TYPE_ROW_LIST) || type.equals(IQueriable.TYPE_ROW_MAP)
				|| type.equals(IQueriable.TYPE_GETTER_LIST) || type.equals(IQueriable.TYPE_TREE_NODE))
			return new ResultRowVisitor(type, fieldNames, dsMeta);
		if (type.equals(IQueriable.TYPE_MATRIX))
			return new TableToListVisitor(new ResultRowVisitor(IQueriable.TYPE_ROW_LIST, fieldNames, dsMeta));
		if (type.equals(IQueriable.TYPE_LIST))
			return new TableToListVisitor(new ResultRowVisitor(IQueriable.TYPE_OBJECT, fieldNames, dsMeta));
		if (type.equals(IQueriable.TYPE_STRING_LIST))
			return new TableToListVisitor(new ResultRowVisitor(IQueriable.TYPE_STRING, fieldNames, dsMeta));
		if (type.equals(IQueriable.TYPE_GETTER_MATRIX))
			return new TableToListVisitor(new ResultRowVisitor(IQueriable.TYPE_GETTER_LIST, fieldNames, dsMeta));
		if (type.equals(IQueriable.TYPE_ROW_MAP_MATRIX))
			return new TableToListVisitor(new ResultRowVisitor(IQueriable.TYPE_ROW_MAP, fieldNames, dsMeta));
		if (type.equals(IQueriable.TYPE_TREE_NODE_LIST))
			return new TableToListVisitor(new ResultRowVisitor(IQueriable.TYPE_TREE_NODE, fieldNames, dsMeta));
		if (type.equals(IQueriable.TYPE_TREE) && dsMeta != null)
			return new LayerTreeVisitor(new ResultRowVisitor(IQueriable.TYPE_TREE_NODE, fieldNames, dsMeta), dsMeta);
		throw Exceptions.code("ds.CAN_err_unknown_result_type").param(resultType);
	}

	/**
	 * Turns one row (a List of values in the order of the headers) into the row of a result
	 * type: a GetterList for getterList, a Map for rowMap, a node with the values as attributes
	 * for treeNode, the List for rowList, else the first value (as a String for string).
	 */
	static class ResultRowVisitor implements IRowVisitor {
		String type;
		List headers;
		DataSourceMetaImpl dsMeta;

		ResultRowVisitor(String type, List headers, DataSourceMetaImpl dsMeta) {
			this.type = type;
			this.headers = headers;
			this.dsMeta = dsMeta;
		}

		public boolean supportFeature(int feature) {
			return false;
		}

		public List getHeaders() {
			return headers;
		}

		public void setHeaders(List headers) {
			this.headers = headers;
		}

		public Object visitRow(Object row, int index) {
			List values = new ArrayList((List) row);
			if (dsMeta != null && headers != null) {
				for (int i = 0, n = Math.min(headers.size(), values.size()); i < n; i++) {
					ITransformer trans = dsMeta.getTransformer(String.valueOf(headers.get(i)),
							DsConstants.OUT_TRANSFORMER_NAME);
					if (trans != null)
						values.set(i, trans.transform(values.get(i)));
				}
			}
			if (type.equals(IQueriable.TYPE_ROW_LIST))
				return values;
			if (type.equals(IQueriable.TYPE_GETTER_LIST))
				return new GetterList(headers, values);
			if (type.equals(IQueriable.TYPE_ROW_MAP)) {
				Map map = new HashMap(values.size());
				for (int i = 0, n = Math.min(headers.size(), values.size()); i < n; i++)
					map.put(String.valueOf(headers.get(i)), values.get(i));
				return map;
			}
			if (type.equals(IQueriable.TYPE_TREE_NODE)) {
				TreeNode node = TreeNode.make(IQueriable.TYPE_TREE_NODE);
				for (int i = 0, n = Math.min(headers.size(), values.size()); i < n; i++)
					node.setAttribute(String.valueOf(headers.get(i)), values.get(i));
				return node;
			}
			Object value = values.isEmpty() ? null : values.get(0);
			if (type.equals(IQueriable.TYPE_STRING) && value != null)
				return value.toString();
			return value;
		}
	}

	/**
	 * Builds the tree of the records (ordered by layer code, so that a parent comes before its
	 * children): each record a treeNode under the record of its parent code, or under a root
	 * named tree when that is not among them. Gives the root, or null without records.
	 */
	static class LayerTreeVisitor implements ITableVisitor {
		ResultRowVisitor rowVisitor;
		String codeName;
		char separator;
		TreeNode root;
		Map nodes;

		LayerTreeVisitor(ResultRowVisitor rowVisitor, DataSourceMetaImpl dsMeta) {
			this.rowVisitor = rowVisitor;
			this.codeName = dsMeta.getLayerCodeField();
			this.separator = dsMeta.getLayerCodeSeparator();
		}

		public boolean supportFeature(int feature) {
			return false;
		}

		public void visitBegin(List headers, int estimateSize) {
			root = TreeNode.make(IQueriable.TYPE_TREE);
			nodes = new HashMap();
		}

		public boolean visitRow(Object row, int index) {
			TreeNode node = (TreeNode) rowVisitor.visitRow(row, index);
			LayerCode lc = LayerCode.valueOf(node.getAttribute(codeName), separator);
			LayerCode parentCode = lc.getParentCode();
			TreeNode parent = parentCode == null ? null : (TreeNode) nodes.get(parentCode.getCode());
			(parent == null ? root : parent).appendChild(node);
			nodes.put(lc.getCode(), node);
			return true;
		}

		public boolean visitRows(List rows, int index) {
			for (int i = 0, n = rows == null ? 0 : rows.size(); i < n; i++)
				visitRow(rows.get(i), index + i);
			return true;
		}

		public Object visitEnd() {
			return root.getChildCount() == 0 ? null : root;
		}
	}
}
