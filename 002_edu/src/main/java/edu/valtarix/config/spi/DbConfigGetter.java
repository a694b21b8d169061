package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigGetter;
import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.IVariant;
import edu.valtarix.model.stg.spi.odb7542;
import edu.valtarix.util.StampUtils;

import java.util.Collection;
import java.util.List;

/**
 * Reads global variables from a vars table and a vars-info table.
 */
public class DbConfigGetter implements IConfigGetter, ConfigTableConstants, odb11953 {

	TransactionMode db;

	String varsInfoTable;

	String varsTable;

	//isolcation scope
	String scope;	
	//object
	Object owner;
	//table name prefix
	String tablePrefix;
	//table name for sql
	String tableName;

	public DbConfigGetter(String dataSource, String varsInfoTable,
			String varsTable) {
		Debug.check(dataSource);
		Debug.check(varsInfoTable);
		Debug.check(varsTable);
		this.db = new TransactionMode(dataSource);
		this.varsInfoTable = varsInfoTable;
		this.varsTable = varsTable;
	}
	
	/**
	 * create a new DbConfigGetter instance on the global and object config tables of a table name
	 * prefix; getVarsInfo and getVar then read object-scoped values first.
	 * @param dbName db connection name for db transaction
	 * @param tablePrefix table name prefix for config table
	 * @param scope object isolation scope
	 * @param owner object
	 */
	public DbConfigGetter(String dbName,String tablePrefix,String scope,Object owner){
		Debug.check(dbName);
		this.db=new TransactionMode(dbName);
		this.tablePrefix=tablePrefix;
		this.scope=scope;
		this.owner=owner;
	}
	
	/**
	 * sub class can override this method to set mandatory extra query condition 
	 * @return sub class may return mandatory condition ( such as tenant_id LIKE '0000,0001,%' )
	 */
	public SQL extraCondition(){
		return null;
	}
	
	/**
	 * Hook for subclasses. A non-null result narrows the info query through a WHERE clause.
	 */
	protected SQL varsInfoCondition() {
		return null;
	}
	
	/**
	 * Hook for subclasses. A non-null result is ANDed onto the name lookup.
	 */
	protected SQL varCondition() {
		return null;
	}

	public Collection getVarsInfo() {
		// Built on a table prefix: object-scoped var info wins; the global list is used only when
		// that lookup returns null or an empty collection.
		if (tablePrefix != null) {
			Collection result=getObjectVarsInfo();
			if(result==null||result.isEmpty())
				result=getGlobalVarsInfo();
			return result;
		}
		if (varsInfoTable == null)
			return null;
		SQL sql = SQL.begin().select().fields(INFO_FIELDS).from().table(
				varsInfoTable).end();
		SQL cond = varsInfoCondition();
		if (cond == null)
			return sql.query(db).matrixValue();
		else
			return SQL.begin().exsql(sql).where().exsql(cond).end().query(
					db).matrixValue();
	}

	/**
	 * A missing row returns an empty odb7542, never null.
	 */
	public IVariant getVar(String key) {
		// Built on a table prefix: the object-level value wins; the global value is read when the
		// object lookup gives null or a variant whose isNull() is true.
		if (tablePrefix != null) {
			IVariant var=getObjectVar(key);
			if(var==null||var.isNull()){
				var=getGlobalVar(key);
			}
			return var;
		}
		SQL sql = SQL.begin().select().fields(ALL_FIELDS).from().table(
				varsTable).where().eq(NAME_COLUMN, key).end();
		SQL cond = varCondition();
		List row;
		if (cond == null)
			row = sql.query(db).rowListValue();
		else
			row = SQL.begin().exsql(sql).and().exsql(cond).end().query(db)
					.rowListValue();
		if (row == null)
			return new odb7542();

		odb7542 result = new odb7542();
		// Row positions follow ALL_FIELDS: 2 is the value, and 4 to 7 are creator id, create time,
		// updater id and update time.
		result.setValue(row.get(2));
		result.odb7538(row.get(4).toString());
		result.odb7539(StampUtils.toTimestamp(row.get(5)));
		result.odb7540(row.get(6).toString());
		result.odb7541(StampUtils.toTimestamp(row.get(7)));
		return result;
	}

	public Collection getGlobalVarsInfo() {
		// String.valueOf turns a null prefix into the text "null", so the table name is never
		// built from a null.
		String table=new StringBuffer(String.valueOf(tablePrefix)).append("odb11957").toString();
		SQL sql=SQL.begin().select().fields(VARS_INFO_FIELDS).from().table(table).end();
		SQL ecc=extraCondition();
		// A subclass condition is added to the built query through a WHERE clause; with none, the
		// query runs as built.
		if(ecc==null)
			return sql.query(db).matrixValue();
		else
			return SQL.begin().exsql(sql).where().exsql(ecc).end().query(db).matrixValue();
	}

	public Collection getObjectVarsInfo() {
		String table=new StringBuffer(String.valueOf(tablePrefix)).append("odb11965").toString();
		SQL sql=SQL.begin().select().fields(OBJECT_VARS_INFO_FIELDS)
					.from().table(table)
					.where().eq("odb11982", owner).and().eq("odb11984", scope).end();
		SQL ecc=extraCondition();
		if(ecc==null)
			return sql.query(db).matrixValue();
		else
			return SQL.begin().exsql(sql).and().exsql(ecc).end().query(db).matrixValue();
	}

	public IVariant getGlobalVar(String name) {
		// Every call overwrites the tableName field, so it holds whichever table was queried last.
		this.tableName=new StringBuffer(String.valueOf(tablePrefix)).append("odb11955").toString();
		SQL sql=SQL.begin()
			.select().fields(GLOBAL_VAR_FIELDS)
			.from().table(tableName)
			.where().eq("odb11970", name).end();
		SQL ecc=extraCondition();
		List value;
		if(ecc==null)
			value=sql.query(db).rowListValue();
		else
			value=SQL.begin().exsql(sql).and().exsql(ecc).end().query(db).rowListValue();
		
		// A missing row gives a fresh odb7542 instead of null.
		if(value==null)
			return new odb7542();
		odb7542 var=new odb7542();
		// Row columns are read by position, so these indexes depend on the order of
		// GLOBAL_VAR_FIELDS.
		var.setValue(value.get(2));
		var.odb7538(value.get(4).toString());
		var.odb7539(StampUtils.toTimestamp(value.get(5)));
		var.odb7540(value.get(6).toString());
		var.odb7541(StampUtils.toTimestamp(value.get(7)));
		return var;
	}

	public IVariant getObjectVar(String name) {
		this.tableName=new StringBuffer(String.valueOf(tablePrefix)).append("odb11963").toString();
		SQL sql=SQL.begin().select().fields(OBJECT_VAR_FIELDS)
			.from().table(tableName)
			.where().eq("odb11970", name)
			.and().eq("odb11982", owner)
			.and().eq("odb11984", scope)
			.end();
		SQL ecc=extraCondition();
		List value;
		if(ecc==null)
			value=sql.query(db).rowListValue();
		else
			value=SQL.begin().exsql(sql).and().exsql(ecc).end().query(db).rowListValue();
		// With no row the empty variant is returned; otherwise building the variant is left to
		// odb11950.odb11951.
		odb7542 var=new odb7542();
		if(value==null)
			return var;
		return odb11950.odb11951(value);
	}

}
