/*
 * Pages over an in-memory list with 1-based positions, ordering it by sorting a copy through a
 * ComparatorChain of per-field comparators built from the order items. The inner ItemsViewer,
 * returned from getViewer, always reads getItems, and markChange clears the cached items so the
 * next read sorts again.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.model.stg.view.IPageViewer;

import java.util.Arrays;
import java.util.List;

public class ListPageViewer extends AbstractTablePageViewer{

	private static final long serialVersionUID = -8599828664345630692L;
	protected List sourceList;
	protected List items;

	public ListPageViewer(List list ){
		this.sourceList=list;
		this.items=list;
	}
	
	public List getItems(){
		if(items!=null) return items;
		// Descending orders set the chain's reverse bit; sourceList is never reordered, since the
		// sorted array copy is wrapped instead.
		if(orders!=null && !orders.isEmpty()){
			ComparatorChain chain=new ComparatorChain();
			int n=orders.size();
			for(int i=0;i<n;i++){
				OrderItem item=orders.get(i);
				chain.addComparator(new OrderFieldComparator(item.getOrderField()),!item.isAsc());
			}
			Object sortable[]=sourceList.toArray();
			Arrays.sort(sortable,chain);
			items=Arrays.asList(sortable);
		}else{
			items=sourceList;
		}
		return items;
	}
	
	class ItemsViewer implements IPageViewer{

		public int getTotalCount() {
			return getItems().size();
		}

		// startPos is 1-based
		public List listPage(int startPos, int maxCount) {
			// Example: startPos 1 and maxCount 10 over 4 items give start 0 and end 10, clipped to
			// 4, so subList(0,4); a start past the last item, or a negative maxCount, gives null.
			int start=startPos-1;
			int end=start+maxCount;
			if(start>end) return null;
			List items=getItems();
			if(start>=items.size()) return null;
			
			if(end<0) return null;

			if(start<0) start=0;
			if(end>getItems().size())end=items.size();
			return items.subList(start, end);
		}

		public List getAll() {
			return getItems();
		}

		public Object getOne(int position) {
			int pos=position-1;
			List items=getItems();
			if(pos<0 || pos>=items.size()) return null;
			return items.get(pos);
		}
		
	}
	
	ItemsViewer itemsViewer=new ItemsViewer();

	protected IPageViewer getViewer() {
		return itemsViewer;
	}
	
	@Override
	public void markChange() {
		items=null;
	}
	
	
}
