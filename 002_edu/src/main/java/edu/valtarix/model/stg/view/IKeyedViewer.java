package edu.valtarix.model.stg.view;

import java.util.Collection;

/**
 * 以唯一键访问的浏览器。
 */
public interface IKeyedViewer {
	/**
	 * The field names are, in order, "key" then "value".
	 */
	public final static String[] FIELD_NAMES = {"key", "value"};   //$NON-NLS-1$//$NON-NLS-2$
	
	/**
	 * 获得所有关键字值。
	 * 
	 * @return
	 */
	public abstract Collection getKeys();
	
	/**
	 * 创建浏览器。<br>
	 * 
	 * @param order 排序标志
	 * @return 浏览器
	 */
	public abstract IPageViewer createViewer(boolean order);
}
