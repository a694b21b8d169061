package edu.valtarix.search;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.model.bean.spi.ClassBeanBuilder;
import edu.valtarix.model.data.table.IRowVisitor;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.spi.FieldQuery;
import edu.valtarix.xml.dom.DomToTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A field query built step by step: begin() starts it, field and fields add the selected fields,
 * condition() adds to the where node of the condition tree and orderby() to its orderby node. The
 * result type given to resultType is passed as the rt argument of the IQueriable it runs on.
 */
public class Query extends FieldQuery implements TypedQuery, QueryConstants, Cloneable
{
	protected String queryType;
	protected Object resultType;

	public Query()
	{
	}

	public static Query begin()
	{
		return new Query();
	}

	public Query field(String field)
	{
		return field((Object) field);
	}

	Query field(Object field)
	{
		if (fields == null)
		{
			fields = new ArrayList();
		}
		fields.add(field);
		return this;
	}

	/**
	 * The names are added after the fields already given, in the collection's order.
	 */
	public Query fields(Collection names)
	{
		if (fields == null)
		{
			fields = new ArrayList();
		}
		fields.addAll(names);
		return this;
	}

	public Query fields(String[] names)
	{
		return fields(java.util.Arrays.asList(names));
	}

	/**
	 * Each name becomes a CategoryName of the category.
	 */
	public Query fields(String categoryName, String[] names)
	{
		for (int i = 0; i < names.length; i++)
		{
			field(new CategoryName(categoryName, names[i]));
		}
		return this;
	}

	/**
	 * Closes the field list; the query itself is returned.
	 */
	public Query end()
	{
		return this;
	}

	public ConditionSpec condition()
	{
		return new ConditionSpec(this, getWhere());
	}

	public OrderBySpec orderby()
	{
		return new OrderBySpec(this);
	}

	/**
	 * The where node of the condition, created when absent.
	 */
	public TreeNode getWhere()
	{
		return getCondition().child(NODE_WHERE);
	}

	/**
	 * Removes the current ordering. A non-null node, named orderby with a fields child, takes its
	 * place.
	 */
	public void resetOrderBy(TreeNode orderby)
	{
		TreeNode condition = getCondition();
		condition.removeChild(NODE_ORDERBY);
		if (orderby != null)
		{
			orderby = orderby.cloneNode();
			orderby.setName(NODE_ORDERBY);
			condition.appendChild(orderby);
		}
	}

	public String getQueryType()
	{
		return queryType;
	}

	public Query queryType(String queryType)
	{
		this.queryType = queryType;
		return this;
	}

	/**
	 * A type name such as "getterList" or "rowMap", or a visitor that builds the result.
	 */
	public Query resultType(Object resultType)
	{
		this.resultType = resultType;
		return this;
	}

	public boolean exists(IQueriable ds)
	{
		return ds.exists(this, null);
	}

	/**
	 * No result gives Variant.NULL.
	 */
	public IVariant findOne(IQueriable ds)
	{
		return Variant.valueOf(ds.findOne(resultType, this, null));
	}

	public IPageViewer findMany(IQueriable ds)
	{
		return ds.findMany(resultType, this, null);
	}

	public Pager findMany(IQueriable ds, int pageSize)
	{
		return new Pager(findMany(ds), pageSize);
	}

	/**
	 * The condition tree and the field list are copied, so changes to the copy leave this query
	 * as it is. The result type is shared.
	 */
	public Query copy()
	{
		Query ret = new Query();
		if (fields != null)
		{
			ret.fields = new ArrayList(fields);
		}
		if (condition != null)
		{
			ret.condition = condition.cloneNode();
		}
		ret.distinct = distinct;
		ret.queryType = queryType;
		ret.resultType = resultType;
		return ret;
	}

	public Object clone()
	{
		return copy();
	}

	/**
	 * A result type that turns each row into a bean of the class, setting the bean's properties
	 * from the row's values by header name.
	 */
	public static Object getBeanBuilder(Class beanClass)
	{
		return new BeanRowVisitor(beanClass);
	}

	static class BeanRowVisitor implements IRowVisitor
	{
		ClassBeanBuilder builder;
		List headers;

