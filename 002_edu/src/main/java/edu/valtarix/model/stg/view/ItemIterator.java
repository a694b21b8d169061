/*
 * Iterates over every item of a paged data set one page at a time, on its own new Pager, so the
 * caller's cursor is never moved; size reports the total count.
 */
package edu.valtarix.model.stg.view;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;
import java.util.List;

/**
 * 数据项迭代器实现。
 */
class ItemIterator implements Iterator{
	Pager pager;
	Iterator currentItems;	
	boolean first = true;
	
	public ItemIterator(IPageViewer viewer, int pageSize){
		Debug.check(viewer);
		pager = new Pager(viewer, pageSize);
	}
	
	public ItemIterator(Pager pager){
		Debug.check(pager);
		this.pager = new Pager(pager); //使用新的游标
	}
	
	public int size(){
		return pager.getTotalCount();
	}

	public void remove() {
		throw Exceptions.notAllowed();
	}	

	/**
	 * With no page iterator open, the first call loads page 1 in place and later calls advance one
	 * page; a null or empty page, or a finished last page, ends iteration. An exhausted page
	 * iterator is dropped so the recursive call fetches the next page.
	 */
	public boolean hasNext() {
		if(currentItems == null){
			if(first && pager.isFirstPage()){
				//直接到取列表数据环节
			}else if (pager.isLastPage()){
				return false;
			}else{
				pager.moveNext();
			}
			
			List list = pager.getPageData();
			if(list == null || list.size() <= 0)	
				return false;
			
			currentItems = list.iterator();
			return true;
		}
			
		//行迭代器还有数据，自然可以提供行号
		if(currentItems.hasNext())
			return true;			
		
		currentItems = null;
		return hasNext();
	}

	public Object next() {
		if(hasNext()){
			first = false;
			return currentItems.next();
		}
		
		throw Exceptions.code("stg.CAN_err_no_next_data");  //$NON-NLS-1$
	}
}
