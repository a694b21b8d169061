/*
 * Holds a site map config tree, its entries keyed by id, and an entry controller that is null
 * until set. getEntry rejects a null or empty id with an error, while getEnabledEntry answers null
 * for it.
 */
package edu.valtarix.web.site;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

import java.util.Map;

public class odb3607 implements ISiteMap {
    TreeNode sitemap;
    /**
     * Entry id to ISiteEntry; the constructor does not check it for null.
     */
    Map entries;
    ISiteEntryController controller;

    public odb3607(TreeNode sitemap, Map entries) {
        super();
        Debug.check(sitemap);
        this.sitemap = sitemap;
        this.entries = entries;
    }

    public ISiteEntryController getEntryController() {
        return controller;
    }

    public void setEntryController(ISiteEntryController controller) {
        this.controller = controller;
    }

    public Map getEntryMap() {
        return entries;
    }

    public ISiteEntry getEntry(String id) {
        if (id == null || id.length() <= 0) {
            throw Exceptions.code("web.CAN_err_null_entry_id").param(id);
        }
        return (ISiteEntry) entries.get(id);
    }

    /**
     * Null for a null or empty id, an unknown id, or an entry that is not enabled.
     */
    public ISiteEntry getEnabledEntry(String id) {
        if (id == null || id.length() <= 0) {
            return null;
        }
        ISiteEntry entry = (ISiteEntry) entries.get(id);
        if (entry == null)
            return null;
        if (!entry.isEnabled())
            return null;
        return entry;
    }

    public TreeNode toNode() {
        return sitemap;
    }

}
