/*
 * Decorates another factory so the data sources it returns go through an access check. Results
 * that are not data sources, and requests under a system context, pass through untouched. Sources
 * marked global are returned as they are. Otherwise the source is bound to the caller's user
 * context, and a source marked secure also needs the user to hold authorizations for it.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.spi.ProxyFactory;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.user.AuthSystem;
import edu.valtarix.user.IUserContext;

import java.util.List;

class SecureDataSourceFactory extends ProxyFactory{
	public SecureDataSourceFactory(IFactory factory) {
		super(factory);
	}

	public Object getInstance(String name,Object context){
		Object o = factory.getInstance(name,context);
		if(!(o instanceof IDataSource)){
			return o;
		}
		if(context instanceof SystemServiceContext){
			return o;
		}

		IDataSource ds = (IDataSource)o;
		TreeNode meta = ds.getMeta();
		DataSourceMeta dsMeta = DataSourceMeta.make(meta);
		dsMeta.setMetaName(name);
		
		//check global
		boolean global = meta.attribute("global").booleanValue(false);
		if(global){
			return ds;
		}

		boolean secure = meta.attribute("secure").booleanValue(false);
		// A user service context is unwrapped to its user context so the type check below can
		// accept it.
		if(context instanceof IUserServiceContext){
			context = ((IUserServiceContext)context).getUserContext();
		}
		// With no user context, a non-secure source is still returned, while a secure one throws
		// with the context as its parameter.
		if(!(context instanceof IUserContext)){
			if(secure){
				throw Exceptions.code("ds.CAN_err_no_user_context_provided")
					.param(context);
			}else{
				return ds;
			}
		}
		IUserContext userContext = (IUserContext)context;
		// Binding to the user comes before the authorization check, so a non-secure source that
		// reaches this point is also returned bound to the user.
		ds = (IDataSource)ds.contextualize(userContext);
		//check user
		if(secure){
			List auths = AuthSystem.getUserObjAuth(userContext.getUserId(),
				"dataSource",name);
			// A null or empty authorization list logs an error trace and returns null rather than
			// throwing, unlike the missing-context case.
			if(auths == null || auths.size() <= 0){
				Debug.traceErr("ds.CAN_err_no_auth_for_datasource"
					+userContext.getUserId()+","+name);
					return null;
			}
		}
		return ds;
	}
}
