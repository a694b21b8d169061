/*
 * Keeps variable definitions in two tables built from one prefix. The global table is shared by
 * everyone; the user table holds rows tagged with a user id. Global reads apply an optional base
 * condition as a WHERE clause, and user reads of the constructor's user apply an optional extra
 * condition with AND. The add, remove and category methods for the user table take the user as an
 * argument, so they can work on users other than the one given to the constructor.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.odb11906;
import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;

import java.util.Collection;
import java.util.Map;

/**
 * manages global and per-user configurable var info in DB tables
 */
public class DbUserConfigTable implements odb11906, odb11953 {

	Object user;
	TransactionMode db;
	String userTable;
	String globalTable;
	String idMap="id_map";
	
	public DbUserConfigTable(String dbName,String tablePrefix,Object user){
		this.db=new TransactionMode(dbName);
		this.user=user;
		// With a null prefix, String.valueOf yields the text "null" in front of each table name.
		this.userTable=new StringBuffer(String.valueOf(tablePrefix)).append("odb11961").toString();
		this.globalTable=new StringBuffer(String.valueOf(tablePrefix)).append("odb11957").toString();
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
	
	public Collection getGlobalVarsInfo() {
		SQL bSql=baseCondition();
		SQL sql=SQL.begin().select().fields(ALL_FIELDS).from().table(globalTable).end();
		if(bSql==null)
			return sql.query(db).matrixValue();
		else
			return SQL.begin().exsql(sql).where().exsql(bSql).end().query(db).matrixValue();
	}

	/**
	 * Filters on the user given to the constructor.
	 */
	public Collection getUserVarsInfo() {
		SQL sql=SQL.begin().select().fields(ALL_FIELDS).from().table(userTable).where().eq("user_id", user).end();
		SQL ec=extraCondition();
		if(ec==null)
			return sql.query(db).matrixValue();
		else
			return SQL.begin().exsql(sql).and().exsql(ec).end().query(db).matrixValue();
	}

	/**
	 * A name already present in the global table is skipped without error; otherwise the caller's
	 * map gets an id and the name, then becomes the row.
	 */
	public void addGlobalVarInfo(String name, Map data) {
		int count=SQL.begin().select().count("id").from().table(globalTable).where().eq("odb11970", name).end().query(db).intValue();
		if(count>0)
			return;
		data.put("id", db.generateId(idMap, globalTable));
		data.put("odb11970", name);
		SQL.begin().insert().into(globalTable, data).end().execute(db);
	}

	/**
	 * Inserts without counting first, so calling twice with the same user and name stores two
	 * rows. The caller's map is changed to carry the id, name and user.
	 */
	public void addUserVarInfo(Object user, String name, Map data) {
		data.put("id", db.generateId(idMap, userTable));
		data.put("odb11970", name);
		data.put("user_id", user);
		SQL.begin().insert().into(userTable, data).end().execute(db);
	}

	public void removeGlobalVarInfo(String name) {
		SQL.begin().delete().from().table(globalTable).where().eq("odb11970", name).end().execute(db);
	}

	public void removeUserVarInfo(Object user, String name) {
		SQL.begin().delete().from().table(userTable).where().eq("user_id", user).and().eq("odb11970", name).end().execute(db);
	}

	/**
	 * Deletes every row of the given user.
	 */
	public void removeUserVarInfos(Object user) {
		SQL.begin().delete().from().table(userTable).where().eq("user_id", user).end().execute(db);
	}

	public void removeGlobalVarInfosByCategory(String category) {
		SQL.begin().delete().from().table(globalTable).where().eq("odb11971", category).end().execute(db);
	}

	/**
	 * Deletes only the given user's rows in this category; global rows are untouched.
	 */
	public void removeUserVarInfosByCategory(Object user, String category) {
		SQL.begin().delete().from().table(userTable).where().eq("user_id", user).and().eq("odb11971", category).end().execute(db);
	}
}
