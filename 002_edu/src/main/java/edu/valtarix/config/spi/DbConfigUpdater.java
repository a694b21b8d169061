/*
 * Writes and deletes variable values in one table, limited to the rows that match this instance's
 * object and scope, and looks up a variable's config method in a second table under the same
 * match. Both table names are built from the prefix. setVar tries an UPDATE first and falls back
 * to insertVar only when no row changed. insertVar counts again before inserting, so an existing
 * row is never duplicated. Every write records the updater and the current timestamp.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigUpdator;
import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.IVariant;
import edu.valtarix.util.StampUtils;

import java.util.HashMap;
import java.util.Map;

public class DbConfigUpdater implements IConfigUpdator, odb11953 {
	Object object;
	String objectTable;	
	TransactionMode db;
	String idMap="id_map";	
	Object updater;
	String tableName;
	String scope;
	public DbConfigUpdater(String dbName,String tablePrefix,String scope,Object object,Object updater){
		Debug.check(dbName);
		this.db=new TransactionMode(dbName);
		this.updater=updater;
		this.object=object;
		this.scope=scope;
		// String.valueOf turns a null prefix into the text "null", so both table names still get
		// built.
		this.objectTable=new StringBuffer(String.valueOf(tablePrefix)).append("odb11965").toString();
		this.tableName=new StringBuffer(String.valueOf(tablePrefix)).append("odb11963").toString();
	}
	
	/**
	 * sub class can override this method to set mandatory extra query condition 
	 * @return sub class may return mandatory condition ( such as tenant_id LIKE '0000,0001,%' )
	 */
	public SQL extraCondition(){
		return null;
	}
	
	public String getConfigMethod(String name){
		if(objectTable==null)
			return null;
		SQL sql=SQL.begin()
			.select().field("odb11972")
			.from().table(objectTable)
			.where().eq("odb11970", name)
			.and().eq("odb11982", object)
			.and().eq("odb11984", scope)
			.end();
		// A non-null extra condition is joined to the name, object and scope filter with AND.
		SQL ec=extraCondition();
		if(ec==null)
			return sql.query(db).stringValue();
		else
			return SQL.begin().exsql(sql).and().exsql(ec).end().query(db).stringValue();
	}
	
	/**
	 * An IVariant is unwrapped to its plain object value before it is stored. For example, the
	 * first call for a new name updates 0 rows and then inserts, while a second call updates 1 row
	 * and inserts nothing.
	 */
	public void setVar(String name, Object value) {
		if(value instanceof IVariant)
			value=((IVariant)value).objectValue();
		// The update matches on name, object and scope, so a row stored under another scope
		// is left as it is.
		int n= SQL.begin().update().table(tableName).set()
			.eq("odb11974", value).comma()
			.eq("updater_id", updater).comma()
			.eq("update_time", StampUtils.getTimestamp()).comma()
			.eq("odb11984", scope)
			.where().eq("odb11970", name)
			.and().eq("odb11982", object)
			.and().eq("odb11984", scope)
			.end().execute(db);
		if(n<=0)
			insertVar(name, value);
	}
	
	/**
	 * Returns without writing when a row with this name, scope and object exists. A new row gets a
	 * null category and records the updater as both creator and last updater, each paired with its
	 * own timestamp.
	 */
	protected void insertVar(String name,Object value){
		int count=SQL.begin().select().count("id")
		.from().table(tableName)
		.where().eq("odb11970", name)
		.and().eq("odb11984", scope)
		.and().eq("odb11982", object)
		.end().query(db).intValue();
		if(count>0)
			return;
		
		Map data=new HashMap();
		data.put("id", db.generateId(idMap, tableName));
		data.put("odb11984", scope);
		data.put("odb11982", object);
		data.put("odb11970", name);
		data.put("odb11971",null);
		data.put("odb11974", value);
		data.put("updater_id", updater);
		data.put("update_time", StampUtils.getTimestamp());
		data.put("creater_id", updater);
		data.put("create_time", StampUtils.getTimestamp());
		SQL.begin().insert().into(tableName, data).end().execute(db);
	}
	
	public void removeVar(String name) {
		SQL.begin().delete()
		.from().table(tableName)
		.where().eq("odb11970", name)
		.and().eq("odb11982", object)
		.and().eq("odb11984", scope)
		.end().execute(db);
	}

	/**
	 * Deletes only the rows in this category that belong to this object and scope.
	 */
	public void removeVarsByCategory(String category) {
		SQL.begin().delete()
		.from().table(tableName)
		.where().eq("odb11971", category)
		.and().eq("odb11984", scope)
		.and().eq("odb11982", object)
		.end().execute(db);
	}

	/**
	 * Deletes every variable of this object and scope, whatever its name or category.
	 */
	public void removeAllVar() {
		SQL.begin().delete()
		.from().table(tableName)
		.where().eq("odb11984", scope)
		.and().eq("odb11982", object)
		.end().execute(db);
		
	}

}
