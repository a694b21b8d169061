package edu.valtarix.model.stg.tree;

import edu.valtarix.db.tree.ILayerTreeManager;
import edu.valtarix.db.tree.ILayerTreeViewer;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.spi.ListPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.util.TreeNodeUtils;
import edu.valtarix.search.IQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 类<code>AbstractXmlLayerTree</code>封装用xml来描述树结构时操作的方法
 * <p>xml树描述结构下，xml文件必须按照某种层次结构（缩进）来组织xml文档成为一棵树</p>
 */
public abstract class AbstractXmlLayerTree implements ILayerTreeManager
{
  /**
   * 用来维护树的根节点
   */
  public abstract TreeNode getRoot();
  /**
   * Hook run after every change, with the node that changed: the new node for add, the parent for
   * remove, the root for clear and move. It does nothing here; subclasses persist the tree.
   */
  protected void onChange(TreeNode root){}
  // 用于记录树节点id的属性名称
  String idName = "id";
  // 缺省的层次编码属性名称为layerCode
  String layerCodeName = "layerCode";
  // 缺省的树节点的名字为entry
  String nodeName = "entry";

  /**
   * Requires a non-null id under idName and rejects an id already used anywhere under root. It
   * runs before insertion, so a rejected node leaves the tree unchanged.
   */
  protected void prepareId(TreeNode root, Map info)
  {
    String id = Coercions.toString(info.get(idName), null);
    if (id == null)
      throw Exceptions.code("tree.CAN_err_node_no_id").param(info);
    if (TreeNodeUtils.getNodeByAttribute(root, idName, id) != null)
      throw Exceptions.code("tree.CAN_err_node_already_exists").param(id);
  }


  /**
   * 构造函数
   */
  public AbstractXmlLayerTree()
  {}
  /**
   * 设置记录树节点id的属性名称
   */
  public void setIdName(String idName)
  {
    this.idName = idName;
  }

  /**
   *
   * @return 返回记录树节点id的属性名称
   */
  public String getIdName()
  {
    return idName;
  }
  /**
   * @return Returns the nodeName.
   */
  public String getNodeName()
  {
    return nodeName;
  }
  /**
   * @param nodeName The nodeName to set.
   */
  public void setNodeName(String nodeName)
  {
    this.nodeName = nodeName;
  }
  /**
   * 方法<code>containsSub</code>在树形结构下判断树结点是否存在
   *@param lc 树的结点
   *@return boolean 当树结点存在时，返回true
   */
  public boolean containsSub(LayerCode lc)
  {
    if (getNode(lc) != null)
      return true;
    return false;
  }

  /**
   * 方法<code>containsSubById</code>在树形结构下判断指定id的树结点是否存在
   * @param id 树结点id
   * @return boolean 当树结点存在时，返回true
   */

  public boolean containsSubById(String id)
  {
    if (getNodeById(id) != null)
      return true;
    return false;
  }

  /**
   * 方法<code>exists</code>判断树结构下的树结点是否存在
   *@param lc 树的结点
   *@return boolean 当树结点存在时，返回true
   */
  public boolean exists(LayerCode lc)
  {
    if (getNode(lc) != null)
      return true;
    return false;
  }

  /**
   * 方法<code>existsById</code>判断树结构下的树结点是否存在
   *@param id 树结点id
   *@return boolean 当树结点存在时，返回true
   */
  public boolean existsById(String id)
  {
    if (getNodeById(id) != null)
      return true;
    return false;
  }

  /**
   * 方法<code>filter</code>按结点过滤条件对树进行过滤
   *<p>在xml树描述结构中该方法未实现</p>
   *@param condition 树的结点过滤条件
   *@return LayerTreeViewer
   */
  public ILayerTreeViewer filter(IQuery condition)
  {
    throw Exceptions.notAllowed();
  }

  /**
   * 方法<code>getIdByLayerCode</code>通过层次编码得到树结点id
   *<p>通过层次编码得到树结点的唯一id标记，编码不存在时，返回null值</p>
   *@param lc 树的结点层次编码
   *@return String 树结点id
   */
  public String getIdByLayerCode(LayerCode lc)
  {
    TreeNode node = getNode(lc);
    if (node == null)
      return null;
    else
    {
      return node.attribute(idName).stringValue();
    }
  }

