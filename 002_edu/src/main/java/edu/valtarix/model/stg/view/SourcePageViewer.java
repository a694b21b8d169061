/*
 * Adapts an IPageDataSource to IPageViewer by passing one source object, fixed at construction,
 * into every count and list call.
 */
package edu.valtarix.model.stg.view;

import edu.valtarix.global.Debug;

import java.util.List;

/**
 * 通过页面代理和指定数据源取得浏览数据的浏览器。
 */
public class SourcePageViewer implements IPageViewer{
	IPageDataSource viewer;
	Object source;
	
	public static IPageViewer make(IPageDataSource viewer, Object source) {
		return new SourcePageViewer(viewer, source); 
	}
	
	public SourcePageViewer(IPageDataSource viewer, Object source){
		Debug.check(viewer);
		Debug.check(source);
		
		this.viewer = viewer;
		this.source = source;
	}
	
	public int getTotalCount(){
		return viewer.countOf(source);
	}
	
	public List listPage(int startPos, int maxCount) {
		return viewer.listPageOf(source, startPos, maxCount);
	}

	public List getAll() {
		return viewer.listAllOf(source);
	}

	/**
	 * Fetches a one-item page at pos, so the position follows the data source's listPageOf
	 * convention; a null or empty result gives null.
	 */
	public Object getOne(int pos) {
		List pageData = listPage(pos, 1);
		if(pageData == null || pageData.isEmpty()){
			return null;
		}
		
		return pageData.get(0);
	}
}
