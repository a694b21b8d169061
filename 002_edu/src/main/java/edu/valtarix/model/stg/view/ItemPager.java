/*
 * Extends Pager with a current item held as an index into the current page, so the absolute item
 * position is the page start plus that index. A non-null page list is cached in pageItems and
 * cleared by page moves and refresh, so the viewer is asked once per page until then. Page moves
 * reset the index to 0, except where moveTo, moveFirst or moveLast find the cursor already there;
 * item moves clamp a 1-based position to the data and change page only when needed.
 */
package edu.valtarix.model.stg.view;

import edu.valtarix.global.Debug;

import java.util.List;

/**
 * 按数据项浏览数据的浏览位置对象，提供以数据项为单位浏览的方法。<p>
 * 数据项位置的运动与页内记录无关，导航移动时会自动调整记录所在的页。<p>
 */
public class ItemPager extends Pager{
					  
	/** 将当前页面数据保存起来，以避免每次获取都每次都从代理取出 **/
	private List pageItems;
	/**
	 * Zero-based index within the current page; -1 means no current item, as after positioning on
	 * an empty data set.
	 */
	private int itemIndex = 0;
	
	public ItemPager(IPageViewer viewer, int pageSize) {
		super(viewer, pageSize);
	}

	public ItemPager(List data, int pageSize) {
		super(data, pageSize);
	}
	
	public ItemPager(Pager pager){
		super(pager);
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("pager{viewer=").append(getViewer())  //$NON-NLS-1$
		 .append(',').append("pageSize=").append(getPageSize())  //$NON-NLS-1$
		 .append(',').append("currentPage=").append(getCurrentPage()) //$NON-NLS-1$
		 .append(',').append("totalCount=").append(getTotalCount()) //$NON-NLS-1$
		 .append(',').append("itemIndex=").append(getItemIndex()) //$NON-NLS-1$
		 .append("}"); //$NON-NLS-1$
		
		return sb.toString();
	}

	public List listPage(){
		if(pageItems == null){
			pageItems = super.listPage();
		}
		
		return pageItems;
	}
	
	/**
	 * Once the count has been reloaded, an item past the new total is pulled back to the last
	 * item.
	 */
	public void refresh(){
		pageItems = null;
		
		super.refresh();
		if(getItemPos() > getTotalCount()){
			itemMoveTo(getTotalCount());
		}
	}
	
	public int moveTo(int index){
		int current = getCurrentPage();
		// Staying on the same page keeps both the cached page and the item index.
		if(index == current ) return current;
			
		pageItems = null;
		itemIndex = 0;
		
		return super.moveTo(index);
	}
	
	public int moveNext(){
		pageItems = null;
		itemIndex = 0;
		
		return super.moveNext();
	}
	
	public int movePrev(){	
		pageItems = null;
		itemIndex = 0;
		
		return super.movePrev();
	}
	
	public int moveFirst(){
		// Being on the first page already (or, below, the last page) returns early, so the current
		// item is kept.
		if(isFirstPage()) return getCurrentPage();
		
		pageItems = null;
		itemIndex = 0;
		
		return super.moveFirst();
	}
	
	public int moveLast(){
		if(isLastPage()) return getCurrentPage();	
		
		pageItems = null;
		itemIndex = 0;
		
		return super.moveLast();
	}

	/**
	 * 调整分页大小，并维持当前数据项在分页中的位置不变。<br>
	 * 
	 * @param newPageSize
	 * @return	新的当前页单位位置
	 */
	public int adjustPageSize(int newPageSize) {
		Debug.check(newPageSize > 0);
		
		int oldPageSize = getPageSize();
		if(oldPageSize == newPageSize) return getCurrentPage();
			
		pageItems = null;
		
		///		放大时只需要指定当前项位置就可以保证数据项不变
		////	缩小时需要检查指定了当前项的页位置后当前项是否还在页中
		if(newPageSize > oldPageSize){
			// The base class recomputes the page from the old page start, so the current item is
			// placed again by its absolute position.
			Debug.check(itemIndex < newPageSize);
			
			// itemIndex is set to -1 before itemMoveTo so getItemPos reads 0 and the
			// equal-position shortcut cannot skip the move. Example: size 10, page 3, index 5 is
			// item 26; at size 20 the base picks page 2 from start 21, and itemMoveTo(26) sets
			// index 5 there.
			int pos = getItemPos();
			int page = super.adjustPageSize(newPageSize);
			if(pos <= 0) return page;
			itemIndex = -1;
			itemMoveTo(pos);
			return getCurrentPage();
		}else{
			Debug.check(newPageSize < oldPageSize);	
			// If the index still fits the smaller page, the base class's page choice is kept with
			// the index unchanged; otherwise the item is placed again by its saved position.
			if(itemIndex < newPageSize){
				return super.adjustPageSize(newPageSize);
			}else{
				int pos = getItemPos();
				super.adjustPageSize(newPageSize);
				itemIndex = -1;
				itemMoveTo(pos);
				return getCurrentPage();
			}
		}	
	}

