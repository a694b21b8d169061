/*
 * Declares handling an action's arguments and resolving the BeanAction that serves them.
 */
package edu.valtarix.model.bean.action;

import edu.valtarix.service.IServiceContext;

public interface ActionHandler {
	public void handle(ActionArgs args, IServiceContext context); 
	
	public BeanAction resolve(ActionArgs args, IServiceContext context);
}
