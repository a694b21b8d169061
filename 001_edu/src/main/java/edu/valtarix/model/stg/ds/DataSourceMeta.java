/*
 * Describes a data source's fields, keys and relations for adapters. Subclasses supply the field
 * map, the selector-based name lists, the key and layer-code fields, references and relations. The
 * concrete methods here derive display names, visible-field intersections, field lookups and
 * relation searches from those. An instance comes either from the static producer, which
 * setDefaultProduer must register before load is called, or from the @meta hidden variable already
 * attached to a TreeNode. The helpers call getFieldsMap or getSelectedFieldNames again on every
 * invocation and cache nothing.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据源元数据的基类。具体数据源可通过继承该类或相关类实现对数据源元数据的访问和适配。
 */
public abstract class DataSourceMeta implements IXObject{
	public final static String META_TAG_NAME="@meta";
	public final static String TYPE_NAME="type";
	public static final String DATA_SOURCE_NAME = "dataSource";
	public final static String DS_TYPE_DB_TABLE="dbTable";

	public final static String SELECTOR_ALL = "all"; // 包括隐藏属性
	public final static String SELECTOR_LISTABLE = "listable"; // 列表中显示
	public final static String SELECTOR_UPDATABLE = "updatable"; // 修改页编辑
	public final static String SELECTOR_VIEWABLE = "viewable"; // 显示页显示
	public final static String SELECTOR_ADDABLE = "addable"; // 添加页编辑
	public final static String SELECTOR_VISIBLE = "visible"; // 除hidden外所有显示时显示
	public final static String SELECTOR_QUERIABLE = "queriable"; // 可查询


	public static final String FLD_ACTIVE_FLAG = "active_flag";
	public static final String FLD_IS_MARK = "is_mark";

	/**
	 * Static, so one producer serves every load call, and replacing it affects all later loads.
	 */
	static IProducer _producer;

	String metaName; 

	public String getTypeField() {
		return typeField;
	}

	public void setTypeField(String typeField) {
		this.typeField = typeField;
	}

	String typeField; 

	public String getMetaName() {
		return metaName;
	}

	public void setMetaName(String metaName) {
		this.metaName = metaName;
	}

	
	public static void setDefaultProduer(IProducer producer) {
		_producer = producer;
	}
	
	public static IProducer getDefaultProducer() {
		return _producer;
	}

	/**
	 * Delegates to the registered producer with the meta name and service context, and casts the
	 * result. The producer must therefore return a DataSourceMeta for that name. If no producer is
	 * registered, this throws ds.CAN_err_no_datasource_meta_producer rather than returning null.
	 */
	public static DataSourceMeta load(String metaName, IServiceContext sc) {
		if(_producer == null){
			throw Exceptions.code("ds.CAN_err_no_datasource_meta_producer");
		}
		return (DataSourceMeta) _producer.getInstance(metaName,sc);
	}
	
	/**
	 * 从Node的隐藏变量{@link DataSourceMeta#META_TAG_NAME}中取出已关联的DataSourceMeta，不存在时抛出异常
	 */
	public static DataSourceMeta make(TreeNode ds){
		Debug.check(ds);
		// Nothing is built here, so the method never returns null; the thrown exception carries
		// the node as its parameter.
		DataSourceMeta meta= (DataSourceMeta)ds._getHiddenVar(META_TAG_NAME);
		if(meta!=null){
			return meta;
		}
		throw Exceptions.code("ds.CAN_err_unknown_ds_type").param(ds);
	}


	public static DataSourceMeta make(IDataSource ds){
		Debug.check(ds);
		// Resolves through the node that the data source's getMeta returns, so the same @meta
		// lookup and error apply.
		return make(ds.getMeta());
	}
	
	public boolean isMultiCategory(){
		return false;
	}
	
