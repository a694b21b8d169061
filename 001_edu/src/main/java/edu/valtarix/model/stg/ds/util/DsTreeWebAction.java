/*
 * Adds tree operations to the data-source web action. Each act method reads either a primary key
 * or a layer code from the request, hands it to the ILayerTreeManager in treeM, and stores the
 * result in thisObj for the view. getTreeManager builds the manager from the data source and
 * caches it in thisObj, and actReload clears that cache. The write actions (move, remove, add,
 * update) pass the current user id to the manager and then call onDsChange.
 */
package edu.valtarix.model.stg.ds.util;

import edu.valtarix.db.tree.ILayerTreeManager;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.tree.DsLayerTree;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;
import java.util.Map;

import javax.servlet.jsp.PageContext;

@SuppressWarnings("unchecked")
public class DsTreeWebAction extends DsWebAction {

    private static final long serialVersionUID = 291532451314556111L;
    /**
     * Keys into thisObj: getTreeManager writes the manager and the layer code field name under the
     * first two, actGetNode writes under NODE_NAME and actGetSubTree under SUB_TREE_NAME.
     */
    static final String TREE_MANAGER_NAME = "treeManager";
    static final String LAYER_CODE_FIELD_NAME = "layerCodeField";
    static final String LAYER_CODE_NAME = "layerCode";
    static final String ID_NAME = "id";
    static final String NODE_NAME = "node";
    static final String SUB_TREE_NAME = "subTree";

    /**
     * Every act method except actReload dereferences this without a null check, so it must be set
     * by the page constructor, afterInit or setTreeManager before any event runs.
     */
    protected ILayerTreeManager treeM;

    public DsTreeWebAction() {
    }

    /**
     * The act methods call treeM directly; an instance made with the no-arg constructor gets it in
     * afterInit.
     */
    public DsTreeWebAction(PageContext pageContext) {
        super(pageContext);
        treeM = getTreeManager();
    }

    /**
     * A DsTreeWebAction built as a bean gets its tree manager here, before each event, when its
     * data source loaded (otherwise onBeforeAction ends the event with the load's error).
     */
    @Override
    public void afterInit() {
        super.afterInit();
        if (loadResult == null)
            treeM = getTreeManager();
    }

    public void setTreeManager(ILayerTreeManager treeM) {
        this.treeM = treeM;
    }

    @Override
    public Object actReload() {
        // Clearing the cache lets getTreeManager build a fresh DsLayerTree from the reloaded data
        // source, but only if treeM is null, because that field is checked first.
        thisObj.removeItem(TREE_MANAGER_NAME);
        return super.actReload();
    }

    /**
     * Tries treeM, then the instance cached in thisObj, and only then builds a new DsLayerTree.
     * This method never assigns treeM itself, and it returns null when there is no data source.
     * The layer code field name is cached only when a manager is first built.
     */
    public ILayerTreeManager getTreeManager() {
        if (treeM != null) return treeM;
        
        ILayerTreeManager m = (ILayerTreeManager)thisObj.get(TREE_MANAGER_NAME);
        if (m != null) return m;
        
        IDataSource ds = getDs();
        if (ds == null) return null;
        m = new DsLayerTree(ds);
        thisObj.set(TREE_MANAGER_NAME, m);
        
        DataSourceMeta dsMeta = DataSourceMeta.make(ds);
        thisObj.set(LAYER_CODE_FIELD_NAME, dsMeta.getLayerCodeField());

        return m;
    }
    
    public String getLayerCodeField() {
        // Read from the data source metadata on each call, not from the value that getTreeManager
        // cached in thisObj.
        return getDsMeta().getLayerCodeField();
    }

    public Object actGetNode() {
        // The primary key wins when both arguments are sent. For example, if the request carries
        // the key field and a layer code, only getNodeById runs and the layer code is ignored.
        String pkField = getPkField();
        String pkValue = request(pkField).stripedStringValue();
        TreeNode node;
        if (pkValue != null) {
            node = treeM.getNodeById(pkValue);
        } else {
            String lcField = getLayerCodeField();
            String sLc = request(lcField).stripedStringValue();
            LayerCode lc = LayerCode.valueOf(sLc);
            node = treeM.getNode(lc);
        }
        
        thisObj.set(NODE_NAME, node);
        return success();
    }
    
    public Object actViewDirectSub() {
        String pkField = getPkField();
        String pkValue = request(pkField).stripedStringValue();
        IPageViewer viewer;
        if (pkValue != null) {
            viewer = treeM.viewDirectSubById(pkValue);
        } else {
            String lcField = getLayerCodeField();
            String sLc = request(lcField).stripedStringValue();
            LayerCode lc = LayerCode.valueOf(sLc);
            viewer = treeM.viewDirectSub(lc);
        }
        
        // Pages over the direct children found through either lookup, using the action's
        // configured page size, and exposes them to the view as "pager".
        Pager pager = new Pager(viewer, getPageSize());
        thisObj.set("pager", pager);
        return success();
    }
    
