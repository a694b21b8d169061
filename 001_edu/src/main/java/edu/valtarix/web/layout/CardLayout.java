/*
 * A serializable card description made of a list of TableLayout objects plus style, class, popup
 * style, mode and size settings. Field queries fan out over the tables in list order: counts are
 * summed, lookups return the first match, and field lists are concatenated into new lists. A null
 * table list yields zero, false, null or an empty list rather than an error.
 */
package edu.valtarix.web.layout;

import edu.valtarix.global.Debug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardLayout implements Serializable {
	private static final long serialVersionUID = -1703428214997177317L;
	/**
	 * Elements are cast to TableLayout by every accessor, so only TableLayout objects may be
	 * stored here.
	 */
	List tables;
	String style;
	String className;
	String popStyle;
	String popClass;
	String mode;
	/**
	 * Width and height stay -1 until a setter assigns a value.
	 */
	int width = -1;
	int height = -1;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getPopStyle() {
		return popStyle;
	}

	public void setPopStyle(String popStyle) {
		this.popStyle = popStyle;
	}

	public String getPopClass() {
		return popClass;
	}

	public void setPopClass(String popClass) {
		this.popClass = popClass;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller affect this layout.
	 */
	public List getTables() {
		return tables;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * Sums each table's count; for example tables with 3 and 5 fields give 8.
	 */
	public int getFieldCount() {
		if (tables == null)
			return 0;
		int ret = 0;
		int n = tables.size();
		for (int i = 0; i < n; i++) {
			TableLayout table = (TableLayout)tables.get(i);
			ret += table.getFieldCount();
		}
		return ret;
	}

	/**
	 * 判断指定字段是否在本对象内部的某个表格中定义过
	 */
	public boolean containsField(String fieldName) {
		if (tables == null)
			return false;
		int n = tables.size();
		// Stops at the first table that reports the field.
		for (int i = 0; i < n; i++) {
			TableLayout table = (TableLayout)tables.get(i);
			if (table.containsField(fieldName))
				return true;
		}
		return false;
	}

	public void setTables(List tables) {
		// The list is passed to Debug.check before being stored.
		Debug.check(tables);
		this.tables = tables;
	}

	public TableLayout getFirstTable() {
		if (tables == null)
			return null;
		// An empty list gives null, the same as no list.
		if (tables.size() <= 0)
			return null;
		return (TableLayout)tables.get(0);
	}

	/**
	 * Matches with equals against each table's title and returns the first hit; a null title
	 * returns null without scanning.
	 */
	public TableLayout getTableByTitle(String title) {
		if (title == null)
			return null;
		if (tables == null)
			return null;
		int n = tables.size();
		for (int i = 0; i < n; i++) {
			TableLayout table = (TableLayout)tables.get(i);
			if (title.equals(table.getTitle()))
				return table;
		}
		return null;
	}

	/**
	 * Same scan as getTableByTitle but compares table ids.
	 */
	public TableLayout getTableById(String id) {
		if (id == null)
			return null;
		if (tables == null)
			return null;
		int n = tables.size();
		for (int i = 0; i < n; i++) {
			TableLayout table = (TableLayout)tables.get(i);
			if (id.equals(table.getId()))
				return table;
		}
		return null;
	}

	public List getFields() {
		if (tables == null)
			return Collections.EMPTY_LIST;
		List ret = new ArrayList();
		int n = tables.size();
		for (int i = 0; i < n; i++) {
			TableLayout table = (TableLayout)tables.get(i);
			// Fields keep table order, then each table's own order.
			ret.addAll(table.getFields());
		}
		return ret;
	}

	public List getHiddenFields() {
		if (tables == null)
			return Collections.EMPTY_LIST;
		List ret = new ArrayList();
		int n = tables.size();
		for (int i = 0; i < n; i++) {
			TableLayout table = (TableLayout)tables.get(i);
			List h = table.getHiddenFields();
			// Tables with no hidden-field list are skipped rather than failing.
			if (h != null)
				ret.addAll(h);
		}
		return ret;
	}

	public List getKeepFields() {
		if (tables == null)
			return Collections.EMPTY_LIST;
		List ret = new ArrayList();
		int n = tables.size();
		for (int i = 0; i < n; i++) {
			TableLayout table = (TableLayout)tables.get(i);
			List h = table.getKeepFields();
			// As with hidden fields, a null keep-field list from a table contributes nothing.
			if (h != null)
				ret.addAll(h);
		}
		return ret;
	}

	public List getUpdatableFields() {
		if (tables == null)
			return Collections.EMPTY_LIST;
		List ret = new ArrayList();
		int n = tables.size();
		for (int i = 0; i < n; i++) {
			TableLayout table = (TableLayout)tables.get(i);
			// Unlike the hidden and keep lists, a table's updatable list is added without a null
			// check.
			ret.addAll(table.getUpdatableFields());
		}
		return ret;
	}

}
