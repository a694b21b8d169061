/*
 * A ClassType over Object, registered in a factory under a name. Its instances come from an
 * optional object builder and an optional listener builder, each of which TypeProcessor may set at
 * most once. newInstance gets the creation parameters as a Map and runs both builders with the
 * system service context.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.global.IHaveName;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.om.spi.BaseObject;
import edu.valtarix.global.spi.ClassType;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.service.event.odb626;
import edu.valtarix.service.event.odb6509;

import java.util.Map;

class FactoryType extends ClassType {

	private static final long serialVersionUID = 8855453497672279843L;

	String name;

	IBeanBuilder objectBuilder;

	IBeanBuilder listenerBuilder;

	/**
	 * Caches Object's class; getObjectClass fills it on first use.
	 */
	static Class objectClass;

	public FactoryType(String name) throws ClassNotFoundException {
		super(getObjectClass());
		this.name = name;
	}

	private static Class getObjectClass() {
		Class c = objectClass;
		if (c == null) {
			try {
				c = Class.forName("java.lang.Object");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			objectClass = c;
		}
		return c;
	}

	public String getName() {
		return name;
	}

	/**
	 * A second call throws the duplicate-builder error naming the type, so each type allows one
	 * object child.
	 */
	public void setObjectBuilder(IBeanBuilder builder) {
		if (this.objectBuilder != null)
			throw Exceptions.code("factory.CAN_err_duplicate_object_builder")
					.param(this.name);
		this.objectBuilder = builder;
	}

	public void setListenerBuilder(IBeanBuilder builder) {
		if (this.listenerBuilder != null)
			throw Exceptions.code(
					"factory.CAN_err_duplicate_listener_builder").param(
					this.name);
		this.listenerBuilder = builder;
	}

	/**
	 * context must be a Map, or the cast fails. With no object builder a plain BaseObject is made
	 * and no name is applied. With a builder, params {name=orders} and a built IHaveName object
	 * give setName("orders"), while a null name leaves the object unchanged. When a listener
	 * builder exists, the object must be an odb6509, or an error naming the type and object is
	 * thrown, and the built listener must be an odb626.
	 */
	protected Object newInstance(Object context) {
		Map params = (Map) context;
		Object object;
		if (objectBuilder == null) {
			object = new BaseObject();
		} else {
			object = objectBuilder.buildBean(params, SystemServiceContext
					.getInstance());
			if (object instanceof IHaveName) {
				String objName = (String) params.get("name");
				if (objName != null)
					((IHaveName) object).setName(objName);
			}
		}

		if (listenerBuilder != null) {
			if (!(object instanceof odb6509))
				throw Exceptions.code("factory.CAN_err_object_not_support_listener").param(name).param(object);
			odb626 l = (odb626) listenerBuilder
					.buildBean(params, SystemServiceContext.getInstance());
			((odb6509) object).setEventListener(l);
		}

		return object;
	}
}