  /**
   * 方法<code>getLayerCodeById</code>通过id得到树结点层次编码
   *<p>通过树结点id得到树结点层次编码，id不存在时，返回null值</p>
   * @param id 树结点id
   * @return LayerCode 树的结点层次编码
   */
  public LayerCode getLayerCodeById(String id)
  {
    TreeNode node = getNodeById(id);
    if (node == null)
      return null;
    else
    {
      return TreeNodeUtils.calcLayerCode(node);
    }
  }

  /**
   * 方法<code>getNode</code>通过树结点层次编码得到树的一个结点
   *@param lc 树的结点层次编码
   *@return TreeNode 树的结点
   */
  public TreeNode getNode(LayerCode lc)
  {
    return TreeNodeUtils.getNodeByLc(getRoot(), lc);
  }

  /**
   * 方法<code>getNodeById</code>通过id得到树的一个结点
   *@param id 树结点id
   *@return TreeNode 树的结点
   */
  public TreeNode getNodeById(String id)
  {
    return TreeNodeUtils.getNodeByAttribute(getRoot(), idName, id);
  }

  /**
   * 方法<code>getNodes</code>得到树的多个结点
   *<p>由传入的多个树结点层次编码取得树的多个结点</p>
   *@param lcs 树结点层次编码列表
   *@return List 树的多个结点
   */
  public List getNodes(List lcs)
  {
    // A null list gives null. A code with no node adds a null entry, so the result keeps the size
    // and order of lcs.
    if (lcs == null)
      return null;
    TreeNode root = getRoot();
    List ret = new ArrayList(lcs.size());
    for (int i = 0, n = lcs.size(); i < n; i++)
    {
      LayerCode lc = LayerCode.valueOf(lcs.get(i));
      TreeNode node = TreeNodeUtils.getNodeByLc(root, lc);
      ret.add(node);
    }
    return ret;
  }

  /**
   * 方法<code>getRoots</code>得到用xml描述的树的所有根
   *@return List 返回树的所有根结点
   */
  public List getRoots()
  {
    // This tree always has exactly one root.
    return Collections.singletonList(getRoot());
  }
  /**
   * 方法<code>getSubTree</code>得到用xml描述的树的子树
   *<p>该方法无论depth为多大，都能得到所有子节点</p>
   *@param lc 树结点层次编码
   *@param depth 树结点递归深度
   *@return TreeNode 树的子树
   */
  public TreeNode getSubTree(LayerCode lc, int depth)
  {
    // depth is ignored; the whole subtree under lc is returned.
    return getSubTree(lc);
  }

  /**
   * 方法<code>getSubTree</code>得到xml描述树的子树
   *@param lc 树结点层次编码
   *@return TreeNode 树的子树
   */
  public TreeNode getSubTree(LayerCode lc)
  {
    return getNode(lc);
  }

  /**
   * 方法<code>getSubTreeById</code>得到指定id的树结点子树
   *@param id 指定的树结点
   *@return TreeNode 树结点的一个子树
   */
  public TreeNode getSubTreeById(String id)
  {
    return getNodeById(id);
  }

  /**
   * 方法<code>getWholeTree</code>得到xml描述的一个整树
   *@return TreeNode xml文件表示的树
   */
  public TreeNode getWholeTree()
  {
    return getRoot();
  }

  /**
   * 方法<code>getWholeTree</code>得到xml描述的一个整树
   *<p>depth参数对该方法不起作用</p>
   *@param depth 树结点递归深度
   *@return TreeNode xml文件表示的树
   */
  public TreeNode getWholeTree(int depth)
  {
    return getWholeTree();
  }

  /**
   * 方法<code>viewDirectSub</code>返回xml描述的树的一个结点的直接子结点
   *@param lc 树结点
   *@return IPageViewer 子结点
   */

  public IPageViewer viewDirectSub(LayerCode lc)
  {
    TreeNode node = getNode(lc);
    if (node == null)
    {
      // An unknown code gives an empty viewer, never null.
      return  new ListPageViewer(Collections.EMPTY_LIST);
    }
    return new ListPageViewer(node.children());
  }

