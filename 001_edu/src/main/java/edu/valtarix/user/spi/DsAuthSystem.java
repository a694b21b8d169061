/*
 * Builds each user-related store on demand from a data source named in a locator. The locator is
 * either supplied or loaded from the AUTH_SYSTEM.xml definition, resolved relative to this class.
 * Each getter asks the locator for a fixed name with the caller's context and returns null when no
 * source is registered. getAuthStore is the exception: it always returns a DsAuthStore that shares
 * the locator. A new store object is created on every call and nothing is cached.
 */
package edu.valtarix.user.spi;

import edu.valtarix.config.sys.ISubSystemStore;
import edu.valtarix.config.sys.spi.DsSubSystemStore;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceLocator;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.user.IAuditStore;
import edu.valtarix.user.IAuthStore;
import edu.valtarix.user.IAuthSystem;
import edu.valtarix.user.IRoleStore;
import edu.valtarix.user.IUserDomainStore;
import edu.valtarix.user.IUserGroupStore;
import edu.valtarix.user.IUserStore;
import edu.valtarix.user.IVisitLogStore;
import edu.valtarix.user.UserRoleConstants;

public class DsAuthSystem implements IAuthSystem,UserRoleConstants {
	IDataSourceLocator dsLocator;
	public DsAuthSystem(IDataSourceLocator dsLocator){
		Debug.check(dsLocator);
		this.dsLocator = dsLocator;
	}
	public DsAuthSystem() throws ClassNotFoundException{
		// getSelfClass must be static because it runs inside the this(...) call, before the object
		// exists.
		this(DataSourceLoader.getLocator(getSelfClass(), "AUTH_SYSTEM.xml", null));
	}
	static Class selfClass;
    private static Class getSelfClass() {
        // The class is resolved by name once and cached in selfClass; a lookup failure becomes
        // NoClassDefFoundError, so the ClassNotFoundException declared by the constructor does not
        // come from here.
        Class c = selfClass;
        if (c == null) {
            try {
				c = Class.forName("edu.valtarix.user.spi.DsAuthSystem");
			} catch (ClassNotFoundException e) {
	            throw new NoClassDefFoundError(e.getMessage());
			}
            selfClass = c;
        }
        return c;
    }
	public IAuditStore getAuditStore(IServiceContext context) {
		IDataSource ds = dsLocator.getDataSource("dsAuditStore", context);
		if(ds==null)return null;
		return new DsAuditStore(ds);
	}

	public IRoleStore getRoleStore(IServiceContext context) {
		IDataSource ds = dsLocator.getDataSource("dsRoleStore", context);
		if(ds==null)return null;
		return new DsRoleStore(ds);
	}

	public IUserStore getUserStore(IServiceContext context) {
		IDataSource ds = dsLocator.getDataSource("dsUserStore", context);
		if(ds==null)return null;
		return new DsUserStore(ds);
	}

	public IAuthStore getAuthStore(IServiceContext context) {
		// Needs no data source of its own; it keeps the locator and looks sources up for each
		// query.
		return new DsAuthStore(dsLocator);
	}

	public IVisitLogStore getVisitLogStore(IServiceContext context) {
		IDataSource ds = dsLocator.getDataSource("dsVisitLog", context);
		if(ds==null)return null;
		return new DsVisitLogStore(ds);
	}

	public ISubSystemStore getSubSystemStore(IServiceContext context) {
		IDataSource ds = dsLocator.getDataSource("dsSubSystemStore", context);
		if(ds==null)return null;
		return new DsSubSystemStore(ds);
	}

	public IUserGroupStore getUserGroupStore(IServiceContext context) {
		IDataSource ds = dsLocator.getDataSource("dsUserGroupStore", context);
		if(ds==null)return null;
		return new DsUserGroupStore(ds);
	}

	public IUserDomainStore getUserDomainStore(IServiceContext context) {
		IDataSource ds = dsLocator.getDataSource("dsUserDomainStore", context);
		if(ds==null)return null;
		return new DsUserDomainStore(ds);
	}

}
