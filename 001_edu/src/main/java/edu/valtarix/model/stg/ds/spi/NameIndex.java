/*
 * Pairs a list of names with an int array of indexes, both held as given.
 */
package edu.valtarix.model.stg.ds.spi;

import java.util.List;

public class NameIndex{
	List names;
	int[] indexes;
	public NameIndex(List names,int[] indexes){
		this.names = names;
		this.indexes = indexes;
	}
}
