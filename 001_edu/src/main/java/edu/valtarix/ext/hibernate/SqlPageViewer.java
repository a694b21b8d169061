/*
 * Serves paged reads of one SQL query: getTotalCount runs countSql for an int, listPage runs
 * dataSql on a scrollable statement and keeps the window PageExtractor selects, and getAll returns
 * every row through find.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;

/**
 * 从给定的SQL中分页提取数据
 */
public class SqlPageViewer extends AbstractHibernateDao implements IPageViewer {

	SQL countSql, dataSql;
	Map mapping;

	private static final long serialVersionUID = -6662255022688165502L;

	public SqlPageViewer(SessionFactory sessionFactory, SQL countSql, SQL sql, Map mapping) {
		this.setSessionFactory(sessionFactory);
		Debug.check(sessionFactory);
		Debug.check(countSql);
		Debug.check(sql);
		this.countSql = countSql;
		this.dataSql = sql;
		this.mapping = mapping;
	}

	public SqlPageViewer(SessionFactory sessionFactory, SQL countSql, SQL sql) {
		this(sessionFactory, countSql, sql, null);
	}
	
	/**
	 * Unlike the other constructors, this one leaves mapping null and works from a DataSource
	 * rather than a SessionFactory.
	 */
	public SqlPageViewer(DataSource dataSource, SQL countSql, SQL sql) {
		Debug.check(dataSource);
		this.setDataSource(dataSource);
		this.countSql = countSql;
		this.dataSql = sql;
	}

	public List getAll() {
		return getJdbcTemplate().find(dataSql);
	}

	public int getTotalCount() {
		return getJdbcTemplate().findInt(countSql);
	}

	public List listPage(int startPos, int maxCount) {
		return (List) getJdbcTemplate().queryPart(dataSql, new PageExtractor(startPos, maxCount));
	}

	/**
	 * pos uses PageExtractor's 1-based numbering; a missing row gives null, e.g. pos 0 or past the
	 * end.
	 */
	public Object getOne(int pos) {
		List ret = listPage(pos, 1);
		if(ret!=null && !ret.isEmpty()) {
			return ret.get(0);
		}else {
			return null;
		}
	}
	
}
