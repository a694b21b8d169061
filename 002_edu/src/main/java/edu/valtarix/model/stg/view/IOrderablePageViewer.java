/*
 * A page viewer whose query fields can be listed and whose ordering can be replaced, by a list or
 * by one field.
 */
package edu.valtarix.model.stg.view;

import java.util.List;

/**
 * 操作排序位置数据的浏览器接口。<br>
 * 在制定新字段和排序顺序时，原先的排序顺序将被取消。
 */
public interface IOrderablePageViewer extends IPageViewer {
	public abstract List getQueryFields();
	public abstract void resetOrderBy(List orderBys);
	public abstract void resetOrderBy(String field, boolean isAscending);
	public abstract void reload();
}
