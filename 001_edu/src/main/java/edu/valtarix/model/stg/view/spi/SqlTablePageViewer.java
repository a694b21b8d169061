/*
 * Serves a SQL query as pages of rows: each read converts rows through the visitor and runs
 * against this engine's TransactionMode, joined to the calling thread's TxnManager transaction
 * unless that is switched off. Counts come from an optional separate count query.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.model.data.table.IRowVisitor;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.service.txn.TxnManager;

import java.util.List;

public class SqlTablePageViewer implements IPageViewer
{
	/**
	 * Optional; when null, getTotalCount falls back to sql.count.
	 */
	SQL cntSql;
	SQL sql;
	TransactionMode db;
	IRowVisitor visitor;
	boolean useTxnManager=true;
	
	public SqlTablePageViewer(String dbEngineName, SQL sql, IRowVisitor visitor) {
		this(dbEngineName, sql, visitor, null);
	}
	
	public SqlTablePageViewer(String dbEngineName, SQL sql, IRowVisitor visitor, SQL cntSql)
	{
		Debug.check(sql);
		Debug.check(dbEngineName);
		Debug.check(visitor);
		this.cntSql=cntSql;
		this.sql=sql;
		this.db = new TransactionMode(dbEngineName);
		this.visitor = visitor;
	}
	
	public void setUseTxnManager(boolean useTxnManager) {
		this.useTxnManager = useTxnManager;
	}

	/**
	 * With useTxnManager true and a thread transaction open, the returned mode cooperates with it;
	 * otherwise db itself is used.
	 */
	TransactionMode getTxnDb() {
		if (!useTxnManager) return db;
		return TxnManager.joinTransaction(db);
	}
	
	public int getTotalCount()
	{
		if (cntSql!=null) return cntSql.query(getTxnDb()).intValue();
		return sql.count(getTxnDb());
	}

	public List listPage(int startPos, int maxCount)
	{
		return sql.scrollable(true).query(getTxnDb()).parseList(startPos, maxCount, visitor);
	}
	
	public List getAll()
	{
		return sql.query(getTxnDb()).parseList(visitor);
	}

	/**
	 * Reads a one-row page at pos, so pos is numbered as listPage's startPos; a null or empty page
	 * gives null.
	 */
	public Object getOne(int pos)
	{
		List ret = listPage(pos,1);
		if (ret==null || ret.isEmpty()) return null;
		return ret.get(0);
	}

}