	/**
	 * 判断指定字段是否在该数据源中存在
	 */
	public boolean containsField(String fieldName) {
		// Presence is decided by getField, which is a lookup in getFieldsMap keyed by field name.
		if (getField(fieldName) != null) {
			return true;
		}
		return false;
	}

	public abstract String getDataSourceName();

	/**
	 * 数据源的数据存取模式
	 * @return 数据源的数据存取方式如关系型数据库（db）、xml文件（xml）或内存（mem）等
	 */
	public abstract String getModeName();

	/**
	 * 主键字段是与字段属性相对应的严格意义的字段名（NativeName）
	 *
	 * @return 主键字段的名称
	 */
	public abstract String getPkField();

	/**
	 * 键字段是与字段属性相对应的业务意义的唯一键的字段名（NativeName）
	 *
	 * @return 业务意义的唯一键的字段名称
	 */
	public abstract String getKeyField();


	public abstract String getNameField();

	/**
	 * 获取分组字段
	 *
	 * @return 分组字段的名称
	 */
	public abstract String getGroupField();

	/**
	 * 获取组枚举属性名
	 *
	 * @return 分组字段的枚举类型
	 */
	public abstract String getGroupEnum();

	/**
	 * 取数据源中指定类型的字段名
	 * @param selector all或addable等选择器
	 * @return List selector所指定类型的字段名
	 */
	public abstract List getSelectedFieldNames(String selector);

	/**
	 * 取数据源中指定类型的字段定义
	 * @param selector all或addable等选择器
	 * @return List 字段定义节点
	 */
	public abstract List getSelectedFields(String selector);

	/**
	 * 获取缺省的排序字段，可以包含"[desc/asc]"以显示默认的排序次序
	 * @return String 默认排序字段
	 */
	public abstract String getOrderField();

	/**
	 * 默认排序是否为逆向
	 * @return boolean
	 */
	public abstract boolean getDefaultOrder(); 

	/**
	 * 获取数据源所有字段名
	 * @return List of allField names
	 */
	public List getAllFieldNames() {
		return getSelectedFieldNames(SELECTOR_ALL);
	}
	public abstract Map getFieldsMap();
	
	/**
	 * 获取所有字段名到显示名的映射表<br>
	 * 即ret中的key是字段名，value是showName指定的取值，未指定时为字段名
	 */
	public Map getShowNameMap(){
		Map fieldMap=getFieldsMap();
		// A new map is returned, so changes to it leave the field definitions untouched.
		Map ret=new HashMap(fieldMap.size());
		Iterator itrs=fieldMap.entrySet().iterator();
		while(itrs.hasNext()){
			Map.Entry entry=(Map.Entry)itrs.next();
			String name=(String)entry.getKey();
			TreeNode field=TreeNode.toNode(entry.getValue());
			String showName=field.attribute("showName").stripedStringValue(name);
			ret.put(name,showName);
		}
		return ret;
	}
	/**
	 * 取指定字段的显示名称<br>
	 * 检测每个指定字段的showName属性，如果存在则返回其值，否则返回字段名本身；列表为空时返回null
	 * @param fp fields
	 * @return list fieldShowNames
	 */
	public List getShowNames(List fp) {
		// Null or empty input gives null, not an empty list. Names without a field definition pass
		// through unchanged, so the result has exactly one entry per input name, in the same
		// order.
		if (fp == null || fp.size() <= 0) {
			return null;
		}
		int n=fp.size();
		List list = new ArrayList();
		for(int i=0;i<n;i++){
			String name=(String)fp.get(i);
			TreeNode fld=getField(name);
			if(fld!=null){
				String showName=(String)fld.getAttribute("showName");
				if(showName!=null){
					name=showName;
				}
			}
			list.add(name);
		}
		return list;
	}

