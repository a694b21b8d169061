/*
 * Yields whole pages as lists, starting at page 1 of a new Pager copy; each next after the first
 * advances one page, and hasNext is false on an empty set or on the last page.
 */
package edu.valtarix.model.stg.view;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;
import java.util.List;

/**
 * 页迭代实现。
 */
class PageIterator implements Iterator{
	Pager pager;
	List data;
	boolean first;
	
	public PageIterator(Pager pager){
		this.pager = new Pager(pager); //使用新的游标比较好
		this.first = true;
	}

	public boolean hasNext() {
		if(first)
			return !pager.isEmpty();

		return !pager.isLastPage();
	}

	public Object next() {
		// 第一次直接返回第一页
		if(!first) pager.moveNext();
		first = false;
		
		return pager.listPage();
	}

	public void remove() {
		throw Exceptions.notAllowed();
	}
}
