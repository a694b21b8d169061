package edu.valtarix.model.stg.view;

import java.util.List;

/**
 * 提供按页浏览数据功能的代理接口。 <p>
 */
public interface IPageDataSource {

	/**
	 * 获得指定数据源的数据总数。
	 * 
	 * @param source	数据源
	 * @return			总数
	 */
	public abstract int countOf(Object source);
	
	/**
	 * 获得指定数据源，指定位置处指定数量的数据集合。
	 * 
	 * @param source	数据源
	 * @param startPos	浏览数据区段起始位置
	 * @param count		浏览数据区段大小
	 * @return			浏览数据
	 */
	public abstract List listPageOf(Object source, int startPos, int count);

	/**
	 * 获得指定数据源的所有数据。
	 * 
	 * @param source	数据源
	 * @return			所有数据
	 */
	public abstract List listAllOf(Object source);

}
