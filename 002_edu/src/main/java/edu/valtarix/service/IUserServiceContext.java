/*
 * Service context that also exposes an IUserContext.
 */
package edu.valtarix.service;

import edu.valtarix.user.IUserContext;

public interface IUserServiceContext extends IServiceContext {
    public IUserContext getUserContext();
}
