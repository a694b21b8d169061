/*
 * Serves pages of rows from a SQL statement run in a given transaction mode, labelling each
 * returned row list through RowHeaders.apply with a required non-empty header list.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.IHeaderPageViewer;
import edu.valtarix.set.odb1351.RowHeaders;

import java.util.Arrays;
import java.util.List;

public class SqlGetterPageViewer implements IPageViewer,IHeaderPageViewer {
	SQL sql;
	TransactionMode db;
	
	List headers;
	
	public SqlGetterPageViewer(SQL sql,TransactionMode db,List headers){
		Debug.check(sql);
		Debug.check(db);
		Debug.check(headers!=null && headers.size()>0);
		this.sql=sql;
		this.db=db;
		this.headers=headers;
	}
	
	public SqlGetterPageViewer(SQL sql,TransactionMode db,String headers[]){
		this(sql,db,Arrays.asList(headers));
	}

	public List getHeaders() {
		return headers;
	}

	/**
	 * The total comes from a separate count call on the same statement, not from any fetched rows.
	 */
	public int getTotalCount() {
		return sql.count(db);
	}

	public List listPage(int startPos, int maxCount) {
		List rows=sql.list(db, startPos, maxCount);
		RowHeaders.apply(rows, headers);
		return rows;
	}

	public List getAll() {
		List rows=sql.query(db).matrixValue();
		RowHeaders.apply(rows, headers);
		return rows;
	}
	/**
	 * Fetches a one-row page at pos, so the same headers are applied; no rows means null.
	 */
	public Object getOne(int pos) {
		List rows=listPage(pos,1);
		if(rows!=null && !rows.isEmpty()) return rows.get(0);
		return null;
	}
}
