package edu.valtarix.global.om;

import edu.valtarix.global.IFactory;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb633;

import java.util.Map;

/** 对象管理器是负责管理对象生命周期的组件。每个对象被管理器管理时，被抽象为
 * 一个< key, value >对。其中，key是一个唯一代表对象名称的字符串。
 */
public interface IObjectManager extends Map, IGetter, odb633
{
    
    /** 从管理器得到一个对象。
     * @param key 对象的标识。
     * @param force 是否强制让对象管理器由对应的对象工厂来创建一个新的对象。
     * @return 根据key代表的对象
     */
    public Object get(String key, boolean force);
	
	/**
	 * 激活一个对象的事件处理。事件被对象管理器转发到对应的对象上，并执行对应的
	 * 事件处理方法。
	 * @param target 接受事件的对象。
	 * @param event 事件。
	 * @return 事件处理的返回值。
	 */
	public Object invokeEvent(Object target,odb625 event);
	
    /** 得到对象管理器对应的对象生成器。
     */
    public IFactory getObjectFactory();
    
    /**设置对象管理器的对象生成器。
     * @param factory 指定的对象生成器。
     */
    public void setObjectFactory(IFactory factory);
    
    //----------------------------------------------------------------------
    //Constants
    //----------------------------------------------------------------------
	
	//标准事件定义
	/** 进入。
	 */
	public static String ACTION_ENTER = "enter";
	
	/** 初始化。
	 */
	public static String ACTION_INIT = "init";
	
	/**关闭。
	 */
	public static String ACTION_CLOSE = "close";
	
	/**表示无事件。
	 */
	public static String NONE = "None";
	
    //关闭标志。
    /** 强迫最终关闭。
     */
	public static int FLAG_FORCE_CLOSE = 1;
}
