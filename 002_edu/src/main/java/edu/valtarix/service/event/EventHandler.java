package edu.valtarix.service.event;

import java.util.EventListener;

/**
 * 可处理事件的接口
 */
public interface EventHandler extends EventListener {
	/**
	 * Event内置的属性名称，用于标注正在处理的事件信息, 内容为 {@link Event}
	 */
	public static final String EVENT_KEY = "$event";

	/**
	 * 事件处理接口，当指定的事件发生时，收到通知
	 * @param event - 可上下文事件对象. 
	 */
	void onEvent(Event event);

}
