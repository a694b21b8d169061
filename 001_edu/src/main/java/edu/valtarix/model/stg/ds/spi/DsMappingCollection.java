/*
 * Presents the rows of one data source that match a fixed set of field conditions as a keyed
 * collection, where each row is identified by the value of a key field. Reads build a Query whose
 * condition includes the stored conditions plus, where given, the key value, and run it against
 * the data source. Writes go through an updator obtained from the data source for the caller's
 * updater object. Adding merges the stored conditions into each new row so it stays inside the
 * collection.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceReference;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;
import edu.valtarix.model.stg.ds.ISupportDataSource;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.Condition;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * a helper for mapping datasource one field collection
 */
public class DsMappingCollection implements IDataCollection , ISupportDataSource  {
	
	IDataSource ds ;

	String keyField ;
	
	/**
	 * Fields returned by get, getAll and the default list query; when none are given the
	 * constructor sets this to the key field alone.
	 */
	List fieldNames ;	
	/**
	 * Field-to-value conditions that scope reads and removals and are copied into each added row;
	 * when null, clear empties the whole data source.
	 */
	Map conds ;
	
	
public DsMappingCollection(Map conds,IDataSource ds, String keyField,List fieldNames) {
	Debug.check(ds,"ds.CAN_err_mapping_null_dataSource");
	Debug.check(keyField,"ds.CAN_err_mapping_null_keyField");
	this.conds = conds ;
	this.ds = ds;
	this.keyField = keyField;
	this.fieldNames = fieldNames;
	if(this.fieldNames==null){
		this.fieldNames = new ArrayList();
		this.fieldNames.add(keyField) ;
	}
}



/**
 * Builds the mapping from the data source's metadata: the referer's local key field is fixed to
 * condValue, the referee's local key field becomes the key, and the referer's local fields are
 * dropped from the viewable fields.
 */
public DsMappingCollection(IDataSource ds , Object condValue) {
	Debug.check(ds) ;
	Debug.check(condValue) ;
	this.ds = ds ;
	DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta()) ;
	IDataSourceReference ref = dsMeta.getReferer() ;
	String condField = ref.getLocalKeyField() ;
	this.conds = Collections.singletonMap(condField,condValue) ;	
	this.keyField = dsMeta.getReferee().getLocalKeyField() ;
	this.fieldNames = dsMeta.getViewableFieldNames() ;
	List infoFields = ref.getLocalFields() ;
	// removeAll changes the list returned by the metadata in place.
	if(infoFields!=null) fieldNames.removeAll(infoFields);	
}



public IDataSource getDataSource() {
	return ds;
}

public String getKeyField() {
	return keyField;
}
	
public List getFieldNames() {
	return fieldNames;
}



public String add(Object data, Object updater) {
	IDataSourceUpdator du = ds.getUpdator(updater) ;	
	return _add(du,data) ;
}

/**
 * A Map is copied as a whole row; any other value becomes the key field's value. Conditions then
 * overwrite same-named entries and only addable fields are kept, so data 5 with conds {owner:7}
 * gives {key:5, owner:7} when both fields are addable. Returns the updator's add result as a
 * string.
 */
String _add(IDataSourceUpdator du ,  Object data ){
	Map info = new HashMap();
	if(data instanceof Map){
		info.putAll((Map)data) ;
	}else{
		info.put(keyField,data) ;
	}
	if(conds!=null){
		info.putAll(conds) ;
		DataSourceMeta dsMeta = DataSourceMeta.make(ds)	;
		info.keySet().retainAll(dsMeta.getAddableFieldNames());
	}
	return du.add(info).toString() ;
}

public void addMany(Collection dataCollection, Object updater) {
	Debug.check(dataCollection) ;
	IDataSourceUpdator du = ds.getUpdator(updater) ;
	// Adds run on the updator returned by beginTransaction; endTransaction gets true only when
	// every add finished without throwing.
	du = (IDataSourceUpdator) du.beginTransaction() ;
	boolean result = false;
	try {
		for(Iterator it = dataCollection.iterator();it.hasNext();){
			Object data = it.next();
			_add(du,data);
		}
		result = true ;
	}finally{
		du.endTransaction(result);	
	}
}

