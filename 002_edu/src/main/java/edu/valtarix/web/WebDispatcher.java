package edu.valtarix.web;

import java.util.Map;

/**
 * WEB请求的分发接口
 */
public interface WebDispatcher {

	/**
	 * 转向至<code>forwardURI</code>地址的JSP页面
	 * @param forwardURI
	 * @return 如果返回值为null，表示没有结束当前JspTag的处理，允许缓续执行
	 * 		  非null值表示结束了当前JspTag的处理，直接返回该值，不再进行下一步处理	
	 */
	Object forward(String forwardURI,Map forwardParams);

	/**
	 * 转向至<code>includeURI</code>地址的JSP页面
	 * @param includeURI
	 * @return 如果返回值为null，表示没有结束当前JspTag的处理，允许缓续执行
	 * 		  非null值表示结束了当前JspTag的处理，直接返回该值，不再进行下一步处理	
	 */
	Object include(String includeURI,Map includeParams,boolean pushToAttr);
	
	/**
	 * 转向至<code>redirectURI</code>地址的JSP页面
	 * @return 如果返回值为null，表示没有结束当前JspTag的处理，允许缓续执行
	 * 		  非null值表示结束了当前JspTag的处理，直接返回该值，不再进行下一步处理	
	 */
	Object redirect(String redirectURI,Map redirectParams);
	
	/**判断当前页面请求是否已经结束，后续不继续响应 */
	boolean isFinished();
	
	/**结束当前页面请求，后续不继续响应 */
	void markFinished();
}
