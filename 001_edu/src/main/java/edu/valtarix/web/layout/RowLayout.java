/*
 * Holds one row of a table layout: its ordered cells, a row CSS class, odd/even and hidden flags,
 * and a row span. Each added cell gets a link back to this row, and getTotalColspan adds up the
 * cells' widths in columns.
 */
package edu.valtarix.web.layout;

import edu.valtarix.global.Debug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RowLayout implements Serializable {
    private static final long serialVersionUID = 4913933076447760271L;
    
	/**
	 * Starts at 1; the parser shown sets parity and class, not this value.
	 */
	int rowspan = 1;
	List columns = new ArrayList(6);
	String className;
	/**
	 * False by default, so a new row reports itself as even until setEvenRow or setOddRow is
	 * called.
	 */
	boolean oddRow;
	boolean hidden;
	
	public boolean isEmpty() {
		return columns.isEmpty();
	}
	
	public boolean isHidden() {
		return hidden;
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public boolean isOddRow() {
		return oddRow;
	}
	
	public boolean isEvenRow() {
		return !oddRow;
	}
	
	public void setEvenRow(boolean even) {
		this.oddRow = !even;
	}
	
	public void setOddRow(boolean odd) {
		this.oddRow = odd;
	}
	
	public int getRowspan() {
		return rowspan;
	}
	public void setRowspan(int rowspan) {
		this.rowspan = rowspan;
	}
	public List getColumns() {
		return columns;
	}
	
	public ColumnLayout getColumn(int col) {
        if(columns == null) return null;
        // An index at or past the end gives null rather than an exception.
        if(columns.size() <= col) return null;
		return (ColumnLayout)columns.get(col);
	}
	
	public void addColumn(ColumnLayout col) {
		Debug.check(col);
		this.columns.add(col);
		// Links the cell back to this row, so a cell should be added to only one row.
		col.setRow(this);
	}
	
	public String getClassName() {
		return this.className;
	}
	
	public void setClassName(String className) {
		this.className = className;
	}
	
	public boolean containsField(String fieldName) {
		int n = columns.size();
		for(int i=0; i<n; i++) {
			ColumnLayout col = (ColumnLayout)columns.get(i);
			if(col.getFieldName().equals(fieldName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Counts a colspan of zero or less as one column, so colspans 1, 2 and 0 total 4.
	 */
	public int getTotalColspan() {
		int total = 0;
		int n = columns.size();
		for(int i=0; i<n; i++) {
			ColumnLayout col = (ColumnLayout)columns.get(i);
			int colspan = col.getColspan();
			if(colspan <= 0) {
				colspan = 1;
			}
			total += colspan;
		}
		return total;
	}
}
