package edu.valtarix.service.event;

/**
 * 表明事件执行器，即事件的真实处理代码的入口
 */
public interface EventInvoker {
	/**
	 * 设置被处理的事件
	 * @param event
	 */
	void setEvent(Event event);
	/**
	 * 判断是否已经能正确处理该事件。
	 */
	boolean isEventHandled();
	
	/**
	 * 执行事件的真正处理代码
	 */
	Object invokeEvent();
}
