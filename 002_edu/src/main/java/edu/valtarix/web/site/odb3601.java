package edu.valtarix.web.site;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.IUserId;

/**
 * The site map functions of {@link SiteMaps} under the names that {@link SiteMap} calls.
 */
public class odb3601 extends SiteMaps {

    /**
     * Builds the site map of a site map config.
     */
    public static odb3607 odb3608(TreeNode sitemap) {
        return buildSiteMap(sitemap);
    }

    /**
     * Derives the site map of a user from the base site map through its entry controller.
     */
    public static odb3607 odb3608(IUserId userId, odb3607 sitemap) {
        return buildSiteMap(userId, sitemap);
    }

    /**
     * The site map of a user, built once and kept in the user context.
     */
    public static ISiteMap odb3606(IUserContext user, odb3607 sitemap) {
        return getUserSiteMap(user, sitemap);
    }
}
