/*
 * Collects option entries as child nodes under a root node and keeps a parallel list of submitted
 * values. appendFields adds one entry per string. appendGroups adds one group per group value,
 * holding an entry per item; appendItemGroups does the reverse, one group per item holding an
 * entry per group value. Item names and ids are read from IGetter items through nameKey and
 * valueKey, so those keys must be set before grouping. getHtml renders the root once and caches
 * the result, so entries appended after the first call do not show in it.
 */
package edu.valtarix.web.html;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OptionsBuilder {

	TreeNode root;

	String html;

	/**
	 * Value strings in the order their entries were added; in the grouped forms each one is the
	 * group value followed directly by the item id.
	 */
	List values = new ArrayList();

	String selectName;

	String valueKey;

	String nameKey;

	String description;

	String group;

	String title;

	public OptionsBuilder() {
		root = TreeNode.make("odb2349");
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNameKey() {
		return nameKey;
	}

	public void setNameKey(String nameKey) {
		this.nameKey = nameKey;
	}

	public String getValueKey() {
		return valueKey;
	}

	public void setValueKey(String valueKey) {
		this.valueKey = valueKey;
	}

	public void appendFields(List values) {
		if (values == null) {
			return;
		}
		int cc = values.size();
		String valueStr;
		for (int i = 0; i < cc; i++) {
			valueStr = (String) values.get(i);
			this.values.add(valueStr);
			TreeNode opNode = TreeNode.make("odb487");
			opNode.setAttribute("value", valueStr);
			root.appendChild(opNode);
		}
	}

	/**
	 * Adds nothing when items is null or empty, even if group values exist; groupValues itself
	 * must not be null.
	 */
	public void appendGroups(List groupValues, List items) {
		if (items == null || items.size() <= 0) {
			return;
		}
		int cc = groupValues.size();
		String valueStr;
		for (int i = 0; i < cc; i++) {
			valueStr = (String) groupValues.get(i);
			TreeNode group = TreeNode.make("odb487");
			root.appendChild(group);
			group.setAttribute("value", valueStr);
			int ss = items.size();
			IGetter et;
			Object o;
			for (int j = 0; j < ss; j++) {
				o = items.get(j);
				et = (IGetter) o;
				String name = (String) et.get(nameKey);
				TreeNode opNode = TreeNode.make("odb487");
				opNode.setAttribute("value", name);
				group.appendChild(opNode);
				// For example, group value "A" and an item whose valueKey gives 7 add "A7".
				values.add(valueStr + et.get(valueKey));
			}
		}
	}

	/**
	 * Builds the same "A7" style values as appendGroups, but the group node carries the item's
	 * name and its entries carry the group values.
	 */
	public void appendItemGroups(List groupValues, List items) {
		if (items == null || items.size() <= 0) {
			return;
		}
		int cc = items.size();
		IGetter et;
		for (int i = 0; i < cc; i++) {
			Object o = items.get(i);
			et = (IGetter) (o);
			String name = (String) et.get(nameKey);
			TreeNode group = TreeNode.make("odb487");
			root.appendChild(group);
			group.setAttribute("value", name);
			Object id = et.get(valueKey);
			int ss = groupValues.size();
			for (int j = 0; j < ss; j++) {
				String valueStr = (String) groupValues.get(j);
				TreeNode opNode = TreeNode.make("odb487");
				opNode.setAttribute("value", valueStr);
				group.appendChild(opNode);
				values.add(valueStr + id);
			}
		}
	}

	/**
	 * Built from root on the first call only; setHtml can replace the cached text at any time.
	 */
	public String getHtml() {
		if (html == null){
			html=odb485.getInstance(false).odb488(root);
		}
		return html;

	}

	public void setHtml(String html) {
		Debug.check(html);
		this.html = html;
	}

	public String getSelectName() {
		return selectName;
	}

	public void setSelectName(String selectName) {
		Debug.check(selectName);
		this.selectName = selectName;
	}

	public List getValues() {
		return values;
	}

	/**
	 * Replaces the list outright, and Debug.check rejects a null or empty list.
	 */
	public void setValues(List values) {
		Debug.check(values!=null && values.size()>0);
		this.values = values;
	}

	public Iterator iterator() {
		return this.values.iterator();
	}
}
