/*
 * Factory for each auth-related store. Every getter takes the service context, which AuthSystem
 * fills with SystemServiceContext.getInstance().
 */
package edu.valtarix.user;

import edu.valtarix.config.sys.ISubSystemStore;
import edu.valtarix.service.IServiceContext;

public interface IAuthSystem{

	IUserStore getUserStore(IServiceContext ctx);
	
	IRoleStore getRoleStore(IServiceContext ctx);
	
	IAuthStore getAuthStore(IServiceContext ctx);
	
	IAuditStore getAuditStore(IServiceContext ctx);
	
	IVisitLogStore getVisitLogStore(IServiceContext ctx);
	
	IUserGroupStore getUserGroupStore(IServiceContext ctx);

	IUserDomainStore getUserDomainStore(IServiceContext ctx);
	
	ISubSystemStore getSubSystemStore(IServiceContext ctx);
}