	/**
	 * 移动数据项浏览位置到数据项的前一位置。本移动可能导致跨页导航。
	 * 
	 * @return 移动后数据项在整个数据集中的位置
	 */
	public int itemMovePrev(){
		return itemMoveTo(getItemPos() - 1);
	}
	
	/**
	 * 移动数据项浏览位置到数据项的下一位置。本移动可能导致跨页导航。
	 * 
	 * @return 移动后数据项在整个数据集中的位置
	 */
	public int itemMoveNext(){
		return itemMoveTo(getItemPos() + 1);
	}
	
	/**
	 * 移动数据项浏览位置到数据集开始的位置。本移动可能导致跨页导航。
	 * 
	 * @return 移动后数据项在整个数据集中的位置
	 */
	public int itemMoveFirst(){
		return itemMoveTo(1);
	}
	
	/**
	 * 移动数据项浏览位置到数据集最后的位置。本移动可能导致跨页导航。
	 * 
	 * @return 移动后数据项在整个数据集中的位置
	 */
	public int itemMoveLast(){
		return itemMoveTo(getTotalCount());
	}
	
	/**
	 * 获得指定数据项位置在其所在页中的下标。
	 * 
	 * @param  pos
	 * @return
	 */
	int itemIndexInPage(int pos){
		if(pos <= 0 || pos > getTotalCount()) return -1;
		
		int size = getPageSize();	
		// Example: size 10 and position 23 give index 2.
		return (pos -1) % size;
	}
	
	/**
	 * 把指定记录定位到当前记录。
	 * 
	 * @param pos
	 * @return
	 */
	public int itemMoveTo(int pos){
		int oldPos = getItemPos();
		int total = getTotalCount();
		
		//必须判断记录总数是否为0，而getTotal可以保证返回值
		//必须 >= 0;
		if(total == 0){
			itemIndex = -1;
			return oldPos;
		}
		
		// Positions are clamped to 1..total, so 0 goes to the first item and anything past the end
		// goes to the last. Example: size 10, page 1, pos 23 sets index 2 and moves to page 3,
		// whose start 21 plus 2 is 23.
		if(pos > total) pos = total;
		if(pos <= 0) pos = 1;

		if(pos == oldPos) return oldPos;

		itemIndex = itemIndexInPage(pos);
		
		if(!isItemOnCurrentPage(pos)){
			int page = calcItemPageIndex(pos);
			
			pageItems = null;
			page = super.moveTo(page);
		}
		
		Debug.check(pos == getItemPos());
		return pos;
	}
	
	boolean isItemOnCurrentPage(int pos){
		if(calcItemPageIndex(pos) == getCurrentPage()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 把指定记录定位到当前记录。<br>
	 * 
	 * @param item 数据项
	 * @return 是否能够定位
	 */
	public boolean itemMoveTo(Object item){
		// Only the cached current page is searched and no page move is made, so an item on another
		// page returns false.
		int index = indexOfItem(item);
		if(index < 0) return false;
		
		itemIndex = index;
		return true;
	}
	
	/**
	 * 寻找记录在所有记录中的位置。
	 * 
	 * @param item
	 * @return
	 */
	public int posOfItem(Object item){
		int index = indexOfItem(item);
		if(index < 0) return index;
		
		return getPageStart() + index;
	}
	
	/**
	 * 寻找记录在当前页中的下标。
	 * 
	 * @param item
	 * @return
	 */
	int indexOfItem(Object item){
		if(item == null) return -1;
		
		List data = listPage();
		if(data == null) return -1;
		
		int n = data.size();
		for(int i = 0; i < n; ++i){
			if(matchesItem(data.get(i), item)) return i;
		}
		
		return -1;
	}
	
	protected boolean matchesItem(Object o, Object item){
		Object s = null;
		// Rows given as arrays or lists match on the string form of their first element; other
		// objects use equals.
		if(o instanceof Object[]){
			s = ((Object[]) o)[0];
		}else if(o instanceof List){
			s = ((List) o).get(0);
		}else{
			return item.equals(o); 
		}
		
		if(s == null) return false;
		
		return item.toString().equals(s.toString());
	}

	/**
	 * 获得当前数据项在当前页中的下标。
	 * 
	 * @return 数据下标
	 */
	public int getItemIndex(){
		if(getTotalCount() <= 0) return -1;
		
		return itemIndex;
	}
	
	/**
	 * 获得当前数据项在所有数据中的位置。
	 * 
	 * @return 数据位置
	 */
	public int getItemPos(){
		int index = getItemIndex();
		if(index < 0) return 0;
		
		return getPageStart() + index;
	}
	
	/**
	 * 获得当前数据项。
	 * 
	 * @return 数据项
	 */
	public Object getItem(){
		List data = listPage();
		if(data == null) return null;
		
		if(itemIndex < 0 || itemIndex >= pageItems.size()){
			Debug.traceErr("pager.CAN_err_invalid_index::" + this);  //$NON-NLS-1$
			return null;
		}
		return data.get(itemIndex);
	}
}
