/*
 * Stores variable definitions as rows of one database table. Rows can be read all at once, added
 * under a name that must be unique, or deleted by name, by category, or all together. getVarsInfo
 * selects every field and, when a subclass supplies a base condition, wraps that query in a WHERE
 * clause. addVarInfo counts rows with the name first, then takes a new id from generateId, keyed
 * by idMap and the table, before inserting.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.odb11926;
import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Collection;
import java.util.Map;

public class DbConfigTable implements odb11926, odb11953 {

	TransactionMode db;
	String table;
	String idMap="id_map";
	
	/**
	 * This constructor leaves db and table null, so the query methods need a subclass or caller to
	 * set them first.
	 */
	public DbConfigTable(){}
	public DbConfigTable(String dbName,String table){
		Debug.check(dbName);
		Debug.check(table);
		this.db=new TransactionMode(dbName);
		this.table=table;
	}
	
	/**
	 * Returning null means getVarsInfo reads the whole table; a non-null SQL is appended after
	 * WHERE.
	 */
	protected SQL baseCondition() {
		return null;
	}
	protected SQL extraCondition() {
		return null;
	}
	
	public Collection getVarsInfo() {
		SQL bSql=baseCondition();
		SQL sql=SQL.begin().select().fields(ALL_FIELDS).from().table(table).end();
		if(bSql==null)
			return sql.query(db).matrixValue();
		else
			return SQL.begin().exsql(sql).where().exsql(bSql).end().query(db).matrixValue();
	}
	
	/**
	 * Throws the coded error, with the name as its parameter, when any row already has this name.
	 * Otherwise it writes the name and a fresh id into the caller's map and inserts that map as
	 * the row, so the caller's map is changed.
	 */
	public void addVarInfo(String name, Map data) {
		int count=SQL.begin().select().count("id")
			.from().table(table).where().eq("odb11970", name).end()
			.query(db).intValue();
		if(count>0)
			throw Exceptions.code("config.CAN_err_var_already_exists").param(name);
		data.put("odb11970", name);
		data.put("id", db.generateId(idMap, table));
		SQL.begin().insert().into(table,data).end().execute(db);
	}
	public void removeVarInfo(String name) {
		SQL.begin().delete().from().table(table).where().eq("odb11970", name).end().execute(db);
	}
	public void removeVarInfosByCategory(String category) {
		SQL.begin().delete().from().table(table).where().eq("odb11971",category).end().execute(db);
	}
	public void clearVarInfos() {
		SQL.begin().truncate(table).end().execute(db);
	}

}
