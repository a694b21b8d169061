package edu.valtarix.model.stg.view;

import java.util.List;

/**
 * 提供表头信息的对象。
 */
public interface IHeaderProvider {
	/**
	 * 获得表头。
	 * 
	 * @return 表头数据
	 */
	public abstract List getHeaders();
}
