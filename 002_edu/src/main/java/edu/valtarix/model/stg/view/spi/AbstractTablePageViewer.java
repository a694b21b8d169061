/*
 * Keeps a list of filter items and a list of order items for a table view, and hands every row
 * fetch (count, page, single row, all rows) to the viewer the subclass returns from getViewer.
 * Each mutator that actually changes a list calls markChange, which does nothing here; subclasses
 * override it to drop cached results so the next fetch sees the new filters or orders. Lookups by
 * field name scan the list in order, and the no-argument getters read only the first filter or
 * order.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.IHeaderPageViewer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTablePageViewer implements IPageViewer,Serializable{
	
	/**
	 * Both lists stay null until the first add; every reader in this class treats null the same as
	 * an empty list.
	 */
	List<FilterItem> filters;
	List<OrderItem> orders;
	
	/**
	 * Explicit headers take precedence; without them, headers come from the delegate viewer if it
	 * supports them, otherwise null.
	 */
	public List getHeaders() {
		if(headers==null){
			IPageViewer viewer=getViewer();
			if(viewer instanceof IHeaderPageViewer){
				return ((IHeaderPageViewer)viewer).getHeaders();
			}
		}
		return headers;
	}
	public void setHeaders(List headers) {
		this.headers = headers;
	}
	List headers;
	
	public List getFilters() {
		return filters;
	}
	public List getOrders() {
		return orders;
	}
	
	public boolean hasFilter(){
		if(filters!=null && filters.size()>0)
			return true;
		return false;
	}
	
	public boolean hasOrder(){
		if(orders!=null && orders.size()>0)
			return true;
		return false;
	}
	public FilterItem getFilter(){
		if(filters==null || filters.isEmpty()) return null;
		return filters.get(0);
	}
	
	public OrderItem getOrder(){
		if(orders==null || orders.isEmpty()) return null;
		return orders.get(0);
	}
	public String getFilterField() {
		
		FilterItem filter=getFilter();
		if(filter==null) return null;
		return filter.getFilterField();
	}

	public String getFilterOp() {
		FilterItem filter=getFilter();
		if(filter==null) return null;
		return filter.getFilterOp();
	}

	public Object getFilterValue() {
		FilterItem filter=getFilter();
		if(filter==null) return null;
		return filter.getFilterValue();
	}
	
	
	public FilterItem getFilter(String filterField){
		int pos=indexOfFilter(filterField);
		if(pos<0) return null;
		return filters.get(pos);
	}

	public String getFilterOp(String filterField) {
		FilterItem filterItem=getFilter(filterField);
		if(filterItem==null) return null;
		return filterItem.getFilterOp();
	}

	public Object getFilterValue(String filterField) {
		int pos=indexOfFilter(filterField);
		if(pos<0) return null;
		return filters.get(pos).getFilterValue();
	}

	public String getOrderField() {
		OrderItem order=getOrder();
		if(order==null) return null;
		return order.getOrderField();
	}

	public boolean isOrderAsc() {
		OrderItem order=getOrder();
		if(order==null) return false;
		return order.isAsc();
	}

    //过滤
	public void clearFilters() {
		// markChange fires only when something is actually removed, so clearing an empty or null
		// list keeps subclass caches intact.
		if(filters!=null && !filters.isEmpty()){
			filters.clear();
			markChange();
		}
	}
	public void clearOrders() {
		if(orders!=null && !orders.isEmpty()){
			orders.clear();
			markChange();
		}
	}
	
	/**
	 * Returns the index of the first filter whose field equals filterField, or -1 for a null name,
	 * no list or no match, so a null name never matches even a filter stored with a null field.
	 */
	int indexOfFilter(String filterField){
		if(filterField==null) return -1;
		if(filters==null) return -1;
		int n=filters.size();
		for(int i=0;i<n;i++){
			FilterItem item=filters.get(i);
			if(filterField.equals(item.getFilterField()))
				return i;
		}
		return -1;
	}
	
	public boolean hasFilter(String filterField){
		if(indexOfFilter(filterField)>=0)
			return true;
		return false;
	}
	
	public boolean removeFilter(String filterField){
		int pos=indexOfFilter(filterField);
		if(pos<0) return false;
		filters.remove(pos);
		markChange();
		return true;
	}
	
	// updates an existing filter on the field, otherwise appends a new one
	public boolean addFilter(String filterField,String filterOp, Object filterValue) {
		// Always returns true and always calls markChange, even when an existing filter is only
		// updated in place.
		int pos = indexOfFilter(filterField);
		if (pos >= 0) {
			FilterItem filter = filters.get(pos);
			filter.setFilterValue(filterValue);
			filter.setFilterOp(filterOp);
		} else {
			FilterItem filter = new FilterItem(filterField, filterValue);
			filter.setFilterOp(filterOp);
			if (filters == null)
				filters = new ArrayList(3);
			filters.add(filter);
		}
		markChange();
		return true;
	}

	public boolean addFilter(String filterField, Object filterValue) {
		return addFilter(filterField, null, filterValue);
	}
	
	//排序
	public OrderItem getOrder(String orderField){
		int pos=indexOfOrder(orderField);
		if(pos<0) return null;
		return orders.get(pos);
	}
	
	int indexOfOrder(String orderField){
		if(orderField==null) return -1;
		if(orders==null) return -1;
		int n=orders.size();
		for(int i=0;i<n;i++){
			OrderItem item=orders.get(i);
			if(orderField.equals(item.getOrderField()))
				return i;
		}
		return -1;
	}
	
	public boolean hasOrder(String orderField){
		if(indexOfOrder(orderField)>=0)
			return true;
		return false;
	}
	
	public boolean removeOrder(String orderField){
		int pos=indexOfOrder(orderField);
		if(pos<0) return false;
		orders.remove(pos);
		markChange();
		return true;
	}
	

	public boolean addOrder(String orderField,boolean asc) {
		// Integer.MAX_VALUE means append at the end; for a field already in the list this counts
		// as moving it back, so the call returns false and leaves its direction unchanged.
		return addOrder(orderField,Integer.MAX_VALUE,asc);
	}
	// an existing order can only be moved forward; moving it back returns false
	public boolean addOrder(String orderField, int pos,boolean asc) {
		if(pos<0) pos=0;
		OrderItem order=new OrderItem(orderField,asc);
		// Example: with orders [a,b,c], addOrder(c,0,true) finds existingIndex 2 > pos 0, removes
		// c and inserts a new item at 0, giving [c,a,b]; addOrder(b,1,false) hits
		// existingIndex==pos and only changes b's direction.
		int existingIndex=indexOfOrder(orderField);
		if(existingIndex<0){
			if(orders==null) orders=new ArrayList(3);
			if(pos>=orders.size()) pos=orders.size();
			orders.add(pos,order);
		}else if(existingIndex==pos){
		    order=orders.get(existingIndex);
		    order.setAsc(asc);
		}else if(existingIndex<pos){
			return false;
		}else{
		    orders.remove(existingIndex);
		    if(pos>orders.size()) pos=orders.size();
		    orders.add(pos,order);
		}
		markChange();
		return true;
	}
	
	public void setFilter(String filterField, Object filterValue) {
		clearFilters();
		addFilter(filterField, filterValue);
	}

	public void setFilter(String filterField, String filterOp,
			Object filterValue) {
		clearFilters();
		addFilter(filterField, filterOp, filterValue);
	}
	
	/**
	 * Because the order list is emptied first, the new order always lands at index 0 and never
	 * hits the move-back refusal.
	 */
	public void setOrder(String orderField,boolean asc) {
		clearOrders();
		addOrder(orderField,asc);
	}

	public void markChange(){		
	}
	
	public List getAll() {
		return getViewer().getAll();
	}

	public int getTotalCount() {
		return getViewer().getTotalCount();
	}

	public List listPage(int startPos, int maxCount) {
		return getViewer().listPage(startPos, maxCount);
	}
	
	public Object getOne(int pos) {
		return getViewer().getOne(pos);
	}
	
	/**
	 * Every data method above calls this on each use, so a subclass may rebuild its viewer lazily
	 * here.
	 */
	protected abstract IPageViewer getViewer();


	
}
