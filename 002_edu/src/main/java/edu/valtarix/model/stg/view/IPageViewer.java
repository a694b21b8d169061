/*
 * Paged data access: all data, a total count, a page by start position and size, or one item by
 * position.
 */
package edu.valtarix.model.stg.view;

import java.util.List;

/**
 * 可提供按页浏览数据功能的浏览器接口。 
 */
public interface IPageViewer {
	public abstract List getAll();
	public abstract int getTotalCount();
	public abstract List listPage(int startPos, int maxCount);
	public abstract Object getOne(int pos);
}