    public Object actGetSubTree() {
        String pkField = getPkField();
        String pkValue = request(pkField).stripedStringValue();
        TreeNode tree = null;
        if (pkValue != null) {
            tree = treeM.getSubTreeById(pkValue);
        } else {
            String lcField = getLayerCodeField();
            String sLc = request(lcField).stripedStringValue();
            // Unlike the other lookups, this one tolerates a missing layer code and goes on to the
            // fallback below.
            if (sLc != null) {
                LayerCode lc = LayerCode.valueOf(sLc);
                tree = treeM.getSubTree(lc);
            }
        }
        
        // fall back to the whole tree when no start node was given or found
        if (tree == null) tree = treeM.getWholeTree();
        
        thisObj.set(SUB_TREE_NAME, tree);
        return success();
    }
    
    public Object actMoveNode() {
        // The source may be given as a node id, which is resolved to its layer code, or directly
        // as srcLayerCode; each missing argument raises its own coded error.
        String srcId = request("srcId").stripedStringValue();
        LayerCode srcLc;
        if (srcId != null) {
            srcLc = treeM.getLayerCodeById(srcId);
        } else {
            String srcLayerCode = request("srcLayerCode").stripedStringValue();
            if (srcLayerCode == null)
                throw Exceptions.code("tree.CAN_err_no_srcLayerCode_or_srcId_arg");
            srcLc = LayerCode.valueOf(srcLayerCode);
        }
        String dstLayerCode = request("dstLayerCode").stripedStringValue();
        if (dstLayerCode == null)
            throw Exceptions.code("tree.CAN_err_invalid_move_arg");
        LayerCode dstLc = LayerCode.valueOf(dstLayerCode);
        // The move works only on layer codes, so a source given by id has already been turned into
        // one.
        treeM.move(srcLc, dstLc, this.userContext.getUserId());
        
        onDsChange();
        return success();
    }
    
    @Override
    public Object actRemove() {
        String pkField = getPkField();
        String pkValue = request(pkField).stripedStringValue();
        // Deletion is keyed by id when the key field is present, otherwise by layer code, and is
        // recorded against the current user.
        if (pkValue != null) {
            treeM.removeById(pkValue, this.userContext.getUserId());
        } else {
            String lcField = getLayerCodeField();
            String sLc = request(lcField).stripedStringValue();
            LayerCode lc = LayerCode.valueOf(sLc);
            treeM.remove(lc, this.userContext.getUserId());
        }
        
        onDsChange();
        return success();
    }
    
    @Override
    public Object actViewDetail() {
        String pkField = getPkField();
        String pkValue = request(pkField).stripedStringValue();
        // The key is required here because detail lookup goes only through getNodeById; an unknown
        // key raises the missing-record error below.
        if (pkValue == null) {
            throw Exceptions.code("ds.CAN_err_missing_pkValue").param(getObjectName());
        }
        
        TreeNode node = treeM.getNodeById(pkValue);

        if (node == null) {
            throw Exceptions.code("ds.CAN_err_missing_record")
                      .param(pkValue)
                      .param(getObjectName());
        }
        thisObj.put("pkValue", pkValue);
        thisObj.put("record", node.getAttributes());
        return success();
    }
    
    @Override
    public Object actAdd() {
        List addableFields = getAddableFields();

        // Only request values for the addable fields are passed on. The manager returns the new
        // node's key, and the record shown to the view is the submitted map, not a reread of the
        // stored node.
        Map info = requestExistingVars(addableFields);

        Object updater = userContext.getUserId();
        String pkValue = treeM.add(info, updater);
        // The pager is refreshed before onDsChange so the list view includes the new node.
        refreshPager();
        thisObj.set("record", info);
        thisObj.put("pkValue", pkValue);
        onDsChange();
        return success();
    }
    
    public Object actUpdate() {
        String pkField = getPkField();
        String pkValue = request(pkField).stripedStringValue();
        if (pkValue == null) {
            throw Exceptions.code("stg.CAN_err_tree_err_null_pkValue");
        }
        
        List updatableFields = getUpdatableFields();
        Map info = requestExistingVars(updatableFields);
        Object updater = userContext.getUserId();

        treeM.updateById(pkValue, info, updater);
        // Reading the node back makes the record show the stored attributes after the update, not
        // just the submitted values.
        TreeNode node = treeM.getNodeById(pkValue);

        if (node == null) {
            throw Exceptions.code("ds.CAN_err_missing_record")
                      .param(pkValue)
                      .param(getObjectName());
        }
        info = (node == null) ? null : node.getAttributes();
        thisObj.set("record", info);
        thisObj.set("pkValue", pkValue);
        onDsChange();
        return success();
    }
}
