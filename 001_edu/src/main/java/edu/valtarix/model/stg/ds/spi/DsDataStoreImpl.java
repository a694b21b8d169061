package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.spi.QueryPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Condition;
import edu.valtarix.search.IConditionQuery;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.Query;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 本类是数据源DS引擎的关键性类，实现对各种数据对象(Object)与IQuery等对象的操作
 * 
 */
public class DsDataStoreImpl extends DsTransactionSupport {
	/**
	 * 主键字段名称
	 */
	protected String pkField;

	/**
	 * 所有可见的字段名列表
	 */
	protected List visibleFieldNames;

	/**
	 * 在列表中显示的字段名列表
	 */
	protected List listableFieldNames;

	/**
	 * 在视图中的字段名表
	 */
	protected List viewableFieldNames;

	/**
	 * 默认排序字段名,默认为主键(pkField);
	 */
	protected String defaultOrderField;

	/**
	 * 默认排序方法(升序asc,降序desc);
	 */
	protected boolean defaultOrder;

	/**
	 * 本类的构造方法，只负责对参数ds(IDataSource类型变量)的初始化，
	 * 并通过给定参数ds来初始化本类中出现的属性成员 ：pkField,visibleFieldNames,
	 * listableFieldNames, viewableFieldNames,defaultOrderField,defaultOrder。
	 * 
	 * @param ds
	 *            数据源IDataSource类型的对象
	 * 
	 * @see IDataSource
	 */
	public DsDataStoreImpl(IDataSource ds) {
		// Java requires the super call first, so ds reaches the superclass before this null check
		// runs.
		super(ds);
		Debug.check(ds, "ds.CAN_err_null_dataSource_arg");
		// The metadata is read once here. Later changes to ds.getMeta() are not reflected in these
		// fields, only in getDataSourceMeta, which rebuilds it on every call.
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		visibleFieldNames = dsMeta.getVisibleFieldNames();
		listableFieldNames = dsMeta.getListableFieldNames();
		viewableFieldNames = dsMeta.getViewableFieldNames();
		pkField = dsMeta.getPkField();
		// Ordering starts on the primary key with the direction flag false.
		// setDefaultOrderField(null) turns the default ordering off in getManyInfo and _list.
		defaultOrderField = pkField;
		defaultOrder = false;
	}

	/**
	 * Copies references, not the lists, so both stores share the same List objects. No null check
	 * or metadata parsing happens here.
	 */
	protected DsDataStoreImpl(IDataSource ds, DsDataStoreImpl other) {
		super(ds);
		visibleFieldNames = other.visibleFieldNames;
		listableFieldNames = other.listableFieldNames;
		viewableFieldNames = other.viewableFieldNames;
		pkField = other.pkField;
		defaultOrderField = other.defaultOrderField;
		defaultOrder = other.defaultOrder;
	}

	/**
	 * Returns a store bound to another ds but carrying this store's field lists, key and ordering.
	 */
	protected Object createThis(IDataSource ds) {
		return new DsDataStoreImpl(ds, this);
    }

	/**
	 * 获得本类中，ds(数据源，IDataSource的对象)的 meta。
	 * 
	 * @return 返回ds(数据源，IDataSource的对象)的 meta
	 */
	public TreeNode getMeta() {
		return ds.getMeta();
    }

	protected DataSourceMeta getDataSourceMeta() {
		return DataSourceMeta.make(ds.getMeta());
	}

	/**
	 * 获得本类中，主键字段名称(属性名)。
	 * 
	 * @return 主键字段名称(属性名)
	 */
	public String getPkField() {
		return pkField;
	}

	/**
	 * 获得本类中，所有可显示在列表上的字段名组成的列表。
	 * 
	 * @return 所有可显示在列表上的字段名组成的列表
	 */
	public List getListableFieldNames() {
		return listableFieldNames;
	}

	/**
	 * 获得本类中，所有可显示的字段名组成的列表。
	 * 
	 * @return 所有可显示的字段名组成的列表
	 */
	public List getViewableFieldNames() {
		return viewableFieldNames;
	}

	/**
	 * 获得本类中，所有可见的字段名组成的列表。
	 * 
	 * @return 所有可见的字段名组成的列表
	 */
	public List getVisibleFieldNames() {
		return visibleFieldNames;
	}

	/**
	 * 获得本类中，默认排序的字段名
	 * 
	 * @return 默认排序的字段名
	 */
	public String getDefaultOrderField() {
		return defaultOrderField;
	}

