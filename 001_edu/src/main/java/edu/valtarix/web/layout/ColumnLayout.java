/*
 * A serializable cell of a layout row: which field it shows, its display name, span and width, its
 * viewer, inputor, related inputor and querier objects, and flags for name cell, extra cell,
 * nullability, addability and updatability. It also keeps a reference back to its owning
 * RowLayout.
 */
package edu.valtarix.web.layout;

import java.io.Serializable;

public class ColumnLayout implements Serializable {
	private static final long serialVersionUID = -4542786831015773422L;
	String className;
	/**
	 * Viewer, inputor and querier are held as plain Objects, so callers decide their concrete
	 * types.
	 */
	Object viewer;
	Object inputor;
	Object relatedInputor;
	Object querier;
	/**
	 * Spans default to 1, a single cell.
	 */
	int colspan = 1;
	int rowspan = 1;
	/**
	 * Width is kept as a string, not a number, unlike CardLayout's int sizes.
	 */
	String width;
	boolean nameCell;
	boolean nullable = false;

	String fieldName;
	String viewName;

	boolean addable;
	boolean updatable;

	boolean exCell = false;
	/**
	 * Back reference to the containing row; it stays null until setRow is called.
	 */
	RowLayout row;

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public RowLayout getRow() {
		return row;
	}

	public void setRow(RowLayout row) {
		this.row = row;
	}

	public boolean isExCell() {
		return exCell;
	}

	public void setExCell(boolean exCell) {
		this.exCell = exCell;
	}

	public boolean isNameCell() {
		return nameCell;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNameCell(boolean nameCell) {
		this.nameCell = nameCell;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public void setUpdatable(boolean updatable) {
		this.updatable = updatable;
	}

	/**
	 * The flag getters here use the get prefix rather than is, so bean property names are
	 * updatable and addable.
	 */
	public boolean getUpdatable() {
		return updatable;
	}

	public void setAddable(boolean addable) {
		this.addable = addable;
	}

	public boolean getAddable() {
		return addable;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * 获取本列指定的字段展示名
	 */
	public String getShowName() {
		// Backed by the viewName field, so the property is showName while the field differs.
		return viewName;
	}

	public void setShowName(String viewName) {
		this.viewName = viewName;
	}

	public int getColspan() {
		return colspan;
	}

	public void setColspan(int colspan) {
		this.colspan = colspan;
	}

	public int getRowspan() {
		return rowspan;
	}

	public void setRowspan(int rowspan) {
		this.rowspan = rowspan;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Object getViewer() {
		return viewer;
	}

	public void setViewer(Object viewer) {
		this.viewer = viewer;
	}

	public Object getInputor() {
		return inputor;
	}

	public void setInputor(Object inputor) {
		this.inputor = inputor;
	}

	public Object getRelatedInputor() {
		return relatedInputor;
	}

	public void setRelatedInputor(Object relatedInputor) {
		this.relatedInputor = relatedInputor;
	}

	public Object getQuerier() {
		return querier;
	}

	public void setQuerier(Object querier) {
		this.querier = querier;
	}

}
