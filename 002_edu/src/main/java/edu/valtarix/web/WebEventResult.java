package edu.valtarix.web;

import edu.valtarix.global.Debug;
import edu.valtarix.web.spi.PageURL;

/**
 * Holds a dispatch method, a dispatch Url and a return value; the one-argument and no-argument
 * constructors leave method and url null.
 */
public class WebEventResult{
	String method; // 指定的分发方法
	EngineURL.Url url;       // 分发的URL
	
	Object 	returnValue;
	
	public WebEventResult(String method,String url,Object returnValue){
		this.method=method;
		// The string URL is wrapped in a PageURL.
		this.url=new PageURL(url);
		this.returnValue=returnValue;
	}
	
	public WebEventResult(Object returnValue){
		this.returnValue=returnValue;
	}
	
	public WebEventResult(){
	}
	
	/**
	 * 获取分发方法
	 * @return 方法名称
	 */
	public String getDispatchMethod(){
		return method;
	}
	
	/**
	 * 设置分发方法
	 * @param method 分发方法
	 */
	public void setDispatchMethod(String method){
		Debug.check(method);
		this.method=method;
	}
	
	/**
	 * 获取用于分发的URL
	 * @return URL
	 */
	public EngineURL.Url getUrl() {
		return url;
	}
	
	/**
	 * 设置用于分发的URL
	 * @param url
	 */
	public void setUrl(EngineURL.Url url) {
		Debug.check(url);
		this.url=url;
	} 
	
	/**
	 * 获取运行返回值
	 * @return 执行结果
	 */
	public Object getReturnValue(){
		return returnValue;
	}

	/**
	 * 设置运行返回值
	 * @param returnValue 执行结果
	 */
	public void setReturnValue(Object returnValue){
		// Unlike the other setters, null is accepted here.
		this.returnValue = returnValue;
	}
}
