/*
 * Keeps a paging cursor over an IPageViewer: a page size, a 1-based current page, a 1-based
 * current item position and a cached total count. moveTo clamps the page to 1..page count through
 * fixCurrentPage, which also pulls the current position into that page. listPage asks the viewer
 * for the current page's slice on every call. The total is read once; refresh, or a null page from
 * the viewer, marks it stale with -1 so the next getTotalCount reloads it. Copies share the viewer
 * but start on page 1, which the page and item iterators rely on.
 */
package edu.valtarix.model.stg.view;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb629;
import edu.valtarix.model.stg.view.spi.ListPageViewer;
import edu.valtarix.set.odb5611;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 按页浏览数据的浏览位置对象，提供以页面为单位浏览的方法。<p>
 */
public class Pager implements Serializable, odb629 {
	private static final long serialVersionUID = 2170751715436120972L;

	private int pageSize;
	private int currentPage;

	/**
	 * -1 marks the count as stale; any other value is reused without asking the viewer.
	 */
	private int totalCount;
	
	private int currentPos;

	IPageViewer viewer;
	
	String name;
	
	public Pager(IPageViewer viewer, int pageSize) {
		Debug.check(viewer);
		Debug.check(pageSize > 0);

		this.viewer = viewer;
		this.pageSize = pageSize;
		this.totalCount = viewer.getTotalCount();
		this.currentPage = 1;
		this.currentPos = 1;
	}

	public Pager(List data, int pageSize) {
		this(new ListPageViewer(data), pageSize);
	}
	
	public Pager(Pager pager){
		this.viewer = pager.getViewer();
		this.pageSize = pager.getPageSize();
		this.totalCount = pager.getTotalCount();
		this.currentPage = 1;
		this.currentPos = 1;
	}

	public IPageViewer getViewer() {
		return viewer;
	}

	public List getAll() {
		return viewer.getAll();
	}

	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("pager{viewer=").append(viewer)				//$NON-NLS-1$
		 .append(',').append("pageSize=").append(pageSize) 		//$NON-NLS-1$
		 .append(',').append("currentPage=").append(currentPage)	//$NON-NLS-1$
		 .append(',').append("totalCount=").append(totalCount)	//$NON-NLS-1$
		 .append("}");											//$NON-NLS-1$
		