		BeanRowVisitor(Class beanClass)
		{
			builder = new ClassBeanBuilder(beanClass);
		}

		public boolean supportFeature(int feature)
		{
			return false;
		}

		public List getHeaders()
		{
			return headers;
		}

		public void setHeaders(List headers)
		{
			this.headers = headers;
		}

		/**
		 * The row is an Object[] or a List whose element i belongs to header i.
		 */
		public Object visitRow(Object row, int index)
		{
			List values = row instanceof Object[] ? java.util.Arrays.asList((Object[]) row) : (List) row;
			Map args = new HashMap();
			int n = Math.min(headers.size(), values.size());
			for (int i = 0; i < n; i++)
			{
				args.put(String.valueOf(headers.get(i)), values.get(i));
			}
			return builder.buildBean(args, null);
		}
	}

	/**
	 * Adds conditions below one node of a query's where tree. and(), or() and not() open a group
	 * and move into it, up() goes back to the enclosing group.
	 */
	public static class ConditionSpec
	{
		Query query;
		TreeNode current;

		ConditionSpec(Query query, TreeNode current)
		{
			this.query = query;
			this.current = current;
		}

		ConditionSpec leaf(String op, String categoryName, String fldName, Object value)
		{
			TreeNode node = TreeNode.make(op);
			if (categoryName != null)
			{
				node.setAttribute("category", categoryName);
			}
			node.setAttribute("name", fldName);
			node.setAttribute("value", value);
			current.appendChild(node);
			return this;
		}

		ConditionSpec layerLeaf(String op, String categoryName, String fldName, Object value,
				String levelName, int rootLevel)
		{
			leaf(op, categoryName, fldName, value);
			TreeNode node = current.child(current.getChildCount() - 1);
			node.setAttribute("levelName", levelName);
			if (rootLevel >= 0)
			{
				node.setAttribute("rootLevel", new Integer(rootLevel));
			}
			return this;
		}

		ConditionSpec group(String op)
		{
			TreeNode node = TreeNode.make(op);
			current.appendChild(node);
			current = node;
			return this;
		}

		public ConditionSpec and()
		{
			return group("and");
		}

		public ConditionSpec or()
		{
			return group("or");
		}

		public ConditionSpec not()
		{
			return group("not");
		}

		/**
		 * Goes back to the group around the current one; at the where node it stays there.
		 */
		public ConditionSpec up()
		{
			if (!current.getName().equals(NODE_WHERE) && current.getParent() != null)
			{
				current = current.getParent();
			}
			return this;
		}

		/**
		 * Each entry gives an eq condition on the field named by its key.
		 */
		public ConditionSpec eq(Map values)
		{
			if (values != null)
			{
				Iterator it = values.entrySet().iterator();
				while (it.hasNext())
				{
					Map.Entry entry = (Map.Entry) it.next();
					eq(entry.getKey().toString(), entry.getValue());
				}
			}
			return this;
		}

		public ConditionSpec eq(String fldName, Object value)
		{
			return leaf("eq", null, fldName, value);
		}

		public ConditionSpec eq(String categoryName, String fldName, Object value)
		{
			return leaf("eq", categoryName, fldName, value);
		}

		public ConditionSpec ne(String fldName, Object value)
		{
			return leaf("ne", null, fldName, value);
		}

		public ConditionSpec ne(String categoryName, String fldName, Object value)
		{
			return leaf("ne", categoryName, fldName, value);
		}

		public ConditionSpec lt(String fldName, Object value)
		{
			return leaf("lt", null, fldName, value);
		}

		public ConditionSpec lt(String categoryName, String fldName, Object value)
		{
			return leaf("lt", categoryName, fldName, value);
		}

		public ConditionSpec gt(String fldName, Object value)
		{
			return leaf("gt", null, fldName, value);
		}

		public ConditionSpec gt(String categoryName, String fldName, Object value)
		{
			return leaf("gt", categoryName, fldName, value);
		}

		public ConditionSpec le(String fldName, Object value)
		{
			return leaf("le", null, fldName, value);
		}

		public ConditionSpec le(String categoryName, String fldName, Object value)
		{
			return leaf("le", categoryName, fldName, value);
		}

		public ConditionSpec ge(String fldName, Object value)
		{
			return leaf("ge", null, fldName, value);
		}

