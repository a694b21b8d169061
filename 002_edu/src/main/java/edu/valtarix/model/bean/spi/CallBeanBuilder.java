/*
 * Builds beans by delegating to a service call, which receives the argument map and context and
 * whose result is returned as the bean. The second constructor first wraps an odb880 action in
 * odb5245.
 */
package edu.valtarix.model.bean.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceCall;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.spi.odb5245;

import java.util.Map;

public class CallBeanBuilder implements IBeanBuilder
{
	IServiceCall call;

	public CallBeanBuilder(IServiceCall call)
	{
		Debug.check(call);
		this.call = call;
	}

	public CallBeanBuilder(odb880 action)
	{
		this(new odb5245(action));
	}

	/**
	 * Returns this same instance rather than a copy, so clones share the call.
	 */
	public Object clone()
	{
		return this;
	}

	public Object buildBean(Map args, IServiceContext context)
	{
		return call.invoke(args, context);
	}
}
