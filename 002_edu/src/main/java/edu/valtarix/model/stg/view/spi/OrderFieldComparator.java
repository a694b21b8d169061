/*
 * Compares two objects by the value of one named property read through PropertyUtil: null objects
 * and null values sort first, equal values tie, Comparable values use compareTo, and anything else
 * falls back to comparing toString results.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.model.data.util.PropertyUtil;

import java.util.Comparator;

public class OrderFieldComparator implements Comparator{
	
	String orderField;
	
	public OrderFieldComparator(String orderField){
		this.orderField=orderField;
	}

	public int compare(Object o1, Object o2) {
		if(o1==o2) return 0;
		if(o1==null) return -1;
		if(o2==null) return 1;
		
		Object v1=PropertyUtil.getProperty(o1,orderField,false);
		Object v2=PropertyUtil.getProperty(o2,orderField,false);
		
		if(v1==v2) return 0;
		if(v1==null) return -1;
		if(v2==null) return 1;
		if(v1.equals(v2)) return 0;
		
		if(v1 instanceof Comparable && v2 instanceof Comparable){
			return ((Comparable)v1).compareTo(v2);
		}
		return v1.toString().compareTo(v2.toString());
	}

}
