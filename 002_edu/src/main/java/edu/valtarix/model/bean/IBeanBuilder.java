/*
 * Declares how an object is built from a parameter map within a service context.
 */
package edu.valtarix.model.bean;

import edu.valtarix.service.IServiceContext;

import java.util.Map;

public interface IBeanBuilder {
	public static final String NAME="name";

	public Object buildBean(Map parms, IServiceContext context);
}
