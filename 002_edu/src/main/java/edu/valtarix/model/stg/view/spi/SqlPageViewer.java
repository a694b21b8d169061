/*
 * Reads pages, totals and full results from a SQL statement against a database object, returning
 * rows as the SQL layer produces them without headers or parsing.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.db.DbEngineObject;
import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;

import java.util.List;

public class SqlPageViewer implements IPageViewer {
	SQL countSql;
	SQL sql;
	DbEngineObject db;
	
	public SqlPageViewer(SQL sql,DbEngineObject db){
		Debug.check(sql);
		Debug.check(db);
		this.countSql=null;
		this.sql=sql;
		this.db=db;
	}
	
	public SqlPageViewer(SQL countSql, SQL sql,DbEngineObject db) {
		Debug.check(countSql);		
		Debug.check(sql);
		Debug.check(db);		
		this.countSql=countSql;
		this.sql=sql;
		this.db=db;
	}


	/**
	 * An optional separate count statement, whose result is read as an int, takes precedence over
	 * counting the main statement.
	 */
	public int getTotalCount() {
		if(countSql!=null)return countSql.query(db).intValue();
		return sql.count(db);
	}

	public List listPage(int startPos, int maxCount) {
		return sql.list(db, startPos, maxCount);
	}

	public List getAll() {
		return sql.query(db).matrixValue();
	}

	public Object getOne(int pos) {
		List rows=listPage(pos,1);
		if(rows!=null && !rows.isEmpty()) return rows.get(0);
		return null;
	}
}
