/*
 * Wraps another page viewer so that each of its four reads runs through
 * HibernateTemplateEx.executeWithFilters with the given filter list. The wrapped call is made
 * inside a Hibernate callback whose session argument is unused. Results pass back unchanged,
 * except the total count, which is boxed to an Integer in the callback and unboxed to int on
 * return.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;

import java.util.List;

import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class FilterPageViewer implements IPageViewer {
	HibernateTemplateEx hibernateTemplate;
	List filters;
	IPageViewer viewer;
	public FilterPageViewer(List filters, IPageViewer viewer) {
		this(filters, viewer, null);
	}
	public FilterPageViewer(List filters, IPageViewer viewer, 
			HibernateTemplateEx hibernateTemplate) {
		Debug.check(filters);
		Debug.check(viewer);
		this.filters = filters;
		this.viewer = viewer;
		this.hibernateTemplate = hibernateTemplate;
	}
	/**
	 * When no template was given, this falls back to the shared HibernateTemplateEx instance on
	 * first use and keeps it for later calls.
	 */
	HibernateTemplateEx orm() {
		if(hibernateTemplate == null)
			hibernateTemplate = HibernateTemplateEx.getInstance();
		return hibernateTemplate;
	}
	public List getAll() {
		return (List)orm().executeWithFilters(filters, new HibernateCallback() {
			public Object doInHibernate(Session session) {
				return viewer.getAll();
			}
		});
	}
	public Object getOne(final int pos) {
		return orm().executeWithFilters(filters, new HibernateCallback() {
			public Object doInHibernate(Session session) {
				return viewer.getOne(pos);
			}
		});
	}
	public int getTotalCount() {
		return ((Number)orm().executeWithFilters(filters, new HibernateCallback() {
			public Object doInHibernate(Session session) {
				return new Integer(viewer.getTotalCount());
			}
		})).intValue();
	}
	public List listPage(final int startPos, final int maxCount) {
		return (List)orm().executeWithFilters(filters, new HibernateCallback() {
			public Object doInHibernate(Session session) {
				return viewer.listPage(startPos, maxCount);
			}
		});
	}
}
