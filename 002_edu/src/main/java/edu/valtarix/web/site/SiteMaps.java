/*
 * Builds and caches per-user site maps from a TreeNode configuration tree whose nodes carry id,
 * enabled, visible, special and cascade attributes. collectEntries walks the tree once, indexes
 * each node by its id, and writes derived defaultEnabled, defaultVisible, enabled and visible
 * attributes. pruneNodes then fills in any enabled and visible attributes that are still missing,
 * using those defaults. For a user, buildSiteMap clones the base tree, collects it again and marks
 * the ids returned by the entry controller as enabled. getUserSiteMap caches that result in the
 * user context under "@sitemap". Most methods change the tree they are given, so callers should
 * pass a tree they own.
 */
package edu.valtarix.web.site;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.Variant;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.IUserId;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SiteMaps implements odb3577 {
    /**
     * get user site map
     */
    public static ISiteMap getUserSiteMap(IUserContext user, odb3607 sitemap) {
        Debug.check(user);
        // The unlocked read handles the common case where a map is already cached. The second read
        // inside the lock stops two concurrent first requests from both building and storing a
        // map.
        ISiteMap map = (ISiteMap) user.get("@sitemap");
        if (map != null) {
            return map;
        }
        // The lock is on the user context object itself, so each user's first build is serialized
        // while different users do not block each other.
        synchronized (user) {
            map = (ISiteMap) user.get("@sitemap");
            if (map == null) {
                map = buildSiteMap(user.getUserId(), sitemap);
                user.set("@sitemap", map); //$NON-NLS-1$
                return map;
            } else {
                return map;
            }
        }
    }

    /**
     * build site map from config info
     */
    public static odb3607 buildSiteMap(TreeNode sitemap) {
        // Every node needs a unique, non-null id or collectEntry throws. The tree and its id map
        // are both handed to the odb3607 constructor.
        Map entries = collectEntries(sitemap);
        return new odb3607(sitemap, entries);
    }
    
    /**
     * build site map from controller and sitemap
     */
    public static odb3607 buildSiteMap(IUserId userId,odb3607 sitemap) {
        // Without an entry controller the base map is returned unchanged, so every such user gets
        // the same instance.
        if (sitemap.getEntryController() == null) {
            return sitemap;
        }
        // The controller is asked for this user's enabled ids, using the string form of the user
        // id.
        List enabledIds = sitemap.getEntryController()
                .getEnabledEntriesOfUser(userId.toString());
        // The entries are collected from a copy of the base tree, so enableEntries below writes
        // onto this user's nodes only.
        TreeNode node = sitemap.toNode().cloneNode();
        Map entries = collectEntries(node);
        // force is false, so a node that already has an explicit enabled attribute in the
        // configuration keeps it, and only unmarked entries are switched on.
        enableEntries(entries, enabledIds, false);
        return new odb3607(node, entries);
    }

    public static void enableEntriesById(Map entries, List ids) {
        // A null or empty id list leaves the entries untouched, and ids that are null or not in
        // the map are skipped silently.
        if (ids == null || ids.size() <= 0) {
            return;
        }
        int n = ids.size();
        for (int i = 0; i < n; i++) {
            String id = (String) ids.get(i);
            if (id == null) {
                continue;
            }
            ISiteEntry entry = (ISiteEntry) entries.get(id);
            if (entry == null) {
                continue;
            }
            boolean enabled = entry.toNode().attribute("enabled").booleanValue(
                    true);
            if (enabled) {
                entry.toNode().setAttribute("enabled", Boolean.TRUE);
            }
        }
    }

    /**
     * Walks the tree depth first, and a missing enabled attribute counts as true here. The first
     * node found with enabled false goes to disableNode, and the walk does not descend below it.
     */
    static void applyEnabled(TreeNode node) {
        boolean enabled = node.attribute("enabled").booleanValue(true);
        if (!enabled) {
            disableNode(node);
            return;
        }
        int n = node.getChildCount();
        for (int i = 0; i < n; i++) {
            TreeNode child = node.child(i);
            applyEnabled(child);
        }

    }

    /**
     * Here a missing enabled reads as false, so only attributes that read true are removed and
     * nodes set to false keep theirs. Every child is visited regardless.
     */
    public static void clearEnabledAttributes(TreeNode node) {
        boolean enabled = node.attribute("enabled").booleanValue(false);
        if (enabled) {
            node.removeAttribute("enabled");
        }
        int n = node.getChildCount();
        for (int i = 0; i < n; i++) {
            TreeNode child = node.child(i);
            clearEnabledAttributes(child);
        }
    }


    
    public static boolean resolveEnabled(TreeNode node) {
        return resolveEnabled(node,false);
    }
    
    /**
     * Resolves enabled bottom-up and writes the result back as a Boolean on every node visited. A
     * leaf keeps its explicit value or else takes defaultEnabled. An inner node without an
     * explicit value is enabled when defaultEnabled holds or any child resolved true. Example: a
     * parent with no enabled attribute, child A enabled=true and child B unset, defaultEnabled
     * false: A resolves true, B resolves false, so the parent becomes true.
     */
    public static boolean resolveEnabled(TreeNode node, boolean defaultEnabled) {
        Object o = node.getAttribute("enabled");
        // this attribute turns the node and its subtree on by default
        boolean forceEnabled = node.attribute("odb3624").booleanValue(false);
        if (forceEnabled && o == null) {
            o = Boolean.TRUE;
        }
        
        defaultEnabled = forceEnabled?true:defaultEnabled;
        boolean disabled = !node.attribute("enabled").booleanValue(true);
        // An explicit false stops here: the node goes to disableNode and none of its children are
        // resolved.
        if (disabled) {
            disableNode(node);
            return false;
        }
        int n = node.getChildCount();
        if (n <= 0) {
            boolean b = o != null ? Variant.valueOf(o).booleanValue(true)
                    : defaultEnabled;
            node.setAttribute("enabled", b ? Boolean.TRUE: Boolean.FALSE);
            return b;
        }
        boolean noChildEnabled = true;
        // Every child is resolved even after one has returned true, because each call also writes
        // its result onto that child.
        for (int i = 0; i < n; i++) {
            TreeNode child = node.child(i);
            boolean b = resolveEnabled(child, defaultEnabled);
            if (b) {
                noChildEnabled = false;
            }
        }
        boolean b = o != null ? Variant.valueOf(o).booleanValue(true) : defaultEnabled?true:!noChildEnabled;
        node.setAttribute("enabled", b ? Boolean.TRUE: Boolean.FALSE);
        return b;
    }

    public static void disableNode(TreeNode node) {
        node.downSetAttribute("enabled", Boolean.FALSE);
    }

    static Map createEntryMap(IUserContext user,TreeNode sitemap,
            boolean clearEnabled,
            boolean pruneDisabled) {
        Map map = new HashMap();
        fillEntryMap(user, sitemap, map, clearEnabled, pruneDisabled);
       return map;
    }
    /**
     * Fills the id map first, which may strip enabled attributes or prune subtrees, and only then
     * resolves enabled over what remains. No user is passed down.
     */
    public static Map buildEntryMap(TreeNode sitemap, boolean clearEnabled,
            boolean pruneDisabled) {
        Map map = createEntryMap(null,sitemap,clearEnabled,pruneDisabled);
        resolveEnabled(sitemap);
        return map;
    }

    /**
     * Indexes the node and its descendants by the odb3595 wrapper's id and throws on a repeated
     * id. With clearEnabled, an enabled that reads true is removed. Otherwise, with pruneDisabled,
     * a node whose enabled is missing or false loses its children and is left out of the map.
     * Example: both flags set and enabled=false: the attribute stays, the children are cleared and
     * the node is not put.
     */
    static void fillEntryMap(IUserContext user,TreeNode node, Map map,
            boolean clearEnabled,
            boolean pruneDisabled) {
        odb3595 entry = new odb3595(node);
        String id = entry.getId();
        if (map.containsKey(id)) {
            throw Exceptions.code("web.CAN_err_duplicate_entry_id") //$NON-NLS-1$
                    .param(node).param(map);
        }
        if (clearEnabled || pruneDisabled) {
            boolean enabled = node.attribute("enabled").booleanValue(false);
            if (clearEnabled && enabled) {
                node.removeAttribute("enabled");
            }
            else {
                if (!enabled) {
                    if (pruneDisabled) {
                        node.clearChildren();
                        return;
                    }
                }
            }
        }
        map.put(id, entry);
        int n = node.getChildCount();
        for (int i = 0; i < n; i++) {
            TreeNode child = node.child(i);
            fillEntryMap(user, child, map, clearEnabled, pruneDisabled);
        }

    }

    public static boolean isValidSiteMap(TreeNode sitemap) {
        return true;
    }

    public static boolean isValidSiteEntry(TreeNode entry) {
        return true;
    }

    /**
     * collect entries; if removeInvisible is set, entries with visible==false
     * are removed from the map and from the tree
     */
    public static Map buildEntryMap(TreeNode node, boolean removeInvisible) {
        Map entries = collectEntries(node);
        // Passing false here only fills missing enabled and visible values from the defaults
        // collectEntry wrote. Removal, if requested, is done by removeInvisibleEntries so that the
        // map and the tree change together.
        pruneNodes(node, false);
        if (removeInvisible) {
            removeInvisibleEntries(entries);
        }
        return entries;
    }

    /**
     * collect entries from node,init evaluate enabled and visible attr
     */
    public static Map collectEntries(TreeNode node) {
        Map entries = new HashMap();
        // The walk starts as not disabled, with no inherited default enable, visible, and with
        // default visible true.
        collectEntry(entries, node, false, false, true, true);
        return entries;
    }

    /**
     * collect entry,attribute enabled defaultEnabled visible shoud be calculated
     */
    static void collectEntry(Map entries, TreeNode node, boolean disabled,
            boolean defaultEnabled, boolean visible, boolean defaultVisible) {
        String id = node.attribute("id").stripedStringValue();
        // A node without a usable id aborts the whole collection, leaving entries partly filled
        // and earlier nodes already modified.
        if (id == null) {
            throw Exceptions.code("site.CAN_err_site_entry_no_id").param(node);
        }
        if (entries.containsKey(id)) {
            throw Exceptions.code("site.CAN_err_site_entry_duplicate_id").param(
                    id).param(node);
        }
        entries.put(id, new odb3595(node));
        // Under a disabled ancestor the node is forced to enabled false and defaultVisible false,
        // and its own enabled attribute is never read.
        if (disabled) {
            node.setAttribute("enabled", Boolean.FALSE);// disable children
            node.setAttribute("defaultVisible", Boolean.FALSE);
            defaultVisible = false;
        } else {
            boolean special = node.attribute("special").booleanValue(false);
            // A special node blocks an inherited defaultEnabled for itself and its subtree, though
            // an explicit enabled=true further down can switch it on again.
            if (special) {
                defaultEnabled = false;
            }
            if (!special && defaultEnabled) {
                node.setAttribute("defaultEnabled", Boolean.TRUE);
            }
            
            Object o = node.getAttribute("enabled");
            boolean hasEnabled = o != null;
            boolean b = node.attribute("enabled").booleanValue(true);
            // A missing enabled counts as not enabled but also not disabled: hasEnabled is false,
            // enabled is false and disabled is unchanged. enabled="false" makes disabled true for
            // every descendant.
            boolean enabled = hasEnabled ? b : false;
            if (!disabled && hasEnabled)
                disabled = !b;
            boolean cascade = node.attribute("cascade").booleanValue(true);
            if (enabled) {
                // An explicitly enabled node records defaultEnabled through upSetAttribute.
                // cascade=false stops it from passing defaultEnabled on to its children.
                node.upSetAttribute("defaultEnabled", Boolean.TRUE);
                if (cascade) {
                    defaultEnabled = true;
                }
            }
        }
        // A false visible, whether explicit or inherited, is written onto every descendant.
        // Otherwise an explicit visible attribute decides for the node and its subtree.
        if (!visible) {
            node.setAttribute("visible", Boolean.FALSE);
            visible = false;
        } else {
            if (node.hasAttribute("visible")) {
                visible = node.attribute("visible").booleanValue(false);
            }
        }
        int n = node.getChildCount();
        for (int i = 0; i < n; i++) {
            TreeNode child = node.child(i);
            collectEntry(entries, child, disabled, defaultEnabled, visible,
                    defaultVisible);
        }
    }

    /**
     * prune nodes,set enabled,visible attr:enabled=enabled||defaultEnabled;visible=visible
     * removeInvisible node children.
     */
    static void pruneNodes(TreeNode node, boolean removeInvisible) {
        // A node without enabled takes defaultEnabled, or false when none was set. A node without
        // visible takes defaultVisible, or true.
        if (!node.hasAttribute("enabled")) {
            Object o = node.getAttribute("defaultEnabled");
            if (o == null)
                o = Boolean.FALSE;
            node.setAttribute("enabled", o);
        }
        if (!node.hasAttribute("visible")) {
            Object o = node.getAttribute("defaultVisible");
            if (o == null)
                o = Boolean.TRUE;
            node.setAttribute("visible", o);
        }
        // An invisible node is detached from its parent, or emptied if it is the root, and its
        // subtree is not walked.
        if (removeInvisible) {
            boolean visible = node.attribute("visible").booleanValue(true);
            if (!visible) {
                TreeNode parent = node.getParent();
                if (parent != null) {
                    parent.removeChild(node);
                } else {
                    // remove all children
                    node.clearChildren();
                }
                return;// there is no children for node now
            }
        }

        // walk backwards so that removed children do not shift the remaining ones
        int n = node.getChildCount();
        for (int i = n - 1; i >= 0; i--) {
            pruneNodes(node.child(i), removeInvisible);
        }
    }

    static void removeInvisibleEntries(Map entries) {
        // Entries are removed through the iterator so the map can change during the walk. A node
        // is detached from the tree only when it has a parent.
        Iterator iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            ISiteEntry entry = (ISiteEntry) iterator.next();
            if (!entry.isVisible()) {
                TreeNode node = entry.toNode();
                TreeNode parent = node.getParent();
                if (parent != null) {
                    parent.removeChild(node);
                }
                iterator.remove();
            }
        }
    }

    /**
     * Ids are converted to strings. Null ids are skipped, and unknown ids are traced as errors and
     * skipped without failing. Without force, only nodes with no enabled attribute are switched
     * on, so explicit configuration wins.
     */
    static void enableEntries(Map entries, List enabledIds, boolean force) {
        if (enabledIds == null)
            return;
        int n = enabledIds.size();
        for (int i = 0; i < n; i++) {
            String id = Coercions.toString(enabledIds.get(i), null);
            if (id == null)
                continue;
            ISiteEntry entry = (ISiteEntry) entries.get(id);
            if (entry == null) {
                Debug.traceErr("site.CAN_err_unknown_entry::"+id+","+entries.keySet());
                continue;
            }
            TreeNode node = entry.toNode();
            if (force || !node.hasAttribute("enabled")) {
                node.setAttribute("enabled", Boolean.TRUE);
                // Records defaultEnabled through upSetAttribute, then spreads defaultEnabled down
                // through enableChildren unless cascade is false.
                node.upSetAttribute("defaultEnabled", Boolean.TRUE);
                boolean cascade = node.attribute("cascade").booleanValue(true);
                if(cascade) enableChildren(node);
            }
        }
    }

    /**
     * Sets defaultEnabled on each non-special descendant. The recursion stops at a special child,
     * so its whole subtree is skipped. Only defaultEnabled is written, leaving the final enabled
     * value to pruneNodes.
     */
    static void enableChildren(TreeNode node) {
        int n = node.getChildCount();
        for (int i = 0; i < n; i++) {
            TreeNode child = node.child(i);
            boolean special = child.attribute("special").booleanValue(false);
            if(!special){
                child.setAttribute("defaultEnabled", Boolean.TRUE);
                enableChildren(child);
            }
        }
    }

}
