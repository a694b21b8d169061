/*
 * Maps a layered tree onto the records of a data source, where a layer-code field holds each
 * record's path and a level field its depth. Reads build queries on those fields and ask for
 * "treeNode", "treeNodeList" or "tree" results, while writes go through the source's updator. The
 * constructor takes the field names from the source metadata and throws if the code or level field
 * is missing. The parent-id field is optional, and several methods switch between it and the layer
 * code depending on whether it is set. Moving a subtree runs a raw SQL update that rewrites code
 * prefixes and shifts levels.
 */
package edu.valtarix.model.stg.tree;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.db.tree.ILayerTreeManager;
import edu.valtarix.db.tree.ILayerTreeViewer;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.db.util.SQLs;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.IVariant;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;
import edu.valtarix.model.stg.ds.ISupportDataSource;
import edu.valtarix.model.stg.ds.spi.ReadOnlyDataSource;
import edu.valtarix.model.stg.ds.util.DsUtils;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Condition;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.Query;
import edu.valtarix.search.Query.ConditionSpec;
import edu.valtarix.service.IServiceContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在数据源上关联一棵树，每个树节点将是数据源中的一条或多条记录。
 * <p>对数据源的基本要求是：</p>
 * <ul><li>数据源中有一个层次编码（layerCode）字段，该字段描述树形结构，不允许为空</li>
 * <li>数据源中有一个层次级别（layerLevel）字段，一般该字段不允许为空</li>
 * </ul>
 */
public class DsLayerTree implements ILayerTreeManager, ISupportDataSource
{
  protected DataSourceMeta dsMeta;
  protected IDataSource ds;
  protected String codeName;
  protected String levelName;
  protected String parentIdName;
  /**
   * checkLayerCode rejects codes built with any other separator, and ids are turned back into
   * codes with this separator.
   */
  protected char separator = '.'; // by default, in DS the separator is DOT
  protected String DEFAULT_NODE_NAME = "tree";
  /**
   * Used as the substring length in move, so at most this many characters of a code after the
   * moved prefix are kept.
   */
  protected int MAX_CODE_SIZE = 100;
  protected IQuery flt;

  public DsLayerTree(IDataSource ds)
  {
    Debug.check(ds);
    this.ds = ds;
    dsMeta = DataSourceMeta.make(ds.getMeta());
    codeName = dsMeta.getLayerCodeField();
    levelName = dsMeta.getLayerLevelField();
    parentIdName = dsMeta.getParentIdField();
    // The checks run after the fields are set; parentIdName may stay null, and then lookups fall
    // back to layer codes.
    if (codeName == null)
      throw Exceptions.code("ds.CAN_err_ds_no_layer_code_field").param(ds.getMeta());
    if (levelName == null)
      throw Exceptions.code("ds.CAN_err_ds_no_layer_level_field").param(ds.getMeta());
  }

  public DsLayerTree(String dsName, IServiceContext context)
  {
    this(DsUtils.getDataSource(dsName, context));
  }

  /**
   * Re-reads the metadata from the other tree's data source, so the field names are recomputed,
   * not copied.
   */
  protected DsLayerTree(DsLayerTree other, IQuery flt)
  {
    this(other.ds);
    this.flt = flt;
  }

  protected void checkLayerCode(LayerCode lc)
  {
    if (lc == null)
      throw Exceptions.code("tree.CAN_err_null_layer_code");
    if (lc.getSeparator() != separator)
      throw Exceptions.code("tree.CAN_err_layer_tree_mismatch_separator").param(lc);
  }
  /**
   * 方法<code>prepareUpdate</code>检查用户更新的内容不能更改主键和树的级别信息
   */
  void prepareUpdate(Map info, Object updater)
  {
    // Changes to the id, code or level throw instead of being dropped, because add and move derive
    // those values. A parent id is removed silently for the same reason.
    Debug.check(info);
    String idName = dsMeta.getPkField();
    if (info.containsKey(idName))
      throw Exceptions.code("tree.CAN_err_update_id").param(info);
    if (info.containsKey(codeName))
      throw Exceptions.code("tree.CAN_err_update_layer_code").param(info);
    if (info.containsKey(levelName))
      throw Exceptions.code("tree.CAN_err_update_layer_level").param(info);
    if (parentIdName != null)
    {
      info.remove(parentIdName);
    }
  }

