package edu.valtarix.set.ext;

import edu.valtarix.set.IDataSet;

import java.util.Collection;
import java.util.Iterator;

/**
 * odb6190
 * 按键存取的数据集合, 可列出所有键, 并可遍历其中的项(Map.Entry)
 *
 */
public interface odb6190 extends IDataSet {

	Collection getKeys();

	/**
	 * Iterates the items as Map.Entry objects, key and value.
	 */
	Iterator odb5770();

}
