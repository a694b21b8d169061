/*
 * Works like a plain SQL page viewer, except that every row is turned into an object by the given
 * single-row parser, both for pages and for the full result. The total comes from the optional
 * count statement or else from counting the main one.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.db.DbEngineObject;
import edu.valtarix.db.IResultSetSingleRowParser;
import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;

import java.util.List;

public class SqlRowParserPageViewer implements IPageViewer {
	SQL countSql;
	SQL sql;
	DbEngineObject db;
	IResultSetSingleRowParser parser;
	
	public SqlRowParserPageViewer(SQL sql,DbEngineObject db,IResultSetSingleRowParser parser){
		Debug.check(sql);
		Debug.check(db);
		Debug.check(parser);
		this.countSql=null;
		this.sql=sql;
		this.db=db;
		this.parser=parser;
	}
	
	public SqlRowParserPageViewer(SQL countSql, SQL sql,DbEngineObject db,
			IResultSetSingleRowParser parser) {
		Debug.check(countSql);		
		Debug.check(sql);
		Debug.check(db);
		Debug.check(parser);		
		this.countSql=countSql;
		this.sql=sql;
		this.db=db;
		this.parser=parser;
	}


	public int getTotalCount() {
		if(countSql!=null)return countSql.query(db).intValue();
		return sql.count(db);
	}

	public List listPage(int startPos, int maxCount) {
		// A page is read from a scrollable query, taking up to maxCount rows from startPos and
		// passing each through the parser.
		return sql.scrollable(true).query(db).parseList(startPos, maxCount, parser);
	}

	public List getAll() {
		return sql.query(db).parseList(parser);
	}
	public Object getOne(int pos) {
		List rows=listPage(pos,1);
		if(rows!=null && !rows.isEmpty()) return rows.get(0);
		return null;
	}
}
