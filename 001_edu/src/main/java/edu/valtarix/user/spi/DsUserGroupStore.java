/*
 * Gives group trees for each group type, and user-group links, from one group data source.
 */
package edu.valtarix.user.spi;

import edu.valtarix.db.tree.ILayerTreeManager;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.filter.FixedValueDsFilter;
import edu.valtarix.model.stg.ds.spi.FilterDataSource;
import edu.valtarix.model.stg.tree.DsLayerTree;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.user.IUserGroupStore;
import edu.valtarix.user.IUserId;
import edu.valtarix.user.UserRoleConstants;

import java.util.HashMap;
import java.util.Map;

public class DsUserGroupStore implements IUserGroupStore, UserRoleConstants {
	IDataSource ds;

	public DsUserGroupStore(IDataSource ds) {
		Debug.check(ds);
		this.ds = ds;
	}

	public ILayerTreeManager getGroupManager(String groupType) {
		// Wraps the source in a filter with groupType fixed to the given value, so the layer tree
		// works on groups of that type only; a new filter and a new tree are made on every call.
		IDataSource ltm = new FilterDataSource(ds, new FixedValueDsFilter(
				"groupType", groupType), 0, ds.getContext());
		return new DsLayerTree(ltm);
	}

	public IDataCollection getGroupsOfUser(IUserId userIdentifier) {
		Debug.check(userIdentifier);
		Map info = new HashMap(1);
		info.put("userId", userIdentifier);
		return ds.getMapping("mapUserToGroup", info, SystemServiceContext
				.getInstance());
	}

	public IDataCollection getUsersOfGroup(String groupIdentifier) {
		Debug.check(groupIdentifier);
		Map info = new HashMap(1);
		info.put("groupId", groupIdentifier);
		// Uses the same mapUserToGroup mapping as getGroupsOfUser, selected by groupId instead of
		// userId.
		return ds.getMapping("mapUserToGroup", info, SystemServiceContext
				.getInstance());
	}
}
