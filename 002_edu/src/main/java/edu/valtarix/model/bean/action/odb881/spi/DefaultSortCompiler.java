/*
 * Supplies the default comparator from Comparators as the sort strategy used by AbstractSortTag.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.core.comparator.Comparators;
import edu.valtarix.java.odb6721.SortStrategy;

/**
 * 默认排序策略编译
 *
 */
public class DefaultSortCompiler extends AbstractSortTag {
	public static final DefaultSortCompiler INSTANCE=new DefaultSortCompiler();


	protected  SortStrategy createSortStrategy(){
		return Comparators.defaultComparator();
    	}

}
