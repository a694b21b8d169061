/*
 * Keeps variable definitions in two tables built from one prefix. The global table holds rows
 * shared by all. The object table holds rows tagged with this instance's object and scope. Adding
 * counts matching rows first and returns without writing if one exists. New ids come from
 * generateId, keyed by idMap and the target table. Removal on the object table is always limited
 * to this scope and object, while global removal matches by name or category alone.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.odb11907;
import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;

import java.util.Collection;
import java.util.Map;

public class DbScopedConfigTable implements odb11907, odb11953 {

	String scope;
	Object object;
	String globalTable;
	String objectTable;
	String idMap="id_map";
	TransactionMode db;
	
	public DbScopedConfigTable(String dbName,String tablePrefix,String scope,Object object){
		Debug.check(dbName);
		this.db=new TransactionMode(dbName);
		this.object=object;
		this.scope=scope;
		this.globalTable=new StringBuffer(String.valueOf(tablePrefix)).append("odb11957").toString();
		this.objectTable=new StringBuffer(String.valueOf(tablePrefix)).append("odb11965").toString();
	}
	/**
	 * sub class can override this method to set mandatory base query condition 
	 * @return sub class may return mandatory condition ( such as tenant_id LIKE '0000,0001,%' )
	 */
	SQL baseCondition(){
		return null;
	}
	/**
	 * sub class can override this method to set mandatory extra query condition 
	 * @return sub class may return mandatory condition ( such as tenant_id LIKE '0000,0001,%' )
	 */
	SQL extraCondition(){
		return null;
	}
	
	
	/**
	 * Reads every global row with all fields, with no filter.
	 */
	public Collection getGlobalVarsInfo() {
		return SQL.begin().select().fields(ALL_FIELDS).from().table(globalTable).end().query(db).matrixValue();
	}

	/**
	 * Selects only VARS_INFO_FIELDS and filters by object alone, so rows of the same object under
	 * other scopes are included.
	 */
	public Collection getObjectVarsInfo() {
		SQL sql=SQL.begin().select().fields(VARS_INFO_FIELDS).from().table(objectTable).where().eq("odb11982", object).end();
		SQL ec=extraCondition();
		if(ec==null)
			return sql.query(db).matrixValue();
		else
			return SQL.begin().exsql(sql).and().exsql(ec).end().query(db).matrixValue();
	}

	/**
	 * A duplicate name is skipped without error. Otherwise the name and a new id are written into
	 * the caller's map, which becomes the inserted row.
	 */
	public void addGlobalVarInfo(String name, Map data) {
		int count=SQL.begin().select().count("id").from().table(globalTable).where().eq("odb11970", name).end().query(db).intValue();
		if(count>0)
			return;
		data.put("odb11970", name);
		data.put("id", db.generateId(idMap, globalTable));
		SQL.begin().insert().into(globalTable, data).end().execute(db);
	}

	/**
	 * Duplicates are judged by name, scope and object together, so the same name may exist once
	 * per object and scope.
	 */
	public void addObjectVarInfo(String name, Map data) {
		int count=SQL.begin().select().count("id").from().table(objectTable).where().eq("odb11970", name).and().eq("odb11984", scope).and().eq("odb11982", object).end().query(db).intValue();
		if(count>0)
			return;
		data.put("id", db.generateId(idMap, objectTable));
		data.put("odb11970", name);
		data.put("odb11982", object);
		data.put("odb11984", scope);
		SQL.begin().insert().into(objectTable, data).end().execute(db);
	}

	public void removeGlobalVarInfo(String name) {
		// Deletes global rows by name alone, with no scope or object filter.
		SQL.begin().delete().table(globalTable).where().eq("odb11970", name).end().execute(db);
	}

	public void removeObjectVarInfo(String name) {
		SQL.begin().delete().from().table(objectTable).where().eq("odb11984", scope).and().eq("odb11982", object).and().eq("odb11970", name).end().execute(db);
	}

	public void removeAllObjectVarInfos() {
		SQL.begin().delete().from().table(objectTable).where().eq("odb11984", scope).and().eq("odb11982", object).end().execute(db);
	}

	public void removeGlobalVarInfosByCategory(String category) {
		SQL.begin().delete().from().table(globalTable).where().eq("odb11971", category).end().execute(db);
	}

	public void removeObjectVarInfosByCategory(String category) {
		SQL.begin().delete().from().table(objectTable).where().eq("odb11984", scope).and().eq("odb11982", object).and().eq("odb11971", category).end().execute(db);
	}

}
