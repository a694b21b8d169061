/*
 * A proxy over another data source that carries a service context. Copies made through createThis
 * keep this context, while contextualize wraps the same underlying source with the new context
 * instead of changing this one.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.service.IServiceContext;

public class ContextDataSource extends ProxyDataSource {

	IServiceContext context;

	public ContextDataSource(IServiceContext context, IDataSource dsArg) {
		super(dsArg);
		this.context = context;
	}

	protected Object createThis(IDataSource dsArg) {
		return new ContextDataSource(getContext(), dsArg);
	}

	public boolean isContextualizable() {
		return true;
	}

	public IServiceContext getContext() {
		return context;
	}

	public Object contextualize(IServiceContext context) {
		return new ContextDataSource(context, getDataSource());
	}
}
