/*
 * Pages through HQL results for IPageViewer, with one query counting rows and another fetching
 * them, both run through getHibernateTemplateEx. The class-based constructor builds both queries
 * over all instances of a mapped class, in no particular order.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;

import java.util.List;

import org.hibernate.SessionFactory;

/**
 * Pagination based on hql
 * 
 */
public class HqlPageViewer extends AbstractHibernateDao implements IPageViewer {

	private static final long serialVersionUID = 8063678695370114556L;

	SQL countSql;

	SQL dataSql;

	public HqlPageViewer(SessionFactory sessionFactory, SQL countSql,
			SQL dataSql) {
		this.setSessionFactory(sessionFactory);
		Debug.check(sessionFactory);
		Debug.check(countSql);
		Debug.check(dataSql);
		this.countSql = countSql;
		this.dataSql = dataSql;
	}

	public HqlPageViewer(SessionFactory sessionFactory, Class clazz) {
		this.setSessionFactory(sessionFactory);
		Debug.check(sessionFactory);
		Debug.check(clazz);
		// The class's fully qualified name is used as the HQL entity name.
		this.countSql = new SQL("select count(*) from " + clazz.getName());
		this.dataSql = new SQL("from " + clazz.getName());
	}

	public List getAll() {
		return getHibernateTemplateEx().find(dataSql);
	}

	public int getTotalCount() {
		// The count query must return a Number; a null result fails here.
		Number num = (Number) getHibernateTemplateEx().findOneByHql(countSql);
		return num.intValue();
	}

	public List listPage(int startPos, int maxCount) {
		return getHibernateTemplateEx().findPartByHql(dataSql, startPos,
				maxCount);
	}

	/**
	 * pos is 1-based, as in findPartByHql; a page of one row is fetched.
	 */
	public Object getOne(int pos) {
		List ret = listPage(pos, 1);
		if (ret == null || ret.isEmpty()) {
			return null;
		} else {
			return ret.get(0);
		}
	}

	/**
	 * No ordering field is reported.
	 */
	public String getOrderField() {
		return null;
	}

	public boolean isOrderAsc() {
		return true;
	}
}