  public IDataSource getDataSource() {
    return new ReadOnlyDataSource(ds);
  }

  public boolean containsSub(LayerCode lc)
  {
    Debug.check(lc);
    return Condition.cascade_include_child(codeName, lc).exists(ds);
  }

  public boolean containsSubById(String id)
  {
    // With a parent-id field, children are found directly by parent id. Without one, the id is
    // first resolved to a code, and an unknown id gives false.
    if (parentIdName != null)
      return Condition.eq(parentIdName, id).exists(ds);
    else
    {
      LayerCode lc = getLayerCodeById(id);
      if (lc == null)
        return false;
      else
      {
        return containsSub(lc);
      }
    }
  }

  public String getIdName()
  {
    return dsMeta.getPkField();
  }
  /**
   * 方法<code>getLayerCodeName</code>返回存储树的具体层次代码字段的名字。
   * @return 层次代码字段的名字
   */
  public String getLayerCodeName()
  {
    return codeName;
  }
  /**
   * 方法<code>getLayerLevelName</code>返回存储树的具体层次的字段的名字。
   * @return 层次级别字段的名字
   */
  public String getLayerLevelName()
  {
    return levelName;
  }
  /**
   * 方法<code>getParentIdName</code>返回用于存储树的parent的字段的名字。
   * @return 用于存储树的parent的字段的名字
   */
  public String getParentIdName()
  {
    return parentIdName;
  }
  /**
   * 方法<code>getLayerCodeSeparator</code>返回在树的层次代码字段中，标识某一层的分隔符。
   * @return 标识层次的分隔符
   */
  public char getLayerCodeSeparator()
  {
    return separator;
  }
  public boolean exists(LayerCode lc)
  {
    // Matches the exact code only, unlike containsSub, which uses a cascading condition on the
    // code.
    return Condition.eq(codeName, lc).exists(ds);
  }
  public boolean existsById(String id)
  {
    return Condition.eq(getIdName(), id).exists(ds);
  }
  public ILayerTreeViewer filter(IQuery que)
  {
    throw Exceptions.notAllowed();
  }
  public String getIdByLayerCode(LayerCode lc)
  {
    return DsUtils.getPkValueByField(ds, codeName, lc);
  }
  public LayerCode getLayerCodeById(String id)
  {
    // A null string value gives null; otherwise the text is parsed with this tree's separator.
    Object o = DsUtils.getFieldByPkValue(ds, codeName, id).stringValue();
    if (o == null)
      return null;
    return LayerCode.valueOf(o, separator);
  }

  public TreeNode getNode(LayerCode lc)
  {
    checkLayerCode(lc);
    // Single-node reads use the viewable fields and list reads the listable ones. toNode turns any
    // result that is not a TreeNode into null.
    IVariant var = Query.begin().fields(dsMeta.getViewableFieldNames()).condition().eq(getLayerCodeName(), lc.getCode())
        .end().resultType("treeNode").findOne(ds);
    return toNode(var);
  }

  public List getNodes(List lcList)
  {
    // A null or empty list gives null, not an empty list.
    if (lcList == null || lcList.size() <= 0)
      return null;
    // Sorting by code ascending lists each parent before the codes under it.
    return Query.begin().fields(dsMeta.getListableFieldNames()).condition().in(getLayerCodeName(), lcList).orderby().field(
        getLayerCodeName(), true).end().resultType("treeNode").findMany(ds).getAll();
  }

  public TreeNode getNodeById(String nodeId)
  {
    Debug.check(nodeId);
    IVariant var = Query.begin().fields(dsMeta.getViewableFieldNames()).condition().eq(getIdName(), nodeId).end()
        .resultType("treeNode").findOne(ds);
    return toNode(var);
  }

  TreeNode toNode(IVariant var)
  {
    if (var instanceof TreeNode)
      return (TreeNode) var;
    return null;
  }
  public List getRoots()
  {
    // Roots are the records at level 1; the level arithmetic in getSubTree and getWholeTree builds
    // on this numbering.
    return Query.begin().fields(dsMeta.getListableFieldNames()).condition().eq(getLayerLevelName(), new Integer(1))
        .orderby().field(getLayerCodeName(), true).end().resultType("treeNodeList").findOne(ds).listValue();
  }

