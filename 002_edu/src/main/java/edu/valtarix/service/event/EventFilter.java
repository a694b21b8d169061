package edu.valtarix.service.event;

/**
 * 事件过滤器接口，利用该接收，可以在事件监听之前和之外执行
 * 一些额外的操作
 */
public interface EventFilter {
	/**
	 * 事件开始执行前调用，在该方法中，可以进行读取线程局部变量、设置本线程局部变量、
	 * 或做一些跨线程共享值的事情
	 * @param event
	 */
	void beforeEvent(Event event);
		
	/**
	 * 在事件执行之后，事件结果返回之前调用。一般用于做
	 * 事件或返回结果之前的处理操作
	 * @param event
	 */
	void afterEvent(Event event);
	
	/**
	 * 事件以及执行之后，全部操作执行完毕之前调用。一般用于做一些善后操作
	 * @param event
	 */
	void finishEvent(Event event);
}