		public ConditionSpec ge(String categoryName, String fldName, Object value)
		{
			return leaf("ge", categoryName, fldName, value);
		}

		public ConditionSpec like(String fldName, String value)
		{
			return leaf("like", null, fldName, value);
		}

		public ConditionSpec like(String categoryName, String fldName, String value)
		{
			return leaf("like", categoryName, fldName, value);
		}

		/**
		 * The values may be an array, a Collection, a comma-separated string or a sub query.
		 */
		public ConditionSpec in(String fldName, Object values)
		{
			return leaf("in", null, fldName, values);
		}

		public ConditionSpec in(String categoryName, String fldName, Object values)
		{
			return leaf("in", categoryName, fldName, values);
		}

		public ConditionSpec cascade_include(String fldName, LayerCode lc)
		{
			return leaf("cascade-include", null, fldName, lc);
		}

		public ConditionSpec cascade_include(String categoryName, String fldName, LayerCode lc)
		{
			return leaf("cascade-include", categoryName, fldName, lc);
		}

		public ConditionSpec cascade_include_child(String fldName, LayerCode lc)
		{
			return leaf("cascade-include-child", null, fldName, lc);
		}

		public ConditionSpec cascade_include_child(String categoryName, String fldName, LayerCode lc)
		{
			return leaf("cascade-include-child", categoryName, fldName, lc);
		}

		/**
		 * The codes are a List of LayerCode or a comma-separated string of codes.
		 */
		public ConditionSpec cascade_includes(String fldName, Object codes)
		{
			return leaf("cascade-includes", null, fldName, codes);
		}

		public ConditionSpec include_direct_sub(String categoryName, String fldName, LayerCode value, String levelName)
		{
			return layerLeaf("include_direct_sub", categoryName, fldName, value, levelName, -1);
		}

		public ConditionSpec include_direct_sub(String fldName, LayerCode value, String levelName)
		{
			return layerLeaf("include_direct_sub", null, fldName, value, levelName, -1);
		}

		public ConditionSpec include_self_and_direct_sub(String categoryName, String fldName, LayerCode value, String levelName)
		{
			return layerLeaf("include_self_and_direct_sub", categoryName, fldName, value, levelName, -1);
		}

		public ConditionSpec include_self_and_direct_sub(String fldName, LayerCode value, String levelName)
		{
			return layerLeaf("include_self_and_direct_sub", null, fldName, value, levelName, -1);
		}

		public ConditionSpec include_self_and_parent(String categoryName, String fldName, LayerCode value, String levelName, int rootLevel)
		{
			return layerLeaf("include_self_and_parent", categoryName, fldName, value, levelName, rootLevel);
		}

		public ConditionSpec include_self_and_parent(String fldName, LayerCode value, String levelName, int rootLevel)
		{
			return layerLeaf("include_self_and_parent", null, fldName, value, levelName, rootLevel);
		}

		public ConditionSpec include_parent_and_sub(String categoryName, String fldName, LayerCode value, String levelName, int rootLevel)
		{
			return layerLeaf("include_parent_and_sub", categoryName, fldName, value, levelName, rootLevel);
		}

		public ConditionSpec include_parent_and_sub(String fldName, LayerCode value, String levelName, int rootLevel)
		{
			return layerLeaf("include_parent_and_sub", null, fldName, value, levelName, rootLevel);
		}

		public ConditionSpec includes_parent_and_sub(String categoryName, String fldName, List codes, String levelName, int rootLevel)
		{
			return layerLeaf("includes_parent_and_sub", categoryName, fldName, codes, levelName, rootLevel);
		}

		public ConditionSpec includes_parent_and_sub(String fldName, List codes, String levelName, int rootLevel)
		{
			return layerLeaf("includes_parent_and_sub", null, fldName, codes, levelName, rootLevel);
		}

		public ConditionSpec expand(String categoryName, String fldName, LayerCode lc, String levelName, int rootLevel)
		{
			return layerLeaf("expand", categoryName, fldName, lc, levelName, rootLevel);
		}

		public ConditionSpec expand(String fldName, LayerCode lc, String levelName, int rootLevel)
		{
			return layerLeaf("expand", null, fldName, lc, levelName, rootLevel);
		}

