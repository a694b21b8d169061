/*
 * Data set that can also list its keys and iterate over its contents.
 */
package edu.valtarix.set.ext;

import edu.valtarix.set.IDataSet;

import java.util.Collection;
import java.util.Iterator;

public interface IExtendedDataSet extends IDataSet {

	Collection getKeys();
	
	Iterator iterator();
	
}