		return sb.toString();
	}
	
	/**
	 * 使数据总量失效，下次访问时重新取得，用于可能变化的数据集。
	 */
	public void refresh(){
		totalCount = -1;
	}
	
	/**
	 * 获取名称
	 * @return
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * 设置名称
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获得数据总记录数。<br>
	 * 如果有必要会进行第一次操作代理的动作。
	 * 
	 * @return 数据总数
	 */
	public int getTotalCount() {
		if(totalCount < 0)
			totalCount = viewer.getTotalCount();

		return totalCount;
	}

	public boolean isEmpty(){
		if(getTotalCount() <= 0) return true;
		
		return false;
	}
	/**
	 * 获得页面集的第一页的页号，即起始页号。
	 * 
	 * @return 起始值
	 */
	public int getFirstPageIndex() {
		return 1;
	}

	/**
	 * 获得页面集的最后一页的页号。
	 * 
	 * @return 终止值
	 */
	public int getLastPageIndex() {
		int pageCount = getPageCount();
		// An empty set still reports one page, so page 1 counts as both first and last.
		if(pageCount <= 0) return 1;
		
		return pageCount;
	}

	/**
	 * 获得该页数据在所有数据中的起始位置，以1开始。
	 * 
	 * @return 起始位置
	 */
	public int getPageStart() {
		Debug.check(currentPage > 0);
		
		// Example: page 3 at size 10 starts at item 21, and getPageEnd gives 30.
		return (getCurrentPage() - 1) * getPageSize() + 1;
	}
	
	/**
	 * 获得页结束的数据位置，以1开始。 
	 * 
	 * @return 终止位置
	 */
	public int getPageEnd(){
		int n = getPageStart() + getPageSize() - 1;
		if(n < 0) n = 0;
		
		return n;
	}
	
	/**
	 * 获得下一页的起始数据位置，以1开始。
	 * 
	 * @return 下一页的起始位置
	 */
	public int getNextPageStart(){
		return getPageStart() + getPageSize();
	}

	/**
	 * 获得每页的大小，即每页包含数据的多少。
	 * 
	 * @return 页大小
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 获得页面总数。
	 * 
	 * @return 页面总数
	 */
	public int getPageCount() {
		// Ceiling division: 25 items at size 10 give (25 + 9) / 10 = 3 pages, and 0 items give 0.
		return (getTotalCount() + pageSize - 1) / pageSize;
	}

	/**
	 * 调整当前页号到合法区间。
	 */
	public void fixCurrentPage() {
		// A page below 1 goes to 1; with no pages the page is 1, and a page past the count goes to
		// the last, e.g. 5 becomes 3 when there are 3 pages.
		if (currentPage <= 0) {
			currentPage = 1;
			fixCurrentPos();
			return;
		}

		int pageCount = getPageCount();
		if (pageCount == 0)
			currentPage = 1;
		else if(currentPage >= pageCount)
			currentPage = pageCount;

		int p = currentPage;
		fixCurrentPos();
	}

	/**
	 * 获得当前页号。
	 * 
	 * @return 当前页号
	 */
	public int getCurrentPage() {
		return currentPage;
	}
	
	/**
	 * 判断是否为第一页。
	 * 
	 * @return
	 */
	public boolean isFirstPage(){
		if(getCurrentPage() == getFirstPageIndex())
			return true;
		else
			return false;
	}

	/**
	 * 判断是否为最后一页。
	 * 
	 * @return
	 */
	public boolean isLastPage(){
		if(getCurrentPage() == getLastPageIndex())
			return true;
		else
			return false;
	}

	/**
	 * 移动到指定页。<p>
	 * 移动后页号被调整到合法区间。
	 * 
	 * @param pageIndex
	 * @return 当前页号
	 */
	public int moveTo(int pageIndex){
		if(pageIndex == currentPage) return currentPage;
		
		currentPage = pageIndex;
		fixCurrentPage();

		return currentPage;
	}

	/**
	 * 移动到下一页。<p>
	 * 页号超出合法区间被自动调整到合法区间。
	 * 
	 * @return 当前页号
	 */
	public int moveNext(){
		return moveTo(currentPage + 1);
	}

	/**
	 * 移动到前一页。<p>
	 * 页号超出合法区间被自动调整到合法区间。
	 * 
	 * @return 当前页号
	 */
	public int movePrev(){
		return moveTo(currentPage - 1);
	}

	/**
	 * 移动到第一页。
	 * 
	 * @return 当前页号
	 */
	public int moveFirst(){
		// Unlike moveTo, these set the page directly and leave the current position as it is.
		currentPage = getFirstPageIndex();
		return currentPage;
	}
	
	/**
	 * 移动到最后一页。
	 * 
	 * @return 当前页号
	 */
	public int moveLast(){
		currentPage = getLastPageIndex();
		return currentPage;
	}

	/**
	 * 调整分页大小，并维持当前页起始数据项所在的页。<br>
	 * 
	 * @param newPageSize
	 * @return	新的当前页单位位置
	 */
	public int adjustPageSize(int newPageSize) {
		Debug.check(newPageSize > 0);

		if(pageSize == newPageSize) return currentPage;
		
		// The new page contains the old first item: page 3 at size 10 starts at 21, and at size 20
		// item 21 lies on page (21 + 19) / 20 = 2.
		int startPos = getPageStart();
		pageSize = newPageSize;
		currentPage = calcItemPageIndex(startPos);
		
		return currentPage;
	}
	
	/**
	 * 计算那一页可以包含指定位置的数据项。
	 * 
	 * @param pos 数据位置
	 * @return 页位置
	 */
	public int calcItemPageIndex(int pos){
		// Ceiling of pos / pageSize; position 0 gives page 0, which moveTo then raises to 1.
		return (pos + pageSize - 1 ) / pageSize;
	}

	/**
	 * 计算显示窗口最左面一项的位置。
	 * 
	 * @param paneSize 窗口所可以显示的位置个数
	 * @return 最左页位置
	 */
	public int calcPaneLeftPage(int paneSize){
		int page = getCurrentPage();
		// Rounds the page down to a multiple of paneSize: page 7 with pane 5 gives 5, and pages
		// below 5 give 0, reported as 1.
		int n = (page / paneSize) * paneSize;
		if(n == 0) return 1;
	
		return n;
	}

	/**
	 * 获得窗口右侧最远页号。
	 * @param paneSize
	 * @return
	 */
	public int calcPaneRightPage(int paneSize){
		// Example: left page 5 and pane 5 give 10, lowered to the page count when there are fewer
		// pages, and never below 1.
		int n = calcPaneLeftPage(paneSize) + paneSize;
		
		if(n >= getPageCount()) n = getPageCount();  //最远只能到最后一页
		if(n <= 0) n = 1;
		
		return n;
	}
	
	/**
	 * 判断指定位置的数据项是否在当前页中。
	 * 
	 * @param pos	数据项位置
	 * @return
	 */
	public boolean isItemInPage(int pos){
		if(pos < getPageStart() || pos > getPageEnd()) return false;
		
		return true;
	}

	/**
	 * 调整当前数据项位置到合法区间。
	 */
	public void fixCurrentPos(){
		// A position off the current page jumps to the page start, then is clamped against 1 and
		// the total.
		if(!isItemInPage(currentPos)) currentPos = getPageStart();
		
		if(currentPos <= 0){
			currentPos = 1;
		}else if (currentPos >= getTotalCount()){
			currentPos = getTotalCount();
		}
	}
	
	/**
	 * 获得当前数据项的浏览位置。<br> 
	 * 保证返回的当前项的位置在合法数据区间内。
	 * 
	 * @return 当前位置
	 */
	public int getCurrentPos(){
		fixCurrentPos();
		return currentPos;
	}

	/**
	 * 获得当前页的数据。<br> 
	 * 每次调用都会从浏览器取得数据。
	 * 
	 * @return 当前页面数据
	 */
	public List listPage(){
		if(getTotalCount() <= 0) return null;
		
		List pageData = viewer.listPage(getPageStart(), getPageSize());

		// A null page marks the total stale so the next call reloads the count.
		if((pageData == null)){
			refresh();	/// 数据取得失败，试图刷新页面数据
		}
		
		return pageData;
	}

	/**
	 * 获得数据位置指定的数据本身。
	 * 
	 * @return 数据本身
	 */
	public Object getItemData(){
		return viewer.getOne(getCurrentPos());
	}
	
	/**
	 * 设置当前项位置，并根据位置计算所在的页号。<br>
	 * 
	 * @param pos 数据项位置
	 * @return 绝对数据位置
	 */
	public int itemMoveTo(int pos){
		// Example: size 10 and pos 23 move to page 3; the position is then clamped by
		// fixCurrentPos.
		currentPos = pos;
		moveTo(calcItemPageIndex(pos));
		
		fixCurrentPos();
		
		return currentPos;
	}
	
	
	/**
	 * 移动数据项浏览位置到数据项的下一位置。本移动可能导致跨页导航。
	 * 
	 * @return 移动后数据项在整个数据集中的位置
	 */
	public int itemMoveNext(){
		return itemMoveTo(currentPos + 1);
	}
	
	/**
	 * 移动数据项浏览位置到数据项的前一位置。本移动可能导致跨页导航。
	 * 
	 * @return 移动后数据项在整个数据集中的位置
	 */
	public int itemMovePrev(){
		return itemMoveTo(currentPos - 1);
	}

	/**
	 * 移动数据浏览位置到第一项。
	 * 
	 * @return 移动后数据项在整个数据集中的位置
	 */
	public int itemMoveFirst(){
		return itemMoveTo(1);
	}
	
	/**
	 * 移动数据浏览位置到最后一项。
	 * 
	 * @return 移动后数据项在整个数据集中的位置
	 */
	public int itemMoveLast(){
		return itemMoveTo(getTotalCount());
	}
	
	/**
	 * 获得当前页的数据。<br> 
	 * 每次调用都会从浏览器取得数据。
	 * 
	 * @return 页面数据
	 */
	public List getPageData(){
		return listPage();
	}
	
	/**
	 * 获得返回页面数据的迭代器。 
	 * 
	 * @return  按页迭代器
	 */
	public Iterator pageIterator(){
		return new PageIterator(this);
	}
	
	/**
	 * 获得返回数据项的迭代器。
	 * 
	 * @return 按数据项迭代器
	 */
	public Iterator itemIterator(){
		return new ItemIterator(this);
	}
	
	/**
	 * 按页遍历数据。
	 * 
	 * @param v
	 */
	public void pageAccept(odb5611 v){
		// Both visitors walk a new copy from page 1 and stop as soon as odb4407 returns false;
		// itemAccept skips null pages and passes each item instead of each page.
		Iterator pages = pageIterator();
		while(pages.hasNext()){
			List pageData = (List) pages.next();
			if(! v.odb4407(pageData)) return;
		}
	}
	
	/**
	 * 按数据项遍历数据。
	 * 
	 * @param v
	 */
	public void itemAccept(odb5611 v){
		Iterator pages = pageIterator();
		while(pages.hasNext()){
			List pageData = (List) pages.next();
			if(pageData == null) continue;
			
			int n= pageData.size();
			for(int i = 0; i < n; ++i){
				Object o = pageData.get(i);
				if(! v.odb4407(o)) return;	
			}
		}
	}
}