  /**
   * 方法<code>viewDirectSubById</code>返回xml描述的树的一个结点的直接子结点
   *@param id 树结点id
   *@return IPageViewer 子结点
   */
  public IPageViewer viewDirectSubById(String id)
  {
    TreeNode node = getNodeById(id);
    if (node == null)
      return new ListPageViewer(Collections.EMPTY_LIST);
    return new ListPageViewer(node.children());
  }
  /**
   * 方法<code>add</code>为树结点加节点标签
   *@param info 标签信息
   *@param creater 创建用户
   */
  public String add(Map info, Object creater)
  {
    // 获取树节点的layercode信息
    Object o = info.get(layerCodeName);
    LayerCode lc = (o == null ? null : LayerCode.valueOf(o));
    // 从属性中移去层次编码
    info.remove(layerCodeName);
    // Read root once and use it for both the id check and the insert, so both act on the same tree
    // instance. A subclass may build a new tree on every getRoot call.
    TreeNode root = getRoot();
    // 检查节点id存在且不重复
    prepareId(root, info);
    TreeNode node = TreeNodeUtils.insertNode(root, lc, nodeName);
    node.setAttributes(info);
    onChange(node);
    // Returns the id taken from info, which prepareId required to be present.
    return node.attribute(idName).stringValue();
  }

  /**
   * 方法<code>addTree</code>加整树节点
   *@param node 节点
   *@param creater 创建用户
   */
  public void addTree(TreeNode node, Object creater)
  {
    // 获得xml描述的树节点中的layerCode属性
    Object o = node.getAttribute(layerCodeName);
    // 将树节点的layerCode属性解析为层次编码
    LayerCode lc = (o == null ? null : LayerCode.valueOf(o));
    // 去掉树节点的layerCode属性
    node.removeAttribute(layerCodeName);
    TreeNode root = getRoot();
    // The id check sees the attributes after layerCode has been removed.
    prepareId(root, node.getAttributes());
    TreeNode tn = TreeNodeUtils.insertNode(root, lc, nodeName);
    // insertNode makes a placeholder at the position for lc. Swapping in the given node puts its
    // whole subtree there.
    tn.parent().replaceChild(tn, node);
    onChange(node);
  }

  /**
   * 方法<code>clear</code>清空整棵树
   *@param updater 不用
   */
  public void clear(Object updater)
  {
    TreeNode root = getRoot();
    if (root == null)
      return;
    root.clearChildren();
    onChange(root);
  }

  /**
   * 方法<code>move</code>将树的某一结点移动到另一位置
   *@param srcLc 源结点
   *@param dstLc 目标结点
   *@param updater 所要移动的编辑用户
   */
  public void move(LayerCode srcLc, LayerCode dstLc, Object updater)
  {
    TreeNode root = getRoot();
    TreeNodeUtils.move(root, srcLc, dstLc);
    onChange(root);
  }

  /**
   * 方法<code>remove</code>删除树的结点
   *@param lc 树的结点层次编码
   *@param updater 所要删除的用户
   */
  public void remove(LayerCode lc, Object updater)
  {
    TreeNode node = getNode(lc);
    if (node == null)
      return;
    // The root has no parent, so it cannot be removed and the call is ignored.
    TreeNode par = node.getParent();
    if (par == null)
      return;
    par.removeChild(node);
    onChange(par);
  }

  /**
   * 方法<code>removeById</code>通过id删除树的结点
   *@param id 树结点id
   *@param updater 所要删除的用户
   */
  public void removeById(String id, Object updater)
  {
    TreeNode node = getNodeById(id);
    if (node == null)
      return;
    TreeNode par = node.getParent();
    if (par == null)
      return;
    par.removeChild(node);
    onChange(par);
  }

  /**
   * 方法<code>update</code>更新树的结点的属性
   *@param lc
   *@param info
   *@param updater
   */
  public void update(LayerCode lc, Map info, Object updater)
  {
    // id and layerCode are dropped so an update can change neither identity nor position. This
    // changes the caller's map.
    info.remove(idName);
    info.remove(layerCodeName);
    TreeNode node = getNode(lc);
    // A missing node throws here, while remove ignores it.
    if (node == null)
      throw Exceptions.code("tree.CAN_err_missing_node").param(lc);
    node.setAttributes(info);
    onChange(node);
  }
  /**
   * 通过节点id来更新树节点的属性
   *
   * @see edu.valtarix.db.tree.ILayerTreeManager#updateById(java.lang.String,
   *      java.util.Map, java.lang.Object)
   */
  public void updateById(String id, Map info, Object updater)
  {
    info.remove(idName);
    info.remove(layerCodeName);
    TreeNode node = getNodeById(id);
    if (node == null)
      throw Exceptions.code("tree.CAN_err_missing_node_by_id").param(id);
    node.setAttributes(info);
    onChange(node);
  }
}
