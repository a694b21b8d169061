/*
 * Store for user-domain links. Both directions read the mapUserToDomain mapping, keyed by userId
 * or by domainId, and a user's rank in a domain comes from a single query.
 */
package edu.valtarix.user.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DsDataStoreImpl;
import edu.valtarix.search.Query;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.user.IUserDomainStore;
import edu.valtarix.user.IUserId;
import edu.valtarix.user.UserRoleConstants;

import java.util.HashMap;
import java.util.Map;

public class DsUserDomainStore extends DsDataStoreImpl implements IUserDomainStore, UserRoleConstants {
	public DsUserDomainStore(IDataSource ds){
		super(ds);
	}

	public IDataCollection getDomainsOfUser(IUserId userIdentifier) {
		Debug.check(userIdentifier);
		Map info = new HashMap(1);
		info.put("userId", userIdentifier);
		return ds.getMapping("mapUserToDomain", info, SystemServiceContext
				.getInstance());
	}

	public int getUserDomainRank(IUserId userIdentifier, String domainIdentifier) {
		// Reads userRank as a string result and converts it to an int, with -1 passed to intValue
		// as the fallback.
		return Query.begin().field("userRank").condition()
			.eq("userId",userIdentifier)
			.eq("domainId",domainIdentifier)
			.end().resultType("string").findOne(this.ds).intValue(-1);
	}

	public IDataCollection getUsersOfDomain(String domainIdentifier) {
		Debug.check(domainIdentifier);
		Map info = new HashMap(1);
		info.put("domainId", domainIdentifier);
		// Same mapping name as getDomainsOfUser; only the key put in info differs.
		return ds.getMapping("mapUserToDomain", info, SystemServiceContext
				.getInstance());
	}

}