	/**
	 * 获取字段的显示名
	 * @param name String
	 * @return 字段显示名
	 */
	public String getShowName(String name) {

		TreeNode f = getField(name);

		// A missing field is traced, not thrown. For example, getShowName("xyz") on a source
		// without xyz logs ds.CAN_err_ds_no_field::xyz followed by the data source name, and
		// returns "xyz".
		if( f == null){
			Debug.traceErr(new StringBuffer("ds.CAN_err_ds_no_field::").append(name).append(",").append(this.getDataSourceName()).toString());
			return name;
		}

		String showName = (String)f.getAttribute("showName");
		if(showName != null) {
			return showName;
		}
		return name;
	}

	/**
	 * 根据字段显示名获取字段名<br>
	 *
	 * @param showName
	 * @return 字段名
	 */
	public String getNameByShowName(String showName) {
		Map fields = getFieldsMap();
		// An exact field name wins over show names, so a field whose name equals another field's
		// showName resolves to itself.
		if (fields.containsKey(showName)) {
			return  showName;
		}
		// The first field in map iteration order with a matching showName wins, so with duplicate
		// show names the result depends on that order. No match gives null.
		Iterator it = fields.values().iterator();
		while (it.hasNext()) {
			TreeNode tNode = TreeNode.toNode(it.next());
			if (showName.equals(tNode.getAttribute("showName"))) {
				// Returns the node's name attribute, not the map key.
				return (String)tNode.getAttribute("name");
			}
		}
		return null;
	}
	/**
	 * 返回指定名字段的定义信息
	 * @param name
	 * @return TreeNode
	 */
	public TreeNode getField(String name) {
		// containsField, getShowName and getShowNames all resolve fields through this lookup.
		return TreeNode.toNode(getFieldsMap().get(name));
	}
	/**
	 * 返回数据源中可查询或搜索的字段名列表
	 * @return List
	 */
	public List getQueriableFieldNames() {
		return getSelectedFieldNames(SELECTOR_QUERIABLE);
	}
		
	/**
	 * 返回数据源中所有对用户可见的字段名列表
	 * @return List
	 */
	public List getVisibleFieldNames() {
		return getSelectedFieldNames(SELECTOR_VISIBLE);
	}

	/**
	 * 返回数据源中listable的字段名列表
	 * @return List
	 */
	public List getListableFieldNames() {
		return getSelectedFieldNames(SELECTOR_LISTABLE);
	}
	
	/**
	 * 返回数据源中viewable的字段名列表
	 * @return List
	 */
	public List getViewableFieldNames() {
		return getSelectedFieldNames(SELECTOR_VIEWABLE);
	}
	
	/**
	 * 返回数据源中updatable的字段名列表
	 * @return List
	 */
	public List getUpdatableFieldNames() {
		return getSelectedFieldNames(SELECTOR_UPDATABLE);
	}
	
	/**
	 * 返回数据源中addable的字段名列表
	 * @return List
	 */
	public List getAddableFieldNames() {
		return getSelectedFieldNames(SELECTOR_ADDABLE);
	}

	/**
	 * 获取所有可以在列表中显示的字段
	 * @return List
	 */
	public List getVisibleListableFieldNames(){
		// Copies the listable names so that retainAll cannot alter the subclass's list. The result
		// keeps listable order and keeps only names that are also visible. For example, listable
		// [id,name,pwd] with visible [name,pwd,memo] gives [name,pwd].
		List flds=new ArrayList(getListableFieldNames());
		flds.retainAll(getVisibleFieldNames());
		return flds;
	}

	/**
	 * 获取所有可以在显示页面中显示的字段
	 * @return List
	 */
	public List getVisibleViewableFieldNames(){
		// Same copy-then-intersect as the listable variant, keeping the viewable order.
		List flds=new ArrayList(getViewableFieldNames());
		flds.retainAll(getVisibleFieldNames());
		return flds;
	}
	/**
	 * 获取所有可以在修改页面中显示的字段
	 * @return List
	 */
	public List getVisibleUpdatableFieldNames(){
		// Copy-then-intersect again, keeping the updatable order.
		List flds=new ArrayList(getUpdatableFieldNames());
		flds.retainAll(getVisibleFieldNames());
		return flds;
	}

