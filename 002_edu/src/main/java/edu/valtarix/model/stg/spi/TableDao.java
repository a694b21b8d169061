/*
 * Runs row-level reads, inserts, updates and deletes on one table described by a TableMeta,
 * through a TransactionMode bound to a data source. Reads add the meta's extra filter SQL after
 * the id condition, while deletes and updates match on the id alone. Before an insert or update,
 * the data map is passed to the meta, which adds stamps, defaults and a generated id.
 * beginTransaction and cooperate return a new TableDao that shares the meta but uses the new
 * TransactionMode, so calls meant for that transaction must go through the returned object.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlQueryResult;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.odb7001;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.txn.ITransactionMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存放一行数据的抽象描述.TableDao只关注数据库记录,与记录的具体行为无关.
 */
public class TableDao implements odb7001
{
	TableMeta meta;
	TransactionMode db;
	
	public TableDao(String dataSource, TableMeta meta)
	{
		Debug.check(dataSource);
		Debug.check(meta);
		
		this.db = new TransactionMode(dataSource); 
		this.meta = meta;
	}
	
	public TableDao(TreeNode node)
	{
		// Both the meta and the engine are obtained from odb7479 for the same node.
		this.meta = odb7479.odb7020(node);
		this.db = odb7479.getDbEngine(node);
	}
	
	protected TableDao(TransactionMode db, TableDao src)
	{
		Debug.check(db);
		this.db = db;
		// The meta object is shared, not copied, so later changes to it affect both DAOs.
		this.meta = src.meta;
	}
	
	public boolean odb7310(String idField, Object id)
	{
		SqlQueryResult qr = SQL.begin().select().countAll().from().
			table(meta.getTableName()).where().
			eq(idField, id).
			exsql(
				meta.getFilter()).
				end().query(db);
		
		// Any count above zero means present, so several rows matching the field still give true.
		int count = qr.intValue();	
		if (count>0)
			return true;
		else
			return false;
	}
	
	/**
	 * 判断数据是否存在.
	 */
	public boolean odb7309(Object id)
	{
		return odb7310(meta.getIdName(), id);
	}
	
	public Object odb7311(String idName, Object idValue)
	{
		// Selects the meta's id column for the row where idName equals idValue, so a lookup by
		// another field yields the record id as a string.
		SqlQueryResult qr = SQL.begin().select().field(meta.getIdName()).from().
			table(meta.getTableName()).where().
			eq(idName, idValue).exsql(meta.getFilter()).
			end().query(db);
		return qr.stringValue();
	}
	
	public Object odb7137(Object dataId, String fieldName)
	{
		SqlQueryResult qr = SQL.begin().select().field(fieldName).from().
			table(meta.getTableName()).where().eq(meta.getIdName(), dataId).
			exsql(meta.getFilter()).
			end().query(db);
		return qr.objectValue();
	}

	/**
	 * 一次获取多个字段的值.
	 */
	public Map odb7058(Object dataId, Collection fieldNames)
	{
		SqlQueryResult qr = SQL.begin().select().fields(fieldNames).from().
			table(meta.getTableName()).
			where().eq(meta.getIdName(), dataId).
			exsql(meta.getFilter()).
			end().query(db);
		return qr.rowMapValue();
	}
	
	public Map odb7136(Object dataId)
	{
		SqlQueryResult qr = SQL.begin().select().star().from().
			table(meta.getTableName()).
			where().eq(meta.getIdName(), dataId).
			exsql(meta.getFilter()).
			end().query(db);
		return qr.rowMapValue();
	}	
	
	public String odb7308()
	{
		return meta.getIdName();
	}
	
	public List odb7312(Collection sourceFields, String filterField, Object filterValue)
	{
		SqlQueryResult qr = SQL.begin().select().fields(sourceFields).from().
			table(meta.getTableName()).where().
			eq(filterField, filterValue).
			exsql(meta.getFilter()).
			end().query(db);
		
		return qr.matrixValue();
	}

	public Object odb7061(Map data, Object operator)
	{
		// prepareCreate must run before the insert, because it adds stamps and defaults to data
		// and puts the id into it. The caller's map is therefore changed.
		String id = meta.prepareCreate(db, data, operator);
		SQL.begin().insert().
			into(meta.getTableName(), data).
			end().execute(db);
		
		return id;
	}

	public void odb7317(Object operator)
	{
		SQL.begin().delete().from().table(meta.getTableName()).
			where().identity().
			end().execute(db);
	}
	
	public void odb7065(Object id, Object operator)
	{
		SQL.begin().delete().from().table(meta.getTableName()).
			where().eq(meta.getIdName(), id).
			end().execute(db);
	}
	
	public void odb7316(String idName, Object idValue, Object operator)
	{
		SQL.begin().delete().from().table(meta.getTableName()).
			where().eq(idName, idValue).
			end().execute(db);
	}

	public void odb7066(Collection ids, Object operator)
	{
		SQL.begin().delete().from().table(meta.getTableName()).
			where().in(meta.getIdName(), ids).
			end().execute(db);
	}

	public void odb7149(Object dataId, String fieldName, Object fieldValue, Object operator)
	{
		Map data = new HashMap(1);
		data.put(fieldName, fieldValue);
		odb7063(dataId, data, operator);
	}
	
	public void odb7063(Object dataId, Map data, Object operator)
	{
		// This call strips the id field from data and adds stamps and defaults. The caller's map
		// is changed, and the key column is never part of the update.
		meta.applyUpdateDefaults(data, operator);
		
		// If zero or several rows match, the count is only traced, not thrown, so the update still
		// returns normally.
		int count = SQL.begin().update().table(meta.getTableName()).
			set(data).where().
			eq(meta.getIdName(), dataId).
			end().execute(db);
			
		if (count!=1)
			Debug.traceErr("stg.CAN_err_update_count::"+count);
	}
	
	public void odb7315(Collection ids, String fieldName, Object fieldValue, Object operator)
	{
		// Wraps the single field in a map so that the batch path in odb7481 is shared.
		Map data = new HashMap(1);
		data.put(fieldName, fieldValue);
		odb7481(ids, data, operator);
	}

	public void odb7481(Collection ids, Map data, Object operator)
	{
		meta.applyUpdateDefaults(data, operator);
		SQL.begin().update().table(meta.getTableName()).
			set(data).where().in(meta.getIdName(), ids).
			end().execute(db);
	}
	
	public String generateId(String type)
	{
		return meta.generateId(db);
	}

	public Object beginTransaction()
	{
		// The current DAO keeps its own engine; only the returned copy uses newDb.
		TransactionMode newDb = db.beginTransaction();
		return new TableDao(newDb, this);
	}

	public Object cooperate(ITransactionMode transaction)
	{
		TransactionMode newDb = db.cooperate((TransactionMode) transaction);
		return new TableDao(newDb, this);
	}
	
	public void endTransaction(boolean commit)
	{
		db.endTransaction(commit);
	}
	
	public ITransactionMode getTransactionMode()
	{
		return db;
	}

	public boolean supportTransaction()
	{
		return true;
	}
}