	/**
	 * 设定本类中的默认排序的字段名
	 * 
	 * @param defaultOrderField
	 *            本类中默认排序的字段名
	 */
	public void setDefaultOrderField(String defaultOrderField) {
		this.defaultOrderField = defaultOrderField;
	}

	/**
	 * 获得本类中的默认排序方式。
	 * 
	 * @return 本类中的默认排序方式
	 */
	public boolean getDefaultOrder() {
		return defaultOrder;
	}

	/**
	 * 设定本类中的默认排序方式。
	 * 
	 * @param defaultOrder
	 *            本类中的默认排序方式
	 */
	public void setDefaultOrder(boolean defaultOrder) {
		this.defaultOrder = defaultOrder;
	}

	/**
	 * 设定可以显示到table上的字段名list，检查列表的合法性(当前列表非空)
	 * 
	 * @param listableFieldNames
	 *            可以显示到table上的字段名list
	 */
	public void setListableFieldNames(List listableFieldNames) {
		// Rejects null and empty lists, unlike setDefaultOrderField, which accepts any value.
		Debug.check(listableFieldNames != null && listableFieldNames.size() > 0);

		this.listableFieldNames = listableFieldNames;
	}

	/**
	 * 设定主键的字段名(主键只能是一个字段名)，检查字段名的合法性(非空)
	 * 
	 * @param pkField
	 *            主键字段
	 */
	public void setPkField(String pkField) {
		Debug.check(pkField);
		this.pkField = pkField;
	}

	/**
	 * 设定可以显示的字段名list，检查列表的合法性(当前列表非空)
	 * 
	 * @param viewableFieldNames
	 *            可以显示的字段名
	 */
	public void setViewableFieldNames(List viewableFieldNames) {
		Debug.check(viewableFieldNames != null && viewableFieldNames.size() > 0);
		this.viewableFieldNames = viewableFieldNames;
	}

	/**
	 * 设定可见的字段名list，检查列表的合法性(当前列表非空)
	 * 
	 * @param visibleFieldNames
	 *            可见的字段名列表
	 */
	public void setVisibleFieldNames(List visibleFieldNames) {
		Debug.check(visibleFieldNames != null && visibleFieldNames.size() > 0);
		this.visibleFieldNames = visibleFieldNames;
	}

	/**
	 * 增加一条Map型的信息info到本类的成员变量ds(数据源)
	 * 
	 * @param info
	 *            传入待加入的新信息的MAP
	 * @param creater
	 *            增加新信息操作的操作者ID
	 * @return 本次增加信息操作的返回值
	 */
	public Object add(Map info, Object creater) {
		// Every write asks ds for an updator bound to the given actor; this class keeps no updator
		// between calls.
		return ds.getUpdator(creater).add(info);
	}

	/**
	 * 增加多个行,infos为多行记录组成的集合。每一条记录为一个Map属性值
	 * 
	 * @param infos
	 *            一系列行的信息，每一条info都对应一条记录
	 * @param creater
	 *            增加新信息操作者ID
	 */
	public void addMany(Collection infos, Object creater) {
		ds.getUpdator(creater).addMany(infos);
	}

	/**
	 * 通过updater，清空数据源ds
	 * 
	 * @param updater
	 *            操作者
	 */
	public void clear(Object updater) {
		ds.getUpdator(updater).clear();
	}

	/**
	 * 统计满足条件query的记录的数量
	 * 
	 * @param cond
	 *            限制条件
	 * @return 满足条件query的记录的数量
	 */
	public int count(IQuery cond) {
		// Builds a full page viewer just to read its total count, so cond follows the same rules
		// as list: it must be null or an IConditionQuery.
		return list(cond).getTotalCount();
	}

	/**
	 * 判断是否存在主键值为key的记录。
	 * 
	 * @param key
	 *            主键值
	 * @return true, 如果存在则为true;如果不存在则为false
	 */
	public boolean containsKey(Object key) {
		// Unlike remove, which builds Condition.pk, this tests with Condition.eq on the key field.
		return ds.exists(Condition.eq(this.getPkField(), key), null);
	}

	/**
	 * 判断是否符合条件query的数据是否存在。
	 * 
	 * @param cond
	 *            限制条件
	 * @return true, 存在;false,不存在
	 */
	public boolean exists(IQuery cond) {
		return ds.exists(cond, null);
	}

	/**
	 * 获得所有信息
	 */
	public List getAll() {
		// A null condition lists every record, with only the listable fields, not the viewable
		// ones used by getInfo.
		return list(null).getAll();
	}