  public TreeNode getSubTree(LayerCode lc, int depth)
  {
    // Returning null before checkLayerCode lets getSubTreeById answer null for an id with no code.
    if (lc == null)
      return null;
    checkLayerCode(lc);
    // Selects lc's record and its descendants. A positive depth caps the level at lc's level plus
    // depth, so depth 1 keeps the node and its direct children; depth 0 or less means no cap.
    Query.ConditionSpec cs = Query.begin().fields(dsMeta.getListableFieldNames()).condition().cascade_include(
        getLayerCodeName(), lc);
    if (depth > 0)
      cs.le(getLayerLevelName(), new Integer(lc.getLevel() + depth));
    Query que = cs.orderby().field(getLayerCodeName(), true).end();
    TreeNode parent = toNode(que.resultType("tree").findOne(ds));
    if (parent == null)
      return null;
    else
    {
      // The "tree" result hangs the fetched records under a parent node, and that parent must hold
      // exactly one child, the subtree's top node.
      Debug.check(parent.getChildCount() == 1);
      return parent.child(0);
    }
  }

  public TreeNode getSubTree(LayerCode lc)
  {
    return getSubTree(lc, -1);
  }

  public TreeNode getSubTreeById(String id)
  {
    LayerCode lc = getLayerCodeById(id);
    return getSubTree(lc);
  }

  public TreeNode getWholeTree()
  {
    return getWholeTree(-1);
  }

  public TreeNode getWholeTree(int depth)
  {
    Query.ConditionSpec query = Query.begin().fields(dsMeta.getListableFieldNames()).condition();
    // Here depth is an absolute level: depth 2 keeps levels 1 and 2 only.
    if (depth > 0)
      query.le(getLayerLevelName(), new Integer(depth));
    IVariant var = query.orderby().field(getLayerCodeName(), true).end().resultType("tree").findOne(ds);
    return toNode(var);
  }
  public IPageViewer viewDirectSub(LayerCode lc)
  {
    // Direct children are the codes that match lc's sub pattern at exactly one level below lc. lc
    // is not passed through checkLayerCode here.
    return Query.begin().fields(dsMeta.getListableFieldNames()).condition().like(getLayerCodeName(), lc.getSubPattern())
        .and().eq(getLayerLevelName(), new Integer(lc.getLevel() + 1)).orderby().field(getLayerCodeName(), true).end()
        .resultType("treeNode").findMany(ds);
  }

  public IPageViewer viewDirectSubById(String id)
  {
    if (parentIdName != null)
    {
      return Query.begin().fields(dsMeta.getListableFieldNames()).condition().eq(parentIdName, id).orderby().field(
          getLayerCodeName(), true).end().resultType("treeNode").findMany(ds);
    }
    else
    {
      LayerCode lc = getLayerCodeById(id);
      // An unknown id returns null rather than an empty viewer.
      if (lc == null)
        return null;
      else
      {
        return viewDirectSub(lc);
      }
    }
  }

  public String add(Map info, Object creater)
  {
    // The caller's parent id is discarded and recomputed from the parent code's record, and the
    // level is always overwritten from the code. Top-level codes have no parent code and skip the
    // parent lookup. The return value is whatever the updator's add returns, as a string.
    LayerCode lc = getLayerCode(info);
    if (parentIdName != null)
      info.remove(parentIdName);
    LayerCode plc = lc.getParentCode();
    if (plc != null)
    {
      String pid = getIdByLayerCode(plc);
      if (pid == null)
      {
        throw Exceptions.code("tree.CAN_err_tree_no_parent_node").param(lc);
      }
      else
      {
        if (parentIdName != null)
        {
          info.put(parentIdName, pid);
        }
      }
    }
    info.put(getLayerLevelName(), new Integer(lc.getLevel()));
    return ds.getUpdator(creater).add(info).toString();
  }

  LayerCode getLayerCode(Map info)
  {
    return LayerCode.valueOf(info.get(getLayerCodeName()), getLayerCodeSeparator());
  }

  public void addTree(TreeNode node, Object creater)
  {
    Debug.check(node);
    // All records go in one transaction. result becomes true only after the whole walk, so any
    // exception ends the transaction with false.
    IDataSourceUpdator du = (IDataSourceUpdator) ds.getUpdator(creater).beginTransaction();
    boolean result = false;
    try
    {
      _addTree(du, node);
      result = true;
    }
    finally
    {
      du.endTransaction(result);
    }
  }
  void _addTree(IDataSourceUpdator du, TreeNode node)
  {
    // Nodes without attributes add no record, but their children are still walked. Unlike add, the
    // level and parent id are not filled in; the code is only parsed to check it.
    if (node.hasAttribute())
    {
      Map attrs = node.getAttributes();
      // 校验节点的层次编码
      getLayerCode(attrs);
      du.add(attrs);
    }
    for (int i = 0, n = node.getChildCount(); i < n; i++)
    {
      TreeNode child = node.child(i);
      _addTree(du, child);
    }
  }

