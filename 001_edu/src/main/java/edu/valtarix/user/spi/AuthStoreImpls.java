/*
 * Static helpers behind DsAuthStore that look up named data sources through a locator and run
 * queries against them. getDataSource is the shared lookup: a query helper passes a fixed source
 * name, and a missing source fails with a coded exception carrying that name, so no query runs
 * against a null source.
 */
package edu.valtarix.user.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceLocator;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.Query;
import edu.valtarix.security.spi.ActionPermission;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.user.IUserId;
import edu.valtarix.user.UserRoleConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 对DsAuthStore中使用的方法做实现
 */
public class AuthStoreImpls implements UserRoleConstants {
	public static IDataSource getDataSource(IDataSourceLocator locator,String name,IServiceContext context){
		IDataSource ds = locator.getDataSource(name, context);
		if(ds==null){
			throw Exceptions.code("user.CAN_err_no_related_data_source")
				.param(name);
		}
		return ds;
	}

	public static IDataCollection getMapping(IDataSourceLocator locator,
			String name, Map info, IServiceContext context) {
		return null;
	}

	public static IPageViewer getUserAccessibleModules(
			IDataSourceLocator locator, IUserId userId,
			IServiceContext context) {
		IDataSource ds = getDataSource(locator, "userAccessibleModules", context);
		// Returns the appEntry column as strings for each row whose userId matches; the userId
		// object goes into the condition as it is.
		return Query.begin().field("appEntry").condition()
			.eq("userId",userId)
			.end().resultType("string").findMany(ds);
	}

	public static boolean permitAppAction(IDataSourceLocator locator,
			IUserId userId, ActionPermission ap, IServiceContext context) {
		IDataSource ds = getDataSource(locator, "userActionPerm", context);
		// Permission holds only when a row matches all four columns (user, target type, target
		// name and action); selecting userId just gives exists a column to test.
		return Query.begin().field("userId").condition()
			.eq("userId",userId)
			.eq("objType",ap.getTargetType())
			.eq("objId",ap.getTargetName())
			.eq("objAction",ap.getAction())
			.end().exists(ds);
	}
	public static IPageViewer getUserModuleAuth(IDataSourceLocator locator,
			IUserId userId, ModuleAuthType authType, IServiceContext context) {
		getDataSource(locator, "userModuleActionAuth", context);
		return null;		
	}
	public static IDataCollection getRoleModuleAuthMapping(
			IDataSourceLocator locator, String roleId, ModuleAuthType type, 
			IServiceContext context) {
		Map info = new HashMap();
		IDataCollection mapping = getMapping(locator, 
				 "roleModuleAuthMapping",info, context);
		return mapping;
	}
}