		public ConditionSpec expands(String categoryName, String fldName, List codes, String levelName, int rootLevel)
		{
			return layerLeaf("expands", categoryName, fldName, codes, levelName, rootLevel);
		}

		public ConditionSpec expands(String fldName, List codes, String levelName, int rootLevel)
		{
			return layerLeaf("expands", null, fldName, codes, levelName, rootLevel);
		}

		/**
		 * Adds a copy of the node. A whole "condition" node gives the children of its where node,
		 * and its ordering is added to the query's ordering. A null node adds nothing.
		 */
		public ConditionSpec append(TreeNode node)
		{
			if (node == null)
			{
				return this;
			}
			if (node.getName().equals(NODE_CONDITION))
			{
				if (node.hasChild(NODE_WHERE))
				{
					TreeNode where = node.child(NODE_WHERE);
					for (int i = 0, n = where.getChildCount(); i < n; i++)
					{
						current.appendChild(where.child(i).cloneNode());
					}
				}
				if (node.hasChild(NODE_ORDERBY) && node.child(NODE_ORDERBY).hasChild(NODE_FIELDS))
				{
					TreeNode fields = node.child(NODE_ORDERBY).child(NODE_FIELDS);
					TreeNode target = query.getCondition().child(NODE_ORDERBY).child(NODE_FIELDS);
					for (int i = 0, n = fields.getChildCount(); i < n; i++)
					{
						target.appendChild(fields.child(i).cloneNode());
					}
				}
				return this;
			}
			current.appendChild(node.cloneNode());
			return this;
		}

		public ConditionSpec append(IConditionQuery cond)
		{
			if (cond == null)
			{
				return this;
			}
			return append(cond.getCondition());
		}

		/**
		 * The text is a condition in XML, such as &lt;eq name='id' value='3'/&gt;.
		 */
		public ConditionSpec append(String cond)
		{
			if (cond == null)
			{
				return this;
			}
			return append(DomToTree.getInstance().transform(cond));
		}

		public OrderBySpec orderby()
		{
			return query.orderby();
		}

		public GroupBySpec groupby()
		{
			return new GroupBySpec(query);
		}

		public Query end()
		{
			return query;
		}
	}

	/**
	 * Adds fields to the groupby node of a query's condition.
	 */
	public static class GroupBySpec
	{
		Query query;

		GroupBySpec(Query query)
		{
			this.query = query;
		}

		public GroupBySpec field(String fldName)
		{
			TreeNode field = TreeNode.make(NODE_FIELD);
			field.setAttribute("name", fldName);
			query.getCondition().child(NODE_GROUPBY).child(NODE_FIELDS).appendChild(field);
			return this;
		}

		public OrderBySpec orderby()
		{
			return query.orderby();
		}
	}

	/**
	 * Adds fields to the orderby node of a query's condition.
	 */
	public static class OrderBySpec
	{
		Query query;

		OrderBySpec(Query query)
		{
			this.query = query;
		}

		public OrderBySpec field(String fldName, boolean asc)
		{
			TreeNode field = TreeNode.make(NODE_FIELD);
			field.setAttribute("name", fldName);
			field.setAttribute("order", asc ? Boolean.TRUE : Boolean.FALSE);
			query.getCondition().child(NODE_ORDERBY).child(NODE_FIELDS).appendChild(field);
			return this;
		}

		/**
		 * Takes a list such as "name, age desc": comma-separated fields, each optionally followed
		 * by asc or desc. Ascending is the default; "desc" or "false" gives descending.
		 */
		public OrderBySpec append(String orderStr)
		{
			if (orderStr == null)
			{
				return this;
			}
			String[] items = orderStr.split(",");
			for (int i = 0; i < items.length; i++)
			{
				String[] parts = items[i].trim().split("\\s+");
				if (parts.length == 0 || parts[0].length() == 0)
				{
					continue;
				}
				boolean asc = true;
				if (parts.length > 1)
				{
					String order = parts[1].toLowerCase();
					asc = !(order.equals("desc") || order.equals("false"));
				}
				field(parts[0], asc);
			}
			return this;
		}

		public Query end()
		{
			return query;
		}
	}
}
