package edu.valtarix.model.bean.action;

import edu.valtarix.service.IServiceContext;

/**
 * Builds a fresh action for a RefreshingAction: init is called first, then create.
 */
public interface ActionProvider {
	public void init(ActionArgs args, IServiceContext context);

	public BeanAction create(ActionArgs args, IServiceContext context);
}
