/*
 * Static holder for the shared default site map and the entry controller attached to it. The
 * static initializer installs a SqlSiteEntryController. setSiteMap validates a tree, builds the
 * map through odb3601 and attaches the current controller. use resolves a user context and asks
 * odb3601 to derive that user's map from the default one.
 */
package edu.valtarix.web.site;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.IUserId;

public class SiteMap
{

	static odb3607 defaultSiteMap;
	static ISiteEntryController entryController;

	static {
		entryController = new SqlSiteEntryController();
	}
	
	public static void setEntryController(ISiteEntryController controller) {
		entryController = controller;
	}
	public static ISiteEntryController getEntryController() { return entryController;}
	
	public static ISiteMap getDefaultSiteMap(){return defaultSiteMap;}


	public static synchronized boolean isValidSiteMap(TreeNode sitemap) {
		return odb3601.isValidSiteMap(sitemap);
	}
	public static boolean isValidSiteEntry(TreeNode entry) {
		return odb3601.isValidSiteEntry(entry);
		}

	/**
	 * The controller current at this moment is attached to the new map. A later setEntryController
	 * call does not reach a map that was already built here.
	 */
	public static synchronized void setSiteMap(TreeNode sitemap) {
		defaultSiteMap = makeSiteMap(sitemap);
		defaultSiteMap.setEntryController(entryController);
	}

	public static odb3607 makeSiteMap(TreeNode sitemap) {
		if(!isValidSiteMap(sitemap))
			throw Exceptions.code("web.CAN_err_invalid_site_map").param(sitemap);
		return odb3601.odb3608(sitemap);
	}

	/**
	 * Unlike makeSiteMap, this does no validation and casts the given map to odb3607, so other
	 * ISiteMap implementations throw ClassCastException.
	 */
	public static odb3607 makeSiteMapForUser(ISiteMap sitemap, IUserId userId) {
		return odb3601.odb3608(
				userId, (odb3607)sitemap);
	}

	/**
	 * Accepts an IUserContext directly or unwraps one from an IUserServiceContext. Anything else,
	 * including null, throws. Before any setSiteMap call, the default map passed on is null.
	 */
	public static synchronized ISiteMap use(IServiceContext user) {
		IUserContext context;
		if(user instanceof IUserContext) { 
			context = (IUserContext)user;
		} else
		if(user instanceof IUserServiceContext) {
			context = ((IUserServiceContext)user).getUserContext();
		} else { 
			throw Exceptions.code("ds.CAN_err_not_user_context").param(user);
		}
		return odb3601.odb3606(context, defaultSiteMap);
	}

	/**
	 * A null per-user map gives null instead of an exception.
	 */
	public static ISiteEntry getEnabledEntry(IUserContext user, String entryId) {
		ISiteMap map = use(user);
		if(map == null) return null;
		return map.getEnabledEntry(entryId);
	}

}