	/**
	 * 获取所有可以在添加页面显示的字段
	 * @return List
	 */
	public List getVisibleAddableFieldNames(){
		// Copy-then-intersect again, keeping the addable order.
		List flds=new ArrayList(getAddableFieldNames());
		flds.retainAll(getVisibleFieldNames());
		return flds;
	}

	/**
	 * 通过属性指定字段的列表<br>
	 * 属性设置示例如：&lt;x:field name="abc" cfd:editorType="reference" /&gt;
	 * @param attrName
	 * @param attrValue
	 * @return 该属性被设定了特殊值的字段的名字
	 */
	public abstract List getFieldNamesByAttribute(String attrName, Object attrValue);
	public abstract List getFieldNamesWithAttribute(String attrName);

	/**
	 * 通过属性指定字段的列表<br>
	 * 属性设置示例如：&lt;x:field name="abc" cfd:editorType="reference" /&gt;
	 * @param attrName
	 * @param attrValue
	 * @return 该属性被设定了特殊值的字段的定义
	 */
	 public abstract List getFieldsByAttribute(String attrName, Object attrValue);
 
	public abstract IDataSourceReference getReferer();
	/**
	 * @return IDataSourceReference
	 */
	public abstract IDataSourceReference getReferee();
	/**
	 * @param name 引用名
	 * @return referer referee属性或指定名的reference属性
	 */
	public abstract IDataSourceReference getReference(String name);

	
	
	/**
	 * 树形结构所使用的层次码的分隔符<br>
	 * 例如：01.02.03 用'.'来分隔各级编码
	 */
	public abstract char getLayerCodeSeparator();
	public abstract String getLayerCodeField();
	public abstract String getLayerLevelField();
	public abstract String getParentIdField();
	public abstract List getCommandArgNames(String commandName);

	/**
	 * Both flags are detected only by the presence of the fixed field names active_flag and
	 * is_mark in the field map.
	 */
	public boolean supportActiveFlag() {
		return containsField(FLD_ACTIVE_FLAG);
	}

	public boolean supportMark() {
		return containsField(FLD_IS_MARK);
	}
	public Map transToBaseName(Map vars){
		// A null map gives null. Otherwise each key is renamed through getBaseName into a new map,
		// and values are kept as they are.
		if(vars==null){
			return null;
		}
		Map ret=new HashMap(vars.size());
		
		Iterator itr=vars.entrySet().iterator();
		while(itr.hasNext()){
			Map.Entry e=(Map.Entry)itr.next();
			String name=(String)e.getKey();
			String baseName=getBaseName(name);
			// If two keys map to the same base name, the entry iterated later overwrites the
			// earlier one.
			ret.put(baseName,e.getValue());
		}
		return ret;
	}
	public abstract String getBaseName(String name);
	
	public abstract Map transformIn(Map values,boolean tramsEntryRef,Object dataSourceOrSchema);

	public EntityRelation getEntityRelation(String relationName){
		// Linear search by exact name. A null relation list, or no match, gives null.
		List relList=getEntityRelations();
		if(relList==null){
			return null;
		}
		for(int i=0,n=relList.size();i<n;i++){
			EntityRelation rel=(EntityRelation)relList.get(i);
			// Calls equals on the relation's own name, so each relation scanned before a match
			// needs a non-null name.
			if(rel.getName().equals(relationName)){
				return rel;
			}
		}
		return null;
	}
	/**
	 * True only when getEntityRelations returns a non-null list with at least one entry.
	 */
	public boolean hasRelation(){
		List rels=getEntityRelations();
		if(rels==null){
			return false;
		}
		if(rels.size()>0){
			return true;
		}
		return false;
	}
	public abstract List getEntityRelations();
}
