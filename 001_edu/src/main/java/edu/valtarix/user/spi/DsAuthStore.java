/*
 * Answers authorisation questions by checking the runtime type of the auth type or permission it
 * receives. It then delegates to the static helpers in AuthStoreImpls, passing the shared locator
 * and the system service context. A type it does not recognise raises a coded exception that
 * carries the value it was given.
 */
package edu.valtarix.user.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataSourceLocator;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IQuery;
import edu.valtarix.security.IPermission;
import edu.valtarix.security.spi.ActionPermission;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.user.IAuthStore;
import edu.valtarix.user.IAuthType;
import edu.valtarix.user.IUserId;
import edu.valtarix.user.UserRoleConstants;

import java.util.List;

public class DsAuthStore implements IAuthStore, UserRoleConstants {

	/**
	 * Locator shared with AuthStoreImpls; each helper resolves its own named data source from it
	 * on every call.
	 */
	protected IDataSourceLocator dsLocator;

	public DsAuthStore(IDataSourceLocator dsLocator) {
		Debug.check(dsLocator);
		this.dsLocator = dsLocator;
	}

	public List getAssignedPermittedRoles(IPermission perm) {
		Debug.check(perm);
		return null;
	}

	public List getAssignedPermittedUsers(IPermission perm) {
		return null;
	}

	public List getDefaultPermittedRoles(IPermission perm) {
		return null;
	}

	public List getDefaultPermittedUsers(IPermission perm) {
		return null;
	}

	public List getPermittedRoles(IPermission perm) {
		return null;
	}

	public List getPermittedUsers(IPermission perm) {
		return null;
	}

	public IDataCollection getRoleAuth(String roleIdentifiter, IAuthType type) {
		// Only ModuleAuthType is handled here; any other auth type, null included, fails with the
		// unknown-auth-type error.
		if (type instanceof ModuleAuthType) {
			return AuthStoreImpls.getRoleModuleAuthMapping(this.dsLocator,
					roleIdentifiter, (ModuleAuthType) type, SystemServiceContext
							.getInstance());
		} else {
			throw Exceptions.code("user.CAN_err_unknown_auth_type").param(type);
		}
	}

	public IDataCollection getAssignedUserAuth(IUserId user, IAuthType type) {
		return null;
	}

	public boolean isPermitted(IUserId userid, IPermission perm) {
		// The cast through Object lets the instanceof test compile whatever the static relation
		// between IPermission and ActionPermission; a null perm fails the test and reaches the
		// unknown-permission error.
		if ((Object) perm instanceof ActionPermission) {
			return AuthStoreImpls.permitAppAction(this.dsLocator, userid,
					(ActionPermission) (Object) perm,
					SystemServiceContext.getInstance());
		}
		throw Exceptions.code("user.CAN_err_unknown_permission").param(
				perm);
	}

	public IPageViewer listDefaultRoleAuth(String roleIdentifier, IAuthType type,
			IQuery cond) {
		return null;
	}

	public IPageViewer listDefaultUserAuth(IUserId user, IAuthType type,
			IQuery cond) {
		return null;
	}

	public IPageViewer listRoleAuth(String roleIdentifier, IAuthType type,
			IQuery cond) {
		return null;
	}

	public IPageViewer listUserAuth(IUserId user, IAuthType type, IQuery cond) {
		Debug.check(user);
		Debug.check(type);
		// ModuleAccessAuthType is tested first, so if one of these types extended the other, an
		// object of both types would take the access branch.
		if (type instanceof ModuleAccessAuthType) {
			return AuthStoreImpls.getUserAccessibleModules(dsLocator, user,
					SystemServiceContext.getInstance());
		} else if (type instanceof ModuleAuthType) {
			return AuthStoreImpls.getUserModuleAuth(dsLocator, user,
					(ModuleAuthType) type, SystemServiceContext.getInstance());
		} else {
			throw Exceptions.code("user.CAN_err_unknown_auth_type").param(type);
		}
	}
}
