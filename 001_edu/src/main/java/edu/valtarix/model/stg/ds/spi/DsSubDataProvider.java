/*
 * Reads and writes the sub rows that belong to a parent record, selected by foreign-key values, in
 * a data source. The source is either given at construction or loaded by the name from the
 * dataSource config child. Each operation resolves it for the caller's transaction mode first. The
 * inherited foreign key names and the passed key values go through toMap or makeCond to form the
 * condition or the added fields.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.config.IConfigInfo;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;
import edu.valtarix.service.ThreadServiceContext;
import edu.valtarix.service.txn.ITransactionMode;

import java.util.List;
import java.util.Map;

public class DsSubDataProvider extends AbstractSubDataProvider {

	/**
	 * DsSubDataProvider::dataSource
	 */
	String dsName ;
	/**
	 * DsSubDataProvider::dataSourceInstance
	 */
	IDataSource ds ;
	
	
	public DsSubDataProvider(IDataSource ds){
		Debug.check(ds) ;
		this.ds = ds;
	}
	
	public DsSubDataProvider(){
	}
	
	public void setConfig(IConfigInfo config){
		super.setConfig(config) ;
		TreeNode node = TreeNode.toNode(config) ;
		dsName = node.child("dataSource").stripedStringValue() ;
		// Rejecting a missing name here keeps getDataSource from loading by a null name.
		if(dsName==null) throw Exceptions.code("ds.CAN_err_no_data_source_arg").param(node) ;
	}
	
	/**
	 * A source given at construction always cooperates with tm; a loaded one is looked up anew on
	 * each call.
	 */
	protected  IDataSource getDataSource(ITransactionMode tm){
		if(ds!=null) return (IDataSource) ds.cooperate(tm) ;
		IDataSource tds = DataSourceLoader.loadDataSource(dsName,ThreadServiceContext.getCurrentContext()) ;
		if(tds==null) throw Exceptions.code("ds.CAN_err_no_data_source").param(dsName) ;
		// A sub data source on another engine is used as loaded; one on the transaction's engine joins it.
		ITransactionMode own = tds.getTransactionMode() ;
		if(own instanceof TransactionMode && tm instanceof TransactionMode
				&& !((TransactionMode) own).getDbEngineName().equals(((TransactionMode) tm).getDbEngineName()))
			return tds ;
		return (IDataSource) tds.cooperate(tm) ;
	}
	public void add(ITransactionMode tm, List keys, Map info , Object updater ){
		// Foreign key values overwrite same-named entries in the caller's info map, which is
		// changed in place.
		info.putAll(toMap(this.foreignKeyNames,keys)) ;

		this.getDataSource(tm).getUpdator(updater).add(info) ;
	}


	public List get(ITransactionMode tm, List keys, List fields) {
		return Query.begin().fields(fields)
		   .condition().eq(toMap(this.foreignKeyNames,keys)).end()
		   .resultType("rowList")
		   .findOne(getDataSource(tm))
		   .listValue() ;
	}
	public int remove(ITransactionMode tm, List keys, Object updater) {
		return getDataSource(tm).getUpdator(updater).remove(makeCond(keys)) ;
	}

	/**
	 * Upserts: matching rows are updated and their count returned; otherwise the foreign keys are
	 * merged into info, one row is added and 1 is returned.
	 */
	public int update(ITransactionMode tm, List keys, Map info , Object updater) {
		if(info!=null && !info.isEmpty()){
			IDataSource tmDs = getDataSource(tm) ;
			Query cond = makeCond(keys) ;
			if(tmDs.exists(cond,null)){
				return tmDs.getUpdator(updater).update(info,cond) ;
			}else{
				info.putAll(toMap(this.foreignKeyNames,keys)) ;
				tmDs.getUpdator(updater).add(info) ;
				return 1 ;
			}
		}else{
			throw Exceptions.code("ds.CAN_err_update_null_info").param(this);
		}
	}

	
}
