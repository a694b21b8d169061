/*
 * Every overridden call is handed to MapMethodInvocation as the wrapped source, the method name
 * and the arguments packed in an Object array, and the result is cast back to the declared type.
 * The string name is what the interceptors are chosen by, so it must match the method it stands
 * for.
 */
package edu.valtarix.model.stg.ds.filter;

import edu.valtarix.global.Debug;
import edu.valtarix.java.aop.spi.MapMethodInvocation;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;
import edu.valtarix.model.stg.ds.IRecordProcessor;
import edu.valtarix.model.stg.ds.spi.ProxyDataSource;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IPreparedQuery;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.ICancelMonitor;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

/**
 * A data source whose calls pass through the interceptors configured for them, by method name,
 * before they reach the wrapped data source.
 */
public class InterceptorDataSource extends ProxyDataSource {
	MapMethodInvocation interceptors;

	public InterceptorDataSource(IDataSource ds, MapMethodInvocation interceptors) {
		// The super call has to come first in Java, so ds is checked only after ProxyDataSource
		// has received it.
		super(ds);
		Debug.check(ds);
		Debug.check(interceptors);
		this.interceptors = interceptors;
	}

	protected Object createThis(IDataSource dsArg) {
		// Wraps dsArg with the same interceptors, so a copy built through createThis is
		// intercepted in the same way.
		return new InterceptorDataSource(dsArg, interceptors);
	}

	public IDataSourceUpdator getUpdator(Object context) {
		return (IDataSourceUpdator) interceptors.invoke(ds, "getUpdator", new Object[] { context });
	}

	public Object execute(String name, Map params, IServiceContext context) {
		return interceptors.invoke(ds, "execute", new Object[] { name, params, context });
	}

	public void process(IQuery query, IRecordProcessor processor, IServiceContext context) {
		// Process has no result, so whatever invoke returns is dropped.
		interceptors.invoke(ds, "process", new Object[] { query, processor, context });
	}

	public boolean exists(IQuery query, ICancelMonitor monitor) {
		// The cast assumes invoke returns a Boolean; a null result would throw
		// NullPointerException at booleanValue.
		return ((Boolean) interceptors.invoke(ds, "exists", new Object[] { query, monitor })).booleanValue();
	}

	public Object findOne(Object rt, IQuery query, ICancelMonitor monitor) {
		return interceptors.invoke(ds, "findOne", new Object[] { rt, query, monitor });
	}

	public IPageViewer findMany(Object rt, IQuery query, ICancelMonitor monitor) {
		return (IPageViewer) interceptors.invoke(ds, "findMany", new Object[] { rt, query, monitor });
	}

	public IPreparedQuery parseQuery(Object rt, IQuery query) {
		return (IPreparedQuery) interceptors.invoke(ds, "parseQuery", new Object[] { rt, query });
	}
}
