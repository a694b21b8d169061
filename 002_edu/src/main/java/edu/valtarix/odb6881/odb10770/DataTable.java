/*
 * Holds a titled table as parallel column lists: names[i] is the header of the data list
 * values[i]. Both addColumn overloads append to the two lists together, which keeps the indexes
 * matched. The setters replace whole lists without any check, so a caller that uses them must keep
 * the lists the same length. Items is a separate list that the column methods never touch.
 */
package edu.valtarix.odb6881.odb10770;

import edu.valtarix.global.Debug;

import java.util.ArrayList;
import java.util.List;

public class DataTable {
	String title;
	
	String subtitle;
	
	String note;

	/**
	 * Parallel to values: whatever index a name has here, its column data has the same index in
	 * values.
	 */
	List names = new ArrayList(1);
	List values = new ArrayList(1);
	List items = new ArrayList();
		
	public void setItems( List items ) {
		this.items = items;
	}
	
	public List getItems() {
		return items;
	}
	
	public void addColumn(String columnName, List data ) {
		Debug.check( columnName );
		Debug.check( data );
		names.add( columnName );
		values.add( data );
	}
	
	// each entry holds the column name first, followed by its data
	public void addColumn( List columns ){
		Debug.check( columns );
		int n = columns.size();
		for(int i=0; i<n; i++){
			List column = (List)columns.get( i );
			// subList returns a view backed by the input column, so later changes to that column
			// show through here. A column with no elements throws at get(0). A column such as
			// ["age", 3, 5] adds the name "age" with the data [3, 5].
			addColumn( column.get(0).toString(), column.subList(1,column.size()) );
		}
	}
	
	public List getValues() {
		return values;
	}
	
	public void setValues(List values) {
		this.values = values;
	}
	
	public List getNames() {
		return names;
	}
	
	public void setNames(List names) {
		this.names = names;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public String getNote() {
		return note;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
	
   public static void main( String[] args ){
   }
}
