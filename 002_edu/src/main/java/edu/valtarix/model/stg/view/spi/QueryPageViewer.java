/*
 * Builds its rows by running a copy of a stored query against a data source, with each filter
 * added as an equality condition and, when any orders exist, the order list replacing the query's
 * own ordering. The resulting viewer is cached; markChange drops it, so the next data call runs
 * reload again through getViewer.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.view.IOrderablePageViewer;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IQueriable;
import edu.valtarix.search.Query;

import java.util.List;

public class QueryPageViewer extends AbstractTablePageViewer implements IOrderablePageViewer{
	Query query;
	transient IQueriable ds;

	public QueryPageViewer(Query query,IQueriable ds){
		Debug.check(query);
		Debug.check(ds);
		this.query=(Query)query.clone();
		this.ds=ds;
		reload();
	}
	
	@Override
	public void markChange() {
		viewer=null;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	transient IPageViewer viewer;
	
	
	@Override
	protected IPageViewer getViewer() {
		if(viewer!=null) return viewer;
		reload();
		return viewer;
	}

	public void reload(){
		Query q=query.copy();
		List filters=getFilters();
		if(filters!=null && filters.size()>0){
			int n=filters.size();
			for(int i=0;i<n;i++){
				FilterItem item=(FilterItem)filters.get(i);
				q.condition().eq(item.getFilterField(), item.getFilterValue());
			}
		}
		List orders=getOrders();
		if(orders!=null && orders.size()>0){
			q.resetOrderBy(null);
			int n=orders.size();
			for(int i=0;i<n;i++){
				OrderItem item=(OrderItem)orders.get(i);
				q.orderby().field(item.getOrderField(), item.isAsc());
			}
		}

		viewer=q.findMany(ds);
	}
	
	/**
	 * Falls back to the query's field list when neither explicit nor delegate headers exist.
	 */
	public List getHeaders() {
		List h=super.getHeaders();
		if(h==null){
			return getQueryFields();
		}
		return h;
	}

	public List getQueryFields() {
		return query.getFields();
	}


	public Query getQuery() {
		return query;
	}

	/**
	 * Replacing the whole order list is refused; the field-and-direction form routes through
	 * setOrder and therefore also drops the cached viewer.
	 */
	public void resetOrderBy(List orders) {
		throw Exceptions.notAllowed();
	}
	
	public void resetOrderBy(String field,boolean order) {
		setOrder(field,order);
	}

}