  public void clear(Object updater)
  {
    ds.getUpdator(updater).clear();
  }

  public void move(LayerCode srcLc, LayerCode dstLc, Object updater)
  {
    checkLayerCode(srcLc);
    checkLayerCode(dstLc);
    // Moving a node onto itself does nothing, and moving it under its own descendant throws.
    if (srcLc.equals(dstLc))
    {
      return;
    }
    if (dstLc.isSubOf(srcLc))
    {
      throw Exceptions.code("tree.CAN_err_tree_move_parent_to_sub").param(srcLc).param(dstLc);
    }
    String pid = null;
    // The destination parent must exist. Its id is looked up before the SQL runs.
    if (parentIdName != null && dstLc.getParentCode() != null)
    {
      pid = getIdByLayerCode(dstLc.getParentCode());
      if (pid == null)
        throw Exceptions.code("tree.CAN_err_tree_no_parent_node").param(dstLc);
    }
    String srcCode = srcLc.getCode();
    String dstCode = dstLc.getCode();
    // The node moves with its whole subtree, to a sibling position as to any other.
    {
      // Raw SQL on the base table. The baseName columns are the physical names, not the
      // data-source field names; a field without baseName is its own column.
      String tableName = DsUtils.getDbTableName(ds);
      DataSourceMeta dsMeta = DataSourceMeta.make(ds);
      // Falls back to the field name itself when no baseName is set.
      String codeFld = dsMeta.getField(codeName).attribute("baseName").stripedStringValue(codeName);
      String levelFld = dsMeta.getField(levelName).attribute("baseName").stripedStringValue(levelName);
      //数据源上的移动结点
      TransactionMode db = new TransactionMode(DsUtils.getDbEngineName(ds));
      //layer_code=concat(newlayercode,substr(layer_code,length(srcCode)+1,MAX_CODE_SIZE))
      SqlBuilder sb = SQL.begin().update().table(tableName).set().sql(codeFld).eq().q(dstCode).op_concat().substr(
          codeFld, srcCode.length() + 1, MAX_CODE_SIZE);
      // levelName is never null after construction, so the level shift of dstLc.getLevel() minus
      // srcLc.getLevel() is always added.
      if (levelName != null)
      {
        //layer_level=layer_level+nlevel
        sb.comma().sql(levelFld).eq().sql(levelFld).plus().q(new Integer(dstLc.getLevel() - srcLc.getLevel())).where();
      }
      // Limits the update to the records under srcLc.
      SQLs.cascade_include(sb, null, codeFld, srcLc);
      sb.end().execute(db);
    }
    if (parentIdName != null)
    {
      Map info = new HashMap(3);
      {
        info.put(parentIdName, pid);
        // Only the moved node, now at dstCode, gets a new parent id. Its descendants keep their
        // parents, whose ids do not change.
        ds.getUpdator(updater).update(info, Condition.eq(getLayerCodeName(), dstCode));
      }
    }
  }

  public void remove(LayerCode lc, Object updater)
  {
    checkLayerCode(lc);
    // Deletes the node and its descendants in one updator call.
    ds.getUpdator(updater).remove(Condition.cascade_include(codeName, lc));
  }

  public void removeById(String id, Object updater)
  {
    // An unknown id gives a null code, which checkLayerCode rejects with the null-layer-code
    // error.
    LayerCode lc = getLayerCodeById(id);
    remove(lc, updater);
  }

  public void update(LayerCode lc, Map info, Object updater)
  {
    checkLayerCode(lc);
    prepareUpdate(info, updater);
    // Matches the exact code, so descendants are not updated.
    ds.getUpdator(updater).update(info, Condition.eq(codeName, lc));
  }

  public void updateById(String id, Map info, Object updater)
  {
    prepareUpdate(info, updater);
    // No checkLayerCode here; records are matched by primary key.
    ds.getUpdator(updater).update(info, Condition.eq(getIdName(), id));
  }
}
