/*
 * Role store over a role data source that answers user-role questions through named mappings and
 * sub-sources of that source, and through single-column queries. The no-argument constructor loads
 * the source named by DsUserConstants.DS_ROLE_INFO with the system context. Role status changes go
 * through the inherited update.
 */
package edu.valtarix.user.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DsDataStoreImpl;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.Query;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.user.IRoleStore;
import edu.valtarix.user.UserRoleConstants;

import java.util.HashMap;
import java.util.Map;

public class DsRoleStore extends DsDataStoreImpl implements IRoleStore ,
	UserRoleConstants{
	
	public DsRoleStore(IDataSource ds){
		super(ds);
	}
	
	public DsRoleStore(){
		super(DataSourceLoader.loadDataSource(DsUserConstants.DS_ROLE_INFO,SystemServiceContext.getInstance()));
	}
	
	public IDataCollection getAssignedRolesOfUser(String userIdentifier) {
		Debug.check(userIdentifier);
		Map info = new HashMap(1);
		info.put("userId", userIdentifier);
		// The mapping is chosen by name and gets its parameters from info, which here holds only
		// userId.
		return super.ds.getMapping("mapUserToAssignedRole",info,
				SystemServiceContext.getInstance());
	}

	public IDataCollection getAssignedUsersOfRole(String roleIdentifier) {
		Debug.check(roleIdentifier);
		Map info = new HashMap(1);
		info.put("roleId", roleIdentifier);
		return super.ds.getMapping("mapRoleToAssignedUser",info,
				SystemServiceContext.getInstance());

	}

	public String getRoleIdByName(String roleName) {
		// Reads the id column of the row whose name matches; the query layer decides what findOne
		// gives when no row matches or when several do.
		return Query.begin().field("id").condition()
			.eq("name",roleName).end()
			.resultType("string").findOne(ds).stringValue();
	}

	public String getRoleNameById(String roleIdentifier) {
		return Query.begin().field("name").condition()
			.eq("id",roleIdentifier).end()
			.resultType("string").findOne(ds).stringValue();
	}

	public boolean isUserInRole(String userIdentifier,
			String roleIdentifier) {
			// Membership is checked against the mapUserToRole sub-source, not the role source
			// itself; a row holding both ids must exist.
			IDataSource userDs=ds.getDataSource("mapUserToRole",
					SystemServiceContext.getInstance());
		return Query.begin().field("userId").condition()
			.eq("userId",userIdentifier)
			.eq("roleId", roleIdentifier)
			.end().exists(userDs);
	}

	public IPageViewer listAllRolesOfUser(String userIdentifier) {
		Map info = new HashMap();		
		info.put("userId", userIdentifier);
		IDataCollection mapping = ds.getMapping("mapUserToRole",
				info,SystemServiceContext.getInstance());
		// A missing mapping means the source has no user-role mapping configured, and that is
		// reported with a coded exception instead of a null return.
		if(mapping==null){
			throw Exceptions.code("ds.CAN_err_no_user_role_mapping_config");
		}
		// list is called with a null query, so the userId in info is the only filter supplied
		// here.
		return mapping.list(null);
	}

	public IPageViewer listAllUsersOfRole(String roleIdentifier) {
		Map info = new HashMap();
		info.put("roleId", roleIdentifier);
		IDataCollection mapping = ds.getMapping("mapRoleToUser",
				info, SystemServiceContext.getInstance());
		if(mapping==null){
			throw Exceptions.code("ds.CAN_err_no_user_role_mapping_config");
		}
		return mapping.list(null);
	}

	public IPageViewer listDefaultRolesOfUser(String userIdentifier) {
		Map info = new HashMap();
		info.put("userId", userIdentifier);
		IDataCollection mapping = ds.getMapping("mapUserToDefaultRole",
				info, SystemServiceContext.getInstance());
		if(mapping==null){
			throw Exceptions.code("ds.CAN_err_no_user_role_mapping_config");
		}
		return mapping.list(null);
	}

	public void setRoleStatus(String roleIdentifier, int status, Object updater) {
		Map info = new HashMap();
		// Status is boxed as an Integer to go into the map; update applies the one-key map to the
		// role with the given id, recorded against updater.
		info.put("status",new Integer(status));
		update(roleIdentifier,info,updater);
	}
}