public void clear(Object updater) {
	if(conds==null){
		this.ds.getUpdator(updater).clear();
	}else{
		this.ds.getUpdator(updater).remove(Condition.eq(conds));
	}
}

public boolean exists(Object keyValue) {
	Query cond = Condition.begin().eq(conds).eq(keyField, keyValue).end() ;
	return this.ds.exists(cond,null) ;
}
/**
 * Selects only the key field, as a string list, from the matching rows.
 */
public List getKeys() {
	return Query.begin()
		.field(keyField)
		.condition().eq(conds).end()
		.resultType("stringList")
		.findOne(ds)
		.listValue() ;
}

public Map get(Object keyValue) {
	return Query.begin()
		.fields(fieldNames)
		.condition()
			.eq(conds)
			.eq(keyField,keyValue)
			.end()
		.resultType("rowMap")
		.findOne(ds)
		.mapValue();
}

public List getAll() {
	return  Query.begin()
	.fields(fieldNames)
	.condition()
	.eq(conds)
	.end()
	.resultType("rowMap")
	.findMany(ds)
	.getAll();			
}
/**
 * A passed query is cast to Query and the conditions are added to that same object; with null, a
 * query over fieldNames is built instead.
 */
public IPageViewer list(IQuery qry) {
	Query q = (Query) qry;
	if(q==null) q = Query.begin().fields(fieldNames).end() ;
	q.condition().eq(conds) ;
	return q
		.resultType("rowMap")
		.findMany(this.ds);	
}
public void remove(Object keyValue, Object updater) {
	Debug.check(keyValue) ;
	Query cond = Condition.begin().eq(conds).eq(keyField, keyValue).end() ;
	ds.getUpdator(updater).remove(cond);
}
/***
 * does nothing
 */
public void removeBySeqId(String seqId, Object updater) {
}
/**
 * Returns the updator's removal count, or 0 without any query for a null or empty collection.
 */
public int removeMany(Collection colls, Object updater) {
	if(colls!=null&&colls.size()>0){
		Query cond = Condition.begin().eq(conds).in(keyField, colls).end() ;
		return this.ds.getUpdator(updater).remove(cond);	
	}else{
		return 0 ;
	}
}
/**
 * A Map yields its keyField entry; any other element is used as the key itself.
 */
Collection getKeys(Collection infos){
	List keyList = new ArrayList();
	for(Iterator it = infos.iterator();it.hasNext();){
		Object oo = it.next();
		if(oo instanceof Map){
			keyList.add(((Map)oo).get(keyField)) ;
		}else{
			keyList.add(oo) ;
		}
	}
	return keyList;
}

/**
 * Both branches clear first; only a non-empty collection is then added back.
 */
public void reset(Collection infos, Object updater) {
	if(infos!=null&&infos.size()>0){
		this.clear(updater) ;
		this.addMany(infos, updater) ;
	}else{
		this.clear(updater);
	}
}

/**
 * Adds only entries whose key is not yet present; existing rows are left unchanged, nothing is
 * removed, and each add uses its own updator rather than one transaction.
 */
public void set(Collection infos, Object updater) {
	if(infos!=null&&infos.size()>0){
		Object oo ;
		Object value ;
		for(Iterator it = infos.iterator();it.hasNext();){
			oo = it.next();
			if(oo instanceof Map){
				value = ((Map)oo).get(keyField) ;
				if(!this.exists(value)) this.add(oo, updater) ;
			}else{
				if(!this.exists(oo)) this.add(oo, updater) ;
			}
		}		
	}
}


/**
 * Pairs names with values by index, so values needs at least as many entries as names.
 */
static void _addValues(Map info, List names, List values){
	int n = names.size() ;
	for(int i = 0;i<n ;i++){
		info.put(names.get(i), values.get(i)) ;
	}
	
}


	
}