	/**
	 * 根据主键值key中的内容，获取可显示的全部内容
	 * 
	 * @param key
	 *            主键值
	 * @return 主键为key的内容所对应的MAP
	 */
	public Map getInfo(Object key) {
		// Selects the viewable fields of the record whose key equals key, as a single row map.
		Query query = Query.begin().fields(viewableFieldNames).condition().eq(pkField,
				key).end().resultType("rowMap");
		return query.findOne(ds).mapValue();
	}

	/**
	 * 根据多个主键值keys中的内容，获取可显示的相应内容
	 * 
	 * @param keys
	 *            主键值组成的Collection
	 * @return 主键在keys中的记录组成的List，其中每一条记录为 相应位置的主键所对应的属性值组成的MAP
	 */
	public List getManyInfo(Collection keys) {
		Query query = Query.begin().fields(viewableFieldNames).condition().in(pkField,
				keys).end().resultType("rowMapMatrix");
		// Rows come back sorted by defaultOrderField when it is set, not in the order of keys.
		if (defaultOrderField != null)
			query.orderby().field(defaultOrderField, defaultOrder);
		return query.findOne(ds).listValue();
	}

	/**
	 * Both cond and exCond are cast to IConditionQuery, so any other IQuery type throws
	 * ClassCastException. Either may be null and is then skipped.
	 */
	protected IPageViewer _list(IQuery cond, IQuery exCond) {
		Query query = Query.begin().fields(this.getListableFieldNames()).end()
				.resultType("getterList");

		if (cond != null)
			query.condition().append((IConditionQuery) cond);
		if (exCond != null)
			query.condition().append((IConditionQuery) exCond);
		if (defaultOrderField != null)
			query.orderby().field(defaultOrderField, defaultOrder);

		// The viewer gets the same field and direction as the query's orderby above, keeping both
		// in step.
		QueryPageViewer result = new QueryPageViewer(query, ds);
		if (defaultOrderField != null)
			result.setOrder(defaultOrderField, defaultOrder);
		return result;
	}

	/**
	 * 根据条件query来列出数据
	 * 
	 * @param cond
	 *            列出数据的条件
	 * @return 满足我们需求的数据的视图
	 * @see IQuery
	 */
	public IPageViewer list(IQuery cond) {
		return _list(cond, null);
	}

	/**
	 * 根据主键值key删除数据
	 * 
	 * @param key
	 *            数据对应的主键的值
	 * @param updater
	 *            删除操作的操作者ID
	 * 
	 * @return 删除的数量
	 */
	public int remove(Object key, Object updater) {
		return ds.getUpdator(updater).remove(Condition.pk(pkField, key));
	}

	/**
	 * 根据条件query来删除数据
	 * 
	 * @param cond
	 *            删除数据的条件
	 * @param updater
	 *            删除操作的操作者ID
	 * @return 删除的数量
	 */
	public int removeByCondition(IQuery cond, Object updater) {
		return ds.getUpdator(updater).remove(cond);
	}

	/**
	 * 按主键值keys中的内容，批量删除数据
	 * 
	 * @param keys
	 *            主键值组成的Collection,里面每一项都作为主键值指定数据源中对应的属性
	 * @param updater
	 *            删除操作的操作者ID
	 * @return 删除的数量
	 */
	public int removeMany(Collection keys, Object updater) {
		return ds.getUpdator(updater).remove(Condition.in(pkField, keys));
	}

	/**
	 * 根据主键值key中指定的内容，对相应的数据源中的属性值进行修改
	 * 
	 * @param key
	 *            主键值
	 * @param info
	 *            要修改的内容。数据结构为MAP，对应的属性KEY为数据源中的属性，VALUE为 修改后对应该属性的值
	 * @param updater
	 *            修改操作者ID
	 * @return 受影响的记录数量
	 */
	public int update(Object key, Map info, Object updater) {
		return ds.getUpdator(updater).update(info, Condition.pk(pkField, key));
	}

	/**
	 * 根据条件query来修改数据
	 * 
	 * @param cond
	 *            修改数据的条件
	 * @param info
	 *            待修改的数据的信息
	 * @param updater
	 *            修改操作的操作者ID
	 * @return 受影响的记录数量
	 */
	public int updateByCondition(IQuery cond, Map info, Object updater) {
		return ds.getUpdator(updater).update(info, cond);
	}

	/**
	 * 批量修改多条数据
	 * 
	 * @param keys
	 *            主键值
	 * @param info
	 *            要修改的内容。格式对应修改单个数据时的格式
	 * @param updater
	 *            修改操作者的ID
	 * @return 受影响的记录数量
	 */
	public int updateMany(Collection keys, Map info, Object updater) {
		return ds.getUpdator(updater).update(info, Condition.in(pkField, keys));
	}

}
