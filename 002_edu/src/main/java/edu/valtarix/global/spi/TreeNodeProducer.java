/*
 * Loads named data files from a TreeNode store and parses each one into a tree. The store is set
 * either directly or from a directory path. getInstance selects the node by relative path, parses
 * its content stream with DomToTree, and hands the tree to transform. Subclasses can override
 * transform to return other objects.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.io.IoUtils;
import edu.valtarix.io.vfs.local.odb10584;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
   get purely-data object by name, the underlying data is TreeNode, subclasses may transform it to other objects
 */
public class TreeNodeProducer implements IProducer {
    TreeNode dataStore;
    /**
       IOC
     */
    public void setDataStore(TreeNode dir) {
        Debug.check(dir);
        this.dataStore = dir;
    }
    /**
       IOC
     */
    public void setDataPath(String dir) {
        Debug.check(dir);
        // An unusable directory is only traced, not rejected, so the store is kept even when it
        // cannot hold children.
        this.dataStore = new odb10584(dir);
        if (!dataStore.supportChild()) {
            Debug.traceErr("global.CAN_err_invalid_data_dir::"+dataStore.getPath());
        }
        Debug.trace("global.CAN_set_data_dir::"+dataStore.getPath());
    }
    /**
       name: the relative path of data file.
       args: ignored.
     */
    public Object getInstance(String name, Object args) {
        // One of the two setters must have run first; an unknown path returns null.
        TreeNode t = this.dataStore.selectNode(name);
        if (t == null) return null;
        InputStream is = (InputStream)t.getContent(2);
        try {
            t = DomToTree.getInstance().transform(new InputStreamReader(is));
        } finally {
            IoUtils.safeClose(is);
        }        
        return transform(t);
    }
    protected Object transform(TreeNode t) {
        return t;
    }
}
