/*
 * Data set contract combining getter access with a test for whether a key exists.
 */
package edu.valtarix.set;

import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.data.odb5620;
import edu.valtarix.model.data.odb5621;

/**
 * IDataSet
 * 数据集合
 *
 */
public interface IDataSet extends IGetter, odb5621, odb5620 {

	public boolean exists(Object key);
	
}
