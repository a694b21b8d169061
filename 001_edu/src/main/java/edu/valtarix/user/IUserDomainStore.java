/*
 * Relates users and domains in both directions and gives a user's rank within a domain.
 */
package edu.valtarix.user;

import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataStore;

public interface IUserDomainStore extends IDataStore {

	int getUserDomainRank(IUserId userId, String domainId);
	
	IDataCollection getDomainsOfUser(IUserId userId);
	
	IDataCollection getUsersOfDomain(String domainId);
}
