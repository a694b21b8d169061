package edu.valtarix.model.stg.ds;

import edu.valtarix.model.data.IHaveMeta;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IQuery;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Read access to a store's items, one at a time by primary key or in bulk by condition. Metadata
 * is also exposed through IHaveMeta.
 */
public interface IReadableStore extends ISupportDataSource, IHaveMeta {
	/**
	 * @return String
	 */
	public String getPkField();

	/**
	 * 返回所有可见的字段
	 */
	public List getVisibleFieldNames();

	/**
	 * 返回所有可以在表格中查看的字段
	 */
	public List getListableFieldNames();
	/**
	 * 返回所有可以在详细页面中查看的字段
	 */
	public List getViewableFieldNames();

	/**
	 * check a item exists by id (primary key)
	 * 
	 * @param id
	 */
	public boolean containsKey(Object id);

	/**
	 * 统计符合条件的记录的条数
	 * 
	 * @param condition
	 */
	public int count(IQuery condition);

	/**
	 * check a item exists by condition
	 * 
	 * @param condition
	 */
	public boolean exists(IQuery condition);

	/**
	 * list items in one page view
	 * 
	 * @param condition
	 */
	public IPageViewer list(IQuery condition);

	/**
	 * @return List
	 */
	public List getAll();

	/**
	 * get a item information by id (primary key)
	 * 
	 * @param id
	 */
	public Map getInfo(Object id);

	/**
	 * get all items information by ids (primary keys)
	 * 
	 * @param ids
	 */
	public List getManyInfo(Collection ids);

}
