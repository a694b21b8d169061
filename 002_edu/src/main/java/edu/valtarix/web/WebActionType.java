/*
 * Describes a kind of web action that creates action objects from a Map of arguments: the entry
 * under WebConstants.NAME becomes the object's name, and the builder, chosen from a class or a
 * configuration name, builds an event listener from the same map with the system service context.
 * isInstance accepts any BaseObject, and both assignability checks always throw.
 */
package edu.valtarix.web;

import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.om.spi.BaseObject;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.service.event.IEventListener;
import edu.valtarix.web.spi.ClassBeanBuilder;
import edu.valtarix.web.spi.NameBeanBuilder;

import java.util.Map;

//该类为WebObject之后赋予了行为功能，例如监听事件，对象级动作等
public class WebActionType implements IType
{
	private static final long serialVersionUID = 8147861254995168577L;
	IBeanBuilder builder;

	//通过类对象构造
	public WebActionType(Class clazz)
	{
		this.builder = new ClassBeanBuilder(clazz);
	}

	//通过名称字符串构造
	public WebActionType(String configName)
	{
		this.builder = new NameBeanBuilder(configName);
	}

	// getInstance方法在此位置的目的是完成传入参数的变换，将name参数赋予WebActionType生成的WebAction对象中
	public Object getInstance(Object context)
	{
		BaseObject action = new BaseObject();
		//传入参数为Map对象
		Map args = (Map) context;
		String name = (String) args.get(WebConstants.NAME);
		action.setName(name);
		IEventListener listener = (IEventListener) this.builder.buildBean(args, SystemServiceContext
			.getInstance());
		action.setEventListener(listener);
		return action;
	}

	public boolean isInstance(Object object)
	{
		return object instanceof BaseObject;
	}

	//不支持类型转换
	public boolean isAssignableFrom(Class clazz)
	{
		throw Exceptions.notAllowed();
	}

	public boolean isAssignableTo(Class clazz)
	{
		throw Exceptions.notAllowed();
	}
}
