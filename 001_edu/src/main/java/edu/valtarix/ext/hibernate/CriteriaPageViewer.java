/*
 * Pages through Hibernate query results using two detached criteria: one that counts rows and one
 * that fetches them. getAll and getOne both go through listPage, which delegates to
 * HibernateTemplateEx.findPart. getTotalCount runs the count criteria alone in a Hibernate
 * callback.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.orm.hibernate3.HibernateCallback;

public class CriteriaPageViewer extends AbstractHibernateDao implements IPageViewer {

	private static final long serialVersionUID = 2823530741081400633L;
	DetachedCriteria count;
	DetachedCriteria query;

	public CriteriaPageViewer(SessionFactory sessionFactory, DetachedCriteria count, DetachedCriteria query) {
		// Set first so the base class builds a HibernateTemplateEx through
		// createHibernateTemplate, which listPage needs.
		setSessionFactory(sessionFactory);

		Debug.check(sessionFactory);
		Debug.check(count);
		Debug.check(query);
		Debug.check(count != query);

		this.count = count;
		this.query = query;
	}

	public List getAll() {
		// Asks for Integer.MAX_VALUE rows starting at position 1, so one page covers every row.
		return listPage(1, Integer.MAX_VALUE);
	}

	public int getTotalCount() {
		DetachedCriteria criteria = count;
		Object o = getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// The count criteria must yield exactly one numeric result, since it is cast to
				// Number and narrowed to int.
				Criteria executableCriteria = criteria.getExecutableCriteria(session);
				return executableCriteria.uniqueResult();
			}
		});
		return ((Number) o).intValue();
	}

	public List listPage(int startPos, int maxCount) {
		return getHibernateTemplateEx().findPart(query, startPos, maxCount);
	}

	public Object getOne(int pos) {
		// Fetches a one-row page at pos and returns null when that page is empty.
		List ret = listPage(pos, 1);
		if (ret == null || ret.isEmpty()) {
			return null;
		}
		return ret.get(0);
	}

}
