package edu.valtarix.model.bean.action;

import java.util.Collection;
import java.util.Map;

/** 动作参数.
 */
public interface ActionArgs extends ActionControl {
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;

	/** Dynamic variables. */
	public Map getVars();
	/** 当前参数是什么类型。*/
	public String getType();
	/** 获取指定名字的输入参数*/
	public Object getArg(String name);
	/** 存入一个指定名字的输入参数的值。*/
	public void setArg(String name, Object value);
	/**
	 * Result and attributes are kept apart from named input args.
	 */
	public Object getResult();
	public void setResult(Object result);
	public Object setAttribute(Object key, Object value);
	public Object getAttribute(Object key);
	public Object removeAttribute(Object key);
	/**
	 * The int type is one of TYPE_1, TYPE_2 or TYPE_3.
	 */
	public void populate(Map vars, Collection args, int type);
	/** True while a break is pending; its label is null for an unlabelled break. */
	public boolean isBreaking();
	public String getBreakLabel();
	public void clearBreak();
	public void clear();
}
