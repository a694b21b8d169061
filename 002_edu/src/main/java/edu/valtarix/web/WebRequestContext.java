package edu.valtarix.web;

import edu.valtarix.global.odb1821;
import edu.valtarix.global.odb879;
import edu.valtarix.io.odb2418;
import edu.valtarix.java.IVariant;

import java.util.Iterator;
import java.util.Map;

/**
 * WEB环境下的请求上下文接口
 * 主要扩展HTTP请求属性与参数的访问
 *
 */
public interface WebRequestContext extends odb2418,odb879, odb1821,WebDispatcher{
	
	/**
	 * 获取当前HTTP请求
	 * @return 请求对象
	 */
	Object getRequest();
		
	/**
	 * 获取当前HTTP响应
	 * @return 响应对象
	 */
	Object getResponse();
	
	/**
	 * The request and response above are declared as Object, so callers cast them to the concrete
	 * request type. getParameter gives one value; getParameterValues gives all values for a key.
	 */
	String getRequestURI();
	
	/**
	 * 获取HTTP请求属性
	 * @param key 属性名称
	 * @return 属性值对象
	 */
	Object getAttribute(String key);
	
	/**
	 * 设置HTTP请求属性
	 * @param key 属性名称
	 * @param value 属性值
	 */
	void setAttribute(String key,Object value);

	/**
	 * 删除HTTP请求属性
	 * @param key 属性名称
	 */
	void removeAttribute(String key);
	
	/**
	 * 遍历HTTP的参数信息
	 * @return 迭代器
	 */
	Iterator getParameterNames();

	/**
	 * 获取HTTP的参数信息
	 * @return 参数值
	 */
	String getParameter(String key);

	/**
	 * 获取HTTP的参数信息
	 * @return 参数值数组
	 */
	String[] getParameterValues(String key);
	
	/**
	 * 获取与对象相关的临时数据集
	 * @return Map 数据集合
	 */
	Map getTransientVars();
	
	/**
	 * 是否有与对象相关的临时数据
	 * @return 有临时数据时返回true
	 */
	boolean hasTransientVar();
	
	/**
	 * 获取请求变量的访问接口
	 * @param key
	 * @return 变量访问接口
	 */
	IVariant request(String key);
	
}
