/*
 * Converts a Query to and from a TreeNode whose "query" root holds an entityName attribute, an
 * optional "fields" child and the condition node. Each field is a "field" node with a required
 * name and an optional category. It maps to a CategoryName when a category is present and to a
 * plain name string otherwise.
 */
package edu.valtarix.model.stg.ds.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.spi.DsConstants;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.CategoryName;
import edu.valtarix.search.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现了序列化和反序列化Query接口的方法
 */
public class QueryHelper implements DsConstants{
	/**
	 * 解析子结点fields
	 */
	static List parseFields(TreeNode fields) {
		// A missing fields node yields null rather than an empty list, so fromTreeNode leaves the
		// query's fields unset.
		List ret = null;
		if (fields != null) {
			int n = fields.getChildCount();
			ret = new ArrayList(n);
			for (int i = 0; i < n; i++) {
				TreeNode field = fields.child(i);
				String category = field.attribute("category").stripedStringValue();
				String name = field.attribute("name").stripedStringValue();
				if (name == null) {
					throw Exceptions.code("ds.CAN_err_field_no_name_attr").param(field);
				}
				if (category != null) {

					ret.add(new CategoryName(category, name));
				} else {
					ret.add(name);
				}
			}
		}
		return ret;
	}
	
	static TreeNode toFieldsNode(List fields) {
		TreeNode ret = null;
		if (fields != null) {
			ret = TreeNode.make("fields");
			int n = fields.size();
			for(int i=0;i<n;i++) {
				Object o = fields.get(i);
				TreeNode field =TreeNode.make("field");
				if(o==null) throw Exceptions.code("ds.CAN_err_null_field").param(fields);
				// Non-CategoryName entries are written by toString, so the list ["id",
				// CategoryName("a","name")] becomes <field name="id"/> followed by <field
				// category="a" name="name"/>.
				if(o instanceof CategoryName) {
					CategoryName cn = (CategoryName)o;
					field.setAttribute("category", cn.getCategoryName());
					field.setAttribute("name", cn.getName());
				}
				else {
					field.setAttribute("name", o.toString());
				}
				ret.appendChild(field);
			}
		}
		return ret;
	}
	
	
	public static Query fromTreeNode(TreeNode query){
		String entityName = query.attribute("entityName").stripedStringValue();		 
		List fields = parseFields(query.existingChild("fields"));
		Query ret = new Query();
		if(fields!=null)
			ret.setFields(fields);
		ret.setCondition(query.child("condition"));
		ret.queryType(entityName);
		return ret;
	}
	
	
	public static TreeNode toTreeNode(Query query) {
		TreeNode ret = TreeNode.make("query");
		if(query.getQueryType()!=null) {
			ret.setAttribute("entityName", query.getQueryType());
		}
		TreeNode fields = toFieldsNode(query.getFields());
		// A null field list produces no fields child, which parseFields reads back as null.
		if(fields!=null)
			ret.appendChild(fields);
		TreeNode cond = query.getCondition();
		if(cond!=null)
			ret.appendChild(cond);
		return ret;
	}
	
}
