/*
 * Provides the abstract base for a tree of named nodes that carry attributes, children and a
 * value. getName, getAttributes, getChildren, hasChild and supportChild come from elsewhere, and
 * this class builds child editing, lookup, paths, XML output, events and table views on top of
 * them. Extras such as the event source, registered functions, system id and backup file live in a
 * hidden-variable map that is created on first use and keyed by the VAR_ constants. Doc type and
 * doc URL are read from and written to the root's map, so every node of one tree shares them.
 * Copying, saving, attribute search and path lookup are handed to helpers such as odb6808,
 * XmlTreeBuilder and odb6857. A hooked node forwards save and load to the node that hookNode
 * returns.
 */
package edu.valtarix.model.tree;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.IReference;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.java.odb6849;
import edu.valtarix.model.data.odb6850;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.stg.view.spi.ListPageViewer;
import edu.valtarix.model.tree.spi.odb3378;
import edu.valtarix.model.tree.spi.odb6808;
import edu.valtarix.model.tree.spi.odb6851;
import edu.valtarix.model.tree.spi.odb6852;
import edu.valtarix.model.tree.spi.odb6853;
import edu.valtarix.model.tree.spi.odb6854;
import edu.valtarix.model.tree.util.XmlTreeBuilder;
import edu.valtarix.model.tree.util.odb2163;
import edu.valtarix.model.tree.util.odb6855;
import edu.valtarix.model.tree.util.odb6856;
import edu.valtarix.model.tree.util.odb6857;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.event.BaseEvent;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;
import edu.valtarix.service.event.odb633;
import edu.valtarix.service.event.spi.EventSource;
import edu.valtarix.set.list.GetterList;
import edu.valtarix.set.odb5611;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class TreeNode
    extends Variant
    implements odb6862, odb6849, odb633,
    IXObject, odb6802 {
  /**
   * Content kinds for getContent(int); in this class only FLAG_CONTENT_OBJECT is requested, by
   * objectValue and getContent().
   */
  public static final int FLAG_CONTENT_NULL = 0;
  public static final int FLAG_CONTENT_STREAM = 1;
  public static final int FLAG_CONTENT_INPUT_STREAM = 2;
  public static final int FLAG_CONTENT_OUTPUT_STREAM = 3;
  public static final int FLAG_CONTENT_APPEND_STREAM = 4;
  public static final int FLAG_CONTENT_STRING = 5;
  public static final int FLAG_CONTENT_OBJECT = 6;
  public static final int TYPE_ELEMENT_NODE = 1;
  public static final int TYPE_TEXT_NODE = 2;
  public static final String TREE_NAME = "tree";
  public static final String DEFAULT_ITEM_NAME = "li";
  public static final String TEXT_NODE_NAME = "#text";
  public static final String DUMMY_NODE_NAME = "_";
  public static final String HIDDEN_ATTR_PREFIX = "@";
  /**
   * Keys of the hidden-variable map; each starts with HIDDEN_ATTR_PREFIX "@", which keeps them
   * apart from ordinary attribute names.
   */
  public static final String VAR_EVENT_SOURCE = "@eventSource";
  public static final String VAR_OBJECT = "@object";
  public static final String VAR_VALIDATOR = "@validator";
  public static final String VAR_EDITOR = "@editor";
  public static final String VAR_MODEL = "@model";
  public static final String VAR_PERSISTER = "@persister";
  public static final String VAR_PERSISTED = "@persisted";
  public static final String VAR_BACKUP_FILE = "@backupFile";
  public static final String VAR_SYSTEM_ID = "@systemId";
  public static final String VAR_DOC_TYPE = "@docType";
  public static final String VAR_FUNCTIONS = "@functions";
  public static final String VAR_DOC_URL = "@docUrl";
  /**
   * Event names passed to fireEvent(String), which wraps them in a BaseEvent whose source is this
   * node.
   */
  public static final String EVENT_STORE = "store";
  public static final String EVENT_LOAD = "load";
  public static final String EVENT_BEFORE_UPDATE = "beforeUpdate";
  public static final String EVENT_AFTER_UPDATE = "afterUpdate";
  public static final String EVENT_BEFORE_REMOVE = "beforeRemove";
  public static final String EVENT_AFTER_REMOVE = "afterRemove";

  /**
   * Per-node store for the VAR_ entries; it stays null until a non-null value is first set, and
   * being transient it is not written by Java serialization.
   */
  transient Map hiddenVars = null;

  /**
   * Child list that reports its owning node as the parent and borrows the owner's read-only state,
   * so a read-only node yields a read-only child view.
   */
  public static class ParentView
      extends odb6851 {
    private static final long serialVersionUID = 5027350370157459378L;

    final TreeNode owner;

    public ParentView(TreeNode owner, int size) {
      super(size);
      this.owner = owner;
    }

    public ParentView(TreeNode owner) {
      this.owner = owner;
    }

    public boolean isReadOnly() {
      return owner.isReadOnly();
    }

    public TreeNode getParent() {
      return owner;
    }

    /**
     * Name listing is refused on this view, so callers get an exception instead of a list.
     */
    public List getNames() {
      throw Exceptions.notAllowed();
    }
  }

  /**
   * The child list that DefaultTreeNode creates for its children.
   */
  public static class odb6869
      extends ParentView {
    private static final long serialVersionUID = 1L;

    public odb6869(TreeNode owner) {
      super(owner);
    }
  }

  /**
   * Converts any tree-like value to a TreeNode: null stays null, an IXObject converts itself, and
   * a plain ITreeNode is copied. A TreeNode takes the IXObject branch, and its toNode returns the
   * same object; any other type throws with the value attached.
   */
  public static TreeNode toNode(Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof IXObject) {
      return ( (IXObject) value).toNode();
    }
    if (value instanceof ITreeNode) {
      return copyNode( (ITreeNode) value);
    }
    throw Exceptions.code("tree.CAN_err_not_tree_node").param(value);
  }

  /**
   * generating a copy of the given node.
   *
   * @param node ITreeNode
   * @return TreeNode
   */
  public static TreeNode copyNode(ITreeNode node) {
    return odb6808.copyNode(node);
  }

  /**
   * Creates a fresh odb6854 with the given name; the two-argument form also passes whether the
   * node may hold children.
   */
  public static TreeNode make(String name) {
    return new odb6854(name);
  }
  public static TreeNode make(String name, boolean supportChild) {
    return new odb6854(name, supportChild);
  }

  /**
   * Returns the shared odb6852.odb1215 instance rather than a new node, so every empty placeholder
   * in the table builders below is the same object.
   */
  public static TreeNode makeEmptyNode() {
    return odb6852.odb1215;
  }

  /**
   * Returns the shared odb6852.odb6870 instance, which expandRow uses as filler after a node that
   * spans several cells.
   */
  public static TreeNode makeConnectNode() {
    return odb6852.odb6870;
  }

  /**
   * Null passes through, and a node that is already read-only is returned as is; any other node is
   * wrapped in an odb6853.
   */
  public static TreeNode assureReadOnly(TreeNode node) {
    if (node == null) {
      return null;
    }
    if (node.isReadOnly()) {
      return node;
    }
    return new odb6853(node);
  }

  public abstract TreeNode cloneNode();

  /**
   * Answers false without creating the map when no hidden variable was ever set.
   */
  public boolean _hasHiddenVar(String key) {
    Debug.check(key);
    if (hiddenVars == null) {
      return false;
    }
    return hiddenVars.containsKey(key);
  }

  public Object _getHiddenVar(String key) {
    Debug.check(key);
    if (hiddenVars == null) {
      return null;
    }
    return hiddenVars.get(key);
  }

  /**
   * Setting null on a node with no map is a no-op that returns null, so clearing a missing
   * variable never allocates. Otherwise the map is created under the node's lock, with a second
   * null check so two racing callers create it only once, and the previous value is returned.
   */
  public Object _setHiddenVar(String key, Object value) {
    Debug.check(key);
    if (hiddenVars == null) {
      if (value == null) {
        return null;
      }
      synchronized (this) {
        if (hiddenVars == null) {
          hiddenVars = Collections.synchronizedMap(new HashMap(1));
        }
      }
    }
    return hiddenVars.put(key, value);
  }

  public void _clearHiddenVar() {
    // Reading the field once into a local means the null check and clear act on the same map. The
    // map object is kept; only its entries go.
    Map h = hiddenVars; // atomic operation in java
    if (h != null) {
      h.clear();
    }
  }

  /**
   * getting persisted address of this node, unique for the tree.
   * the own systemId is used first, otherwise the root's systemId
   * followed by "!" and the parent's path.
   * @return String
   */
  public String getSystemId() {
    // The node's own VAR_SYSTEM_ID wins. Otherwise the root's id is combined with the parent's
    // path; for example, root id "doc.xml" and parent path "tree/a/" give "doc.xml!tree/a/". If
    // the root has no id the result is null.
    String rt = (String) _getHiddenVar(VAR_SYSTEM_ID);
    if (rt != null) {
      return rt;
    }
    TreeNode root = root();
    rt = (String) root._getHiddenVar(VAR_SYSTEM_ID);
    if (rt == null) {
      return null;
    }
    TreeNode xp = parent();
    if (xp == null) {
      return rt;
    }
    return rt + "!" + xp.path();
  }

  public boolean isEmptyNode() {
    return false;
  }

  public boolean isConnectNode() {
    return false;
  }

  public final List children() {
    return getChildren();
  }

  public ITree getTree() {
    return null;
  }

  public void setTree(ITree tree) {
    throw Exceptions.notAllowed();
  }

  public void destroy() {
  }

  public TreeNode getParent() {
    return null;
  }

  public void setParent(TreeNode parent) {
    throw Exceptions.notAllowed();
  }

  /**
   * Doc type is kept on the root, so setting it from any node changes it for the whole tree.
   */
  public String getDocType() {
    TreeNode root = root();
    return (String) root._getHiddenVar(VAR_DOC_TYPE);
  }

  public void setDocType(String docType) {
    TreeNode root = root();
    root._setHiddenVar(VAR_DOC_TYPE, docType);
  }

  public void setSystemId(String systemId) {
    _setHiddenVar(VAR_SYSTEM_ID, systemId);
  }

  /**
   * Like the doc type, the doc URL is stored on the root and shared by every node in the tree.
   */
  public String getDocUrl() {
    TreeNode root = root();
    return (String) root._getHiddenVar(VAR_DOC_URL);
  }

  public void setDocUrl(String docUrl) {
    TreeNode root = root();
    root._setHiddenVar(VAR_DOC_URL, docUrl);
  }

  /**
   * Synchronized so that concurrent first registrations create and store only one EventSource.
   * Listeners are grouped by event type inside that source.
   */
  public synchronized void addEventListener(String eventType,
                                            odb626 listener) {
    Debug.check(eventType);
    Debug.check(listener);
    odb633 source = (odb633) _getHiddenVar(VAR_EVENT_SOURCE);
    if (source == null) {
      source = new EventSource();
      _setHiddenVar(VAR_EVENT_SOURCE, source);
    }
    source.addEventListener(eventType, listener);
  }

  /**
   * With no event source yet, removal only logs an error and returns. Nothing is created and no
   * exception is thrown, and the same holds for the other removal methods.
   */
  public void removeEventListener(String eventType, odb626 listener) {
    Debug.check(eventType);
    Debug.check(listener);
    odb633 source = (odb633) _getHiddenVar(VAR_EVENT_SOURCE);
    if (source == null) {
      Debug.traceErr("tree.CAN_err_missing_event_source::" + this);
      return;
    }
    source.removeEventListener(eventType, listener);
  }

  public void removeEventListener(odb626 listener) {
    Debug.check(listener);
    odb633 source = (odb633) _getHiddenVar(VAR_EVENT_SOURCE);
    if (source == null) {
      Debug.traceErr("tree.CAN_err_missing_event_source::" + this);
      return;
    }
    source.removeEventListener(listener);
  }

  public void removeEventListener(String eventType) {
    Debug.check(eventType);
    odb633 source = (odb633) _getHiddenVar(VAR_EVENT_SOURCE);
    if (source == null) {
      Debug.traceErr("tree.CAN_err_missing_event_source::" + this);
      return;
    }
    source.removeEventListener(eventType);
  }

  public void removeAllEventListener() {
    odb633 source = (odb633) _getHiddenVar(VAR_EVENT_SOURCE);
    if (source == null) {
      Debug.traceErr("tree.CAN_err_missing_event_source::" + this);
      return;
    }
    source.removeAllEventListener();
  }

  /**
   * The stored source is cast to EventSource here, not just odb633. Firing with no listener ever
   * added logs an error and does nothing.
   */
  public void fireEvent(odb625 e) {
    EventSource source = (EventSource) _getHiddenVar(VAR_EVENT_SOURCE);
    if (source == null) {
      Debug.traceErr(("tree.CAN_err_missing_event_source::" + this + "," + e));
      return;
    }
    source.fireEvent(e);
  }

  /**
   * if this node is leftmost child of parent.
   *
   * @return boolean
   */
  public boolean isLeftNode() {
    // Compares by identity against the first sibling; a root always answers false.
    TreeNode parent = getParent();
    if (parent == null) {
      return false;
    }
    List siblings = getParent().getChildren();
    if (this == siblings.get(0)) {
      return true;
    }
    return false;
  }

  /**
   * if this node is rightmost child of parent
   *
   * @return boolean
   */
  public boolean isRightNode() {
    // Same identity check against the last sibling in the parent's child list.
    TreeNode parent = getParent();
    if (parent == null) {
      return false;
    }
    List children = getParent().getChildren();
    if (this == children.get(children.size() - 1)) {
      return true;
    }
    return false;
  }

  /**
   * if this node is leftmost offspring of it's parent and parent's parent and
   * so on.
   *
   * @return boolean
   */
  public boolean isLeftBranchNode() {
    // Walks up from this node and fails as soon as some non-root node on the way is not the first
    // child. The root passes because its parent is null. For example, with r having children a and
    // b, and a having child x, x passes; b's child would fail at b.
    TreeNode t = this;
    for (; ; ) {
      if (!t.isLeftNode() && t.parent() != null) {
        return false;
      }
      t = t.parent();
      if (t == null) {
        break;
      }
    }
    return true;
  }

  /**
   * if this node is rightmost offspring of it's parent and parent's parent and
   * so on.
   *
   * @return boolean
   */
  public boolean isRightBranchNode() {
    // Mirror of isLeftBranchNode, checking the last child at every level up to the root.
    TreeNode t = this;
    for (; ; ) {
      if (!t.isRightNode() && t.parent() != null) {
        return false;
      }
      t = t.parent();
      if (t == null) {
        break;
      }
    }
    return true;
  }

  /**
   * counting the total leaf count of this tree.
   *
   * @return int
   */
  public int getLeafCount() {
    return countLeaves(this);
  }

  /**
   * A node with no children counts as one leaf, and a branch sums its children recursively. For
   * example, r with children a (children x and y) and b (no children) gives 2 + 1 = 3.
   */
  int countLeaves(ITreeNode tree) {
    List children = tree.getChildren();
    int rt = 0;
    int count = children.size();
    if (count == 0) {
      return 1;
    }
    for (int i = 0; i < count; i++) {
      ITreeNode tr = (ITreeNode) children.get(i);
      rt += countLeaves(tr);
    }
    return rt;
  }

  public void fireEvent(String eventName) {
    EventSource source = (EventSource) _getHiddenVar(VAR_EVENT_SOURCE);
    if (source == null) {
      Debug.traceErr(("tree.CAN_err_missing_event_source::" + this + "," +
                      eventName));
      return;
    }
    source.fireEvent(new BaseEvent(this, eventName));
  }

  /**
   * A hooked node passes the whole save to its hook node. Otherwise odb6808 walks this node into
   * the tree builder.
   */
  public void saveTo(String contentType, Map acceptLangs,
                     ITreeBuilder treeBuilder) {
    if (isHooked()) {
      hookNode().saveTo(contentType, acceptLangs, treeBuilder);
      return;
    }
    odb6808.saveTo(this, contentType, acceptLangs, treeBuilder);
  }

  /**
   * Loading is only possible through a hook: an unhooked or read-only node throws, and a hooked
   * one forwards the source node to hookNode.
   */
  public void loadFrom(TreeNode node) {
    if ( (!isHooked()) || isReadOnly()) {
      throw Exceptions.notAllowed();
    }
    hookNode().loadFrom(node);
  }

  public void saveTo(Writer out) {
    saveTo(null, null, out);
  }

  /**
   * Writes to the file path stored under VAR_BACKUP_FILE. Without that path it logs an error and
   * returns false rather than throwing.
   */
  public boolean save() {
    String backupFile = (String) _getHiddenVar(VAR_BACKUP_FILE);
    if (backupFile != null) {
      saveToFile(backupFile);
      return true;
    }
    Debug.traceErr("tree.CAN_err_tree_node_no_backup_file::" + this);
    return false;
  }

  /**
   * The writer is closed in finally even when saving fails. Any IOException from opening, writing
   * or closing is rethrown wrapped by Exceptions.source.
   */
  public void saveToFile(String fileName) {
    try {
      FileWriter out = new FileWriter(fileName);
      try {
        saveTo(out);
      }
      finally {
        out.close();
      }
    }
    catch (IOException e) {
      throw Exceptions.source(e);
    }
  }

  /**
   * generating a xml document .
   * @param out Writer
   */
  public void saveTo(String media, Map acceptLangs, Writer out) {
    // Streams indented XML to the writer; end() finishes the document and must follow saveTo.
    XmlTreeBuilder xmlb = new XmlTreeBuilder(out);
    xmlb.setIndent(true);
    saveTo(null, null, xmlb);
    xmlb.end();
  }

  public final String toXml() {
    return toXml(true);
  }

  /**
   * generating a xml document .
   * @return String
   */
  public final String toXml(boolean indent) {
    // Builds into XmlTreeBuilder's internal buffer; end() must run before getResult so the
    // document is complete.
    XmlTreeBuilder xmlb = new XmlTreeBuilder();
    xmlb.setIndent(indent);
    saveTo(null, null, xmlb);
    xmlb.end();
    return xmlb.getResult();
  }

  public final String innerXml() {
    // Unlike toXml, this passes the node to odb6808.odb6876 instead of saveTo, and returns the
    // builder's result as indented text.
    XmlTreeBuilder xmlb = new XmlTreeBuilder();
    xmlb.setIndent(true);
    odb6808.odb6876(this, xmlb);
    xmlb.end();
    return xmlb.getResult();
  }

  public final String innerText() {
    return null;
  }

  public TreeNode toNode() {
    return this;
  }

  public Object toObject() {
    return this;
  }

  /**
   * Returns this node when it already implements the requested type, otherwise null.
   */
  public Object queryInterface(final Class interfaceType,
                               final Object context) {
    if (interfaceType.isInstance(this)) {
      return this;
    }
    return null;
  }

  /**
   * Functions live in a hidden-variable map created on first use. Registering a name again
   * replaces the old function and logs an error, but still succeeds.
   */
  public void addFunction(String name, odb6850 function) {
    Debug.check(name);
    Debug.check(function);
    Map functions = (Map) _getHiddenVar(VAR_FUNCTIONS);
    if (functions == null) {
      functions = new HashMap();
      _setHiddenVar(VAR_FUNCTIONS, functions);
    }
    Object o = functions.put(name, function);
    if (o != null) {
      Debug.traceErr("tree.CAN_err_override_function::" + name + "," + this);
    }
  }

  odb6850 getFunction(String name) {
    Map functions = (Map) _getHiddenVar(VAR_FUNCTIONS);
    if (functions == null) {
      return null;
    }
    return (odb6850) functions.get(name);
  }

  /**
   * invoking a function registered with addFunction.
   * @param name String
   * @param args Object[]
   * @return Object
   */
  public Object invokeFunction(String name, Object[] args) {
    // An unknown name logs an error and yields null. Otherwise the function is invoked with this
    // node as its first argument.
    odb6850 func = getFunction(name);
    if (func == null) {
      Debug.traceErr("tree.CAN_err_tree_node_no_function::" + name +
                     "," + this);
      return null;
    }
    return func.invoke(this, args);
  }

  public final Object objectValue() {
    return getContent(FLAG_CONTENT_OBJECT);
  }

  public void appendContent(Object o) {
    throw Exceptions.notAllowed();
  }

  public final String name() {
    return getName();
  }

  public final String path() {
    return getPath();
  }

  /**
   * getting showName from attribute : showName, else name .
   *
   * @return String
   */
  public final String getShowName() {
    // An empty showName counts as missing, so a node with showName "" falls back to its name
    // attribute, which may itself be null.
    String rt = (String) getAttribute("showName");
    if (rt != null && rt.length() > 0) {
      return rt;
    }
    rt = (String) getAttribute("name");
    return rt;
  }

  public final ITree tree() {
    return getTree();
  }

  public final TreeNode parent() {
    return getParent();
  }

  public TreeNode root() {
    // Climbs parent links to the top node. If the climb comes back to this node, it logs the
    // self-loop and stops there instead of looping forever.
    TreeNode me = this;
    TreeNode xp;
    while ( (xp = me.getParent()) != null) {
      me = xp;
      if (me == this) {
        Debug.traceErr("tree.CAN_err_self_loop::" + getPath());
        break;
      }
    }
    return me;
  }

  public TreeNode child(int i) {
    return (TreeNode) children().get(i);
  }

  /**
   * getting a child with specified name.
   *
   * @param name String -- specified name of this child node
   * @return TreeNode
   */
  public final synchronized TreeNode child(String name) {
    return child(name, true);
  }

  /**
   * getting a child with specified name.
   *
   * @param name String -- specified name of this child node
   * @param dynamic boolean
   * @return TreeNode
   */
  public final synchronized TreeNode child(String name, boolean dynamic) {
    // Requires a node that supports children. The lookup goes through getChild with the given
    // dynamic flag and the fixed value 1.
    Debug.check(supportChild());
    TreeNode result = getChild(name, dynamic,
                                       1);
    return result;
  }

  /**
   * if existingChild has the specified child.
   *
   * @param name String
   * @return boolean
   */
  public boolean hasChild(String name) {
    // Unlike child(name), this uses existingChild, so it only reports children that already exist.
    TreeNode result = existingChild(name);
    if (result != null) {
      return true;
    }
    return false;
  }

  /**
   * if this node has sub item or value.
   *
   * @return boolean
   */
  public boolean hasBody() {
    // Returns false only when the stripped string value is null and there are no children. A
    // non-null stripped value makes it true even for a childless node.
    String content = stripedStringValue();
    if (content == null) {
      if (!hasChild()) {
        return false;
      }
    }
    return true;
  }

  /**
   * getting index of this node in parent.
   *
   * @return int
   */
  public final int childIndex() {
    // The root gives -1. A parent with a null child list, or one that does not hold this node
    // (matched by identity through equals), throws with this node's path.
    TreeNode parent = getParent();
    if (parent == null) {
      return -1;
    }
    List siblings = parent.children();
    if (siblings == null) {
      throw Exceptions.code("tree.CAN_err_parent_have_no_child").param(
          getPath());
    }
    int rt = siblings.indexOf(this);
    if (rt < 0) {
      throw Exceptions.code("tree.CAN_err_parent_has_no_this_child").
          param(getPath());
    }
    return rt;
  }

  /**
   * cloning children of this.
   *
   * @return List
   */
  public final List cloneChildren() {
    // Delegates to odb6808.odb6882 on the live child list.
    return odb6808.odb6882(children());
  }

  public final void clearAttributes() {
    getAttributes().clear();
  }

  public final void clearChildren() {
    // The count check skips touching children() on a node without children.
    if (getChildCount() > 0) {
      children().clear();
    }
  }

  /**
   * Clears attributes first, then children, then sets the value to null; a node that cannot hold
   * children relies on the clearChildren guard.
   */
  public void clear() {
    clearAttributes();
    clearChildren();
    setValue(null);
  }

  public final String stringAttr(String key) {
    // Any attribute value is turned into text with toString, so numbers and other objects come
    // back as strings.
    Object attr = getAttributes().get(key);
    return attr == null ? null : attr.toString();
  }

  public final String nameAttr() {
    return stringAttr("name");
  }

  public final String idAttr() {
    return stringAttr("id");
  }

  public final String typeAttr() {
    return stringAttr("type");
  }

  public TreeNode getChild(int i) {
    return child(i);
  }

  public Object getContent() {
    return getContent(FLAG_CONTENT_OBJECT);
  }

  /**
   * searchs for a child whose name attribute equals the specified value.
   * @param name String
   * @return TreeNode
   */
  public TreeNode childWithName(String name) {
    Debug.check(name);
    return childWithAttr("name", name);
  }

  public TreeNode childWithId(String id) {
    Debug.check(id);
    return childWithAttr("id", id);
  }

  public TreeNode childWithAttr(String attrName, Object attrValue) {
    Debug.check(attrName);
    // Searches only the direct children, through odb6808, for one whose attribute equals the given
    // value.
    return odb6808.childWithAttr(this,
                                         attrName,
                                         attrValue);
  }

  public TreeNode childWithSub(String path, Object value) {
    return odb6808.childWithSub(this, path, value);
  }

  /**
   * set attribute recurrently on all offspring.
   * @param attrName String
   * @param attrValue Object
   */
  public void downSetAttribute(String attrName, Object attrValue) {
    // Visits descendants depth-first, setting each child before its own subtree. This node itself
    // is left unchanged.
    int length = getChildCount();
    for (int i = 0; i < length; i++) {
      TreeNode child = child(i);
      child.setAttribute(attrName, attrValue);
      child.downSetAttribute(attrName, attrValue);
    }
  }

  /**
   * set attribute recurrently on all ancestors.
   * @param attrName String
   * @param attrValue Object
   */
  public void upSetAttribute(String attrName, Object attrValue) {
    // Sets the attribute on the parent, then on each ancestor up to the root; this node itself is
    // not changed.
    TreeNode parent = getParent();
    if (parent == null) {
      return;
    }
    parent.setAttribute(attrName, attrValue);
    parent.upSetAttribute(attrName, attrValue);
  }

  /**
   * getting a variant with the specified key.
   * @param key String
   * @return IVariant
   */
  public final IVariant attribute(String key) {
    Object rt = getAttribute(key);
    return Variant.valueOf(rt);
  }

  public final Map attributes() {
    return getAttributes();
  }

  public final boolean isLeaf() {
    return !supportChild();
  }

  /**
   * if basic is branch but no children.
   * @return boolean
   */
  public final boolean isEmptyBranch() {
    if (supportChild() && (!hasChild())) {
      return true;
    }
    return false;
  }

  public IPageViewer viewChildren(IQuery query) {
    // A non-null query fails the check. A node that cannot hold children gives null, not an empty
    // viewer.
    Debug.check(query == null,
                "tree.CAN_err_query_not_supported");
    if (!supportChild()) {
      return null;
    }
    return new ListPageViewer(children());
  }

  /**
   * Same rules as the one-argument form, and pageSize must be positive before the child list is
   * wrapped in a Pager.
   */
  public Pager viewChildren(IQuery query, int pageSize) {
    Debug.check(query == null,
                "tree.CAN_err_query_not_supported");
    Debug.check(pageSize > 0);
    if (!supportChild()) {
      return null;
    }
    IPageViewer viewer = new ListPageViewer(children());
    return new Pager(viewer, pageSize);
  }

  /**
   * A node with a null attribute map reports no attributes instead of failing.
   */
  public boolean hasAttribute(String key) {
    Map attr = getAttributes();
    if (attr == null) {
      return false;
    }
    return attr.containsKey(key);
  }

  public boolean hasAttribute() {
    Map attr = getAttributes();
    if (attr == null) {
      return false;
    }
    return !attr.isEmpty();
  }

  public Object getAttribute(String key) {
    Map attr = getAttributes();
    if (attr == null) {
      return null;
    }
    return attr.get(key);
  }

  public Object removeAttribute(String key) {
    Map attr = getAttributes();
    if (attr == null) {
      return null;
    }
    return attr.remove(key);
  }

  /**
   * Unlike the read methods, this assumes a non-null attribute map and returns the value
   * previously stored under the key.
   */
  public Object setAttribute(String key, Object value) {
    Debug.check(key);
    return getAttributes().put(key, value);
  }

  /**
   * Merges the given entries into the existing attributes; other keys are kept, and null is
   * ignored.
   */
  public void setAttributes(Map v) {
    if (v != null) {
      getAttributes().putAll(v);
    }
  }

  public int getChildCount() {
    // Nodes without children report 0 without asking for the child list.
    if (!hasChild()) {
      return 0;
    }
    return children().size();
  }

  public void appendChild(TreeNode child) {
    Debug.check(child);
    children().add(child);
  }

  public void appendChildren(Collection children) {
    Debug.check(supportChild());
    // Each element must be a TreeNode, since the cast fails otherwise, and they are appended in
    // the collection's iteration order.
    for (Iterator i = children.iterator(); i.hasNext(); ) {
      TreeNode child = (TreeNode) i.next();
      appendChild(child);
    }
  }

  public int indexOfChild(TreeNode child) {
    Debug.check(child);
    // A node that cannot hold children answers -1, the same as for a missing child.
    if (!supportChild()) {
      return -1;
    }
    List children = children();
    return children.indexOf(child);
  }

  public void insertChild(int index, TreeNode child) {
    // index may equal the child count, which appends. Any larger index throws, as does a node that
    // cannot hold children.
    Debug.check(index >= 0);
    if (!supportChild()) {
      throw Exceptions.code("tree.CAN_err_not_support_child").param(this);
    }
    if (index > getChildCount()) {
      throw Exceptions.code("tree.CAN_err_invalid_child_position").param(
          this);
    }
    children().add(index, child);
  }

  public void insertChildBefore(TreeNode position, TreeNode child) {
    // Finds the position node by identity and inserts in front of it. An unknown position throws
    // rather than appending.
    int index = indexOfChild(position);
    if (index == -1) {
      throw Exceptions.code("tree.CAN_err_unknown_position").param(position);
    }
    insertChild(index, child);
  }

  public void insertChildAfter(TreeNode position, TreeNode child) {
    // Inserting at index + 1 places the child right after the position node, or at the end when
    // the position is the last child.
    int index = indexOfChild(position);
    if (index == -1) {
      throw Exceptions.code("tree.CAN_err_unknown_position").param(position);
    }
    insertChild(index + 1, child);
  }

  public void insertChildBefore(TreeNode position, List children) {
    // Inserts the whole list in one addAll, keeping its order, before the position node.
    if (!supportChild()) {
      throw Exceptions.code("tree.CAN_err_not_support_child").param(this);
    }
    int index = indexOfChild(position);
    if (index == -1) {
      throw Exceptions.code("tree.CAN_err_unknown_position").param(position);
    }
    children().addAll(index,
                                                     children);
  }

  public void insertChildAfter(TreeNode position, List children) {
    if (!supportChild()) {
      throw Exceptions.code("tree.CAN_err_not_support_child").param(this);
    }
    // Same as the list form of insertChildBefore, but the block starts at index + 1.
    int index = indexOfChild(position);
    if (index == -1) {
      throw Exceptions.code("tree.CAN_err_unknown_position").param(position);
    }
    children().addAll(index + 1,
                                                     children);
  }

  public boolean removeChild(TreeNode child) {
    // by index, so that the node list detaches the child from this parent
    int index = children().indexOf(child);
    return index >= 0 && removeChild(index);
  }

  public boolean removeChild(int index) {
    // List.remove throws for an out-of-range index. A slot that held null counts as not removed.
    Object o = children().remove(index);
    if (o != null) {
      return true;
    }
    return false;
  }

  public boolean removeChild(String name) {
    List children = children();
    // odb6808.indexOf finds the position by name. A missing name returns false; otherwise the
    // child at that position is removed.
    int index = odb6808.indexOf(children, name);
    if (index < 0) {
      return false;
    }
    children.remove(index);
    return true;
  }

  /**
   * removing child by name.
   *
   * @param name String
   * @return boolean
   */
  public boolean removeChildByName(String name) {
    return removeChild(name);
  }

  /**
   * moving specified child to a new index.
   * @param sourceIndex int -- specified index to retrive child.
   * @param newIndex int -- new position.
   * @return boolean -- if move sucessfully, return true.
   */
  public boolean moveChild(int sourceIndex, int newIndex) {
    // Out-of-range sources fail, while targets are clamped to 0..length. Moving an index onto
    // itself succeeds without changing anything.
    if (sourceIndex < 0) {
      return false;
    }
    int length = getChildCount();
    if (sourceIndex >= length) {
      return false;
    }
    if (newIndex < 0) {
      newIndex = 0;
    }
    if (newIndex > length) {
      newIndex = length;
    }
    if (sourceIndex == newIndex) {
      return true;
    }
    // newIndex is the final position after removal. With children [a,b,c,d], moving 0 to 2 removes
    // a to give [b,c,d], then inserts at 2 to give [b,c,a,d]; newIndex 4 appends, giving
    // [b,c,d,a].
    TreeNode mover = child(sourceIndex);
    removeChild(sourceIndex);
    // The parent link is cleared before reinsertion so the child can be attached again.
    mover.setParent(null);
    if (newIndex == length) {
      appendChild(mover);
    }
    else if (sourceIndex > newIndex) {
      insertChild(newIndex,
                  mover);
    }
    else { //sourceIndex < newIndex
      insertChild(newIndex, mover);
    }
    return true;
  }

  /**
   * swaping two child nodes; their parent does not change but they are
   * moved to each other's position.
   * @param leftIndex int
   * @param rightIndex int
   * @return boolean
   */
  public boolean swapChild(int leftIndex, int rightIndex) {
    if (leftIndex < 0 || rightIndex < 0) {
      return false;
    }
    int length = getChildCount();
    if (leftIndex >= length || rightIndex >= length) {
      return false;
    }
    if (leftIndex == rightIndex) {
      return true;
    }
    TreeNode left = child(leftIndex);
    TreeNode right = child(rightIndex);
    // The higher index is removed first so the lower index stays valid. With [a,b,c,d] and indexes
    // 1 and 3: remove d, insert it at 1 ([a,d,b,c]), remove b now at 2 ([a,d,c]), insert b at 3,
    // giving [a,d,c,b].
    if (leftIndex < rightIndex) {
      removeChild(rightIndex);
      right.setParent(null);
      insertChild(leftIndex, right);
      removeChild(leftIndex + 1);
      left.setParent(null);
      insertChild(rightIndex, left);
    }
    else { //leftIndex > rightIndex
      // Mirror case where leftIndex is the higher index, so the left node is moved first.
      removeChild(leftIndex);
      left.setParent(null);
      insertChild(rightIndex, left);
      removeChild(rightIndex + 1);
      right.setParent(null);
      insertChild(leftIndex, right);
    }
    return true;
  }

  /**
   * replacing oldChild with newChild.
   * it is different with moving,cause of old child's position will keep them.
   * @param oldChild TreeNode
   * @param newChild TreeNode
   * @return boolean
   */
  public boolean replaceChild(TreeNode oldChild, TreeNode newChild) {
    Debug.assure(hasChild());
    // Replacing a node with itself succeeds at once. A null replacement turns into removal, and a
    // null or missing old child returns false.
    if (oldChild == newChild) {
      return true;
    }
    if (newChild == null) {
      return removeChild(oldChild);
    }
    if (oldChild == null) {
      return false;
    }
    List children = children();
    int index = children.indexOf(oldChild);
    if (index < 0) {
      return false;
    }
    // set keeps the slot, so the new child takes exactly the old child's index.
    children.set(index, newChild);
    return true;
  }

  public boolean replaceChild(TreeNode oldChild, List newChildren) {
    Debug.assure(hasChild());
    // A null list removes the old child. Otherwise the old child's slot is filled by the new nodes
    // in order.
    if (newChildren == null) {
      return removeChild(oldChild);
    }
    if (oldChild == null) {
      return false;
    }
    List children = children();
    int index = children.indexOf(oldChild);
    if (index < 0) {
      return false;
    }
    // For example, [a,b,c] with b replaced by [x,y] becomes [a,x,y,c], because each new child is
    // added at a rising index.
    children.remove(index);
    int length = newChildren.size();
    for (int i = 0; i < length; i++) {
      TreeNode child = (TreeNode) newChildren.get(i);
      children.add(index, child);
      index++;
    }
    return true;
  }

  /**
   * getting children's properties as named row.
   * [[r1.c1, r1.c2],[r2.c1, r2.c2]]
   * @param propNames List
   * @param nameMap List
   * @return List
   */
  public List getChildProperties(List propNames, List nameMap) {
    // propNames must be non-empty. nameMap, when given, must have the same length because it
    // renames the columns position by position.
    if (propNames == null || propNames.isEmpty()) {
      throw Exceptions.code("tree.CAN_err_no_child_props_name");
    }
    if (nameMap != null && nameMap.size() != propNames.size()) {
      throw Exceptions.code("tree.CAN_err_renames_not_match_with_props").
          param(propNames).param(nameMap);
    }
    // A node without children gives null, not an empty list.
    if (!hasChild()) {
      return null;
    }
    int length = getChildCount();
    List rt = new ArrayList(length);
    int size = propNames.size();
    for (int i = 0; i < length; i++) {
      TreeNode child = child(i);
      Map attrs = child.getAttributes();
      List row = new ArrayList(size);
      for (int j = 0; j < size; j++) {
        String propName = (String) propNames.get(j);
        row.add(attrs.get(propName));
      }
      // Each row is a GetterList over the column names. For example, propNames [id, name] with
      // nameMap [key, label] turns a child with id 1 and name n into row [1, n] labelled key and
      // label.
      row = nameMap == null ? (List)new GetterList(propNames, row) :
            (List) new GetterList(nameMap, row);
      rt.add(row);
    }
    return rt;
  }

  /**
   * searching the first node under this node with XPath.
   * @param xpath odb4085
   * @return TreeNode
   */
  public TreeNode selectNode(odb4085 xpath) {
    // Only the first match is used, and it goes through toNode, so a plain ITreeNode result comes
    // back as a copy.
    Iterator iterator = new odb6857(this,
                                              xpath,
                                              false,
                                              false);
    if (iterator.hasNext()) {
      Object node = iterator.next();
      return toNode(node);
    }
    return null;
  }

  public Iterator selectNodes(odb4085 xpath) {
    // Unlike selectNode, the last flag is true here, and the matches are returned lazily as an
    // iterator.
    return new odb6857(this,
                                         xpath,
                                         false,
                                         true);
  }

  /**
   * relative path: path can start with  "./" "../" or item name.
   * @param xpath String
   * @return TreeNode
   */
  public TreeNode selectNode(String xpath) {
    Debug.check(xpath);
    // The expression is resolved against this node's own path by odb6808.odb6890 before being
    // wrapped in an odb3378.
    xpath = odb6808.odb6890(getPath(), xpath);
    return selectNode(new odb3378(xpath));
  }

  public Iterator selectNodes(String xpath) {
    // Same path resolution as selectNode(String), without the null check on the expression.
    xpath = odb6808.odb6890(getPath(), xpath);
    return selectNodes(new odb3378(xpath));
  }

  /**
   * navigating this tree with a filter and a processor.
   * @param filter odb1900
   * @param proc odb2162
   * @return boolean
   */
  public boolean navigate(odb1900 filter, odb2162 proc) {
    // Both traversals are done by odb2163; the boolean result comes straight from it.
    return odb2163.navigate(this, filter, proc);
  }

  public boolean visitChildren(odb5611 visitor) {
    return odb2163.visitChildren(this, visitor);
  }

  public Iterator widthIterator() {
    return new odb6856 (this);
  }

  public Iterator depthIterator() {
    return new odb6855(this);
  }

  /**
   * generating a path for this node; branch nodes end with "/".
   * @return String
   */
  public String getPath() {
    // Only nodes that currently have children get a trailing "/". For example, root "tree" with
    // child "a" holding leaf "b" gives "tree/" + "a/" + "b" = "tree/a/b".
    if (getParent() == null) {
      return hasChild() ? getName() + "/" : getName();
    }
    else {
      String rt = getParent().getPath() + getName();
      if (hasChild()) {
        rt += "/";
        return rt;
      }
      else {
        return rt;
      }
    }
  }

  /**
   * getting content of this node of the specified type.
   * @param contentType int
   * @return Object
   */
  public Object getContent(int contentType) {
    // Throws here; only subclasses that override it can supply content.
    throw Exceptions.notAllowed();
  }

  /**
   * if this node is readonly.
   * @return boolean
   */
  public boolean isReadOnly() {
    return false;
  }

  /**
   * getting realtime value of this node.
   * a reference value is resolved.
   * @return IVariant
   */
  public IVariant dynamicValue() {
    // Only one level of IReference is resolved; if the resolved value is itself a reference, it is
    // wrapped as is.
    Object value = objectValue();
    if (value instanceof IReference) {
      value = ( (IReference) value).getValue();
    }
    return Variant.valueOf(value);
  }

  /**
   * getting realtime value of an attribute.
   * a reference value is resolved.
   * @param name String
   * @return IVariant
   */
  public IVariant dynamicAttribute(String name) {
    Object rt = getAttribute(name);
    if (rt instanceof IReference) {
      rt = ( (IReference) rt).getValue();
    }
    return Variant.valueOf(rt);
  }

  /**
   * true if this node delegates to another real node.
   *
   * @return boolean
   */
  public boolean isHooked() {
    // Compares by identity with getRealNode, so the base class, whose getRealNode returns this, is
    // never hooked.
    if (getRealNode() != this) {
      return true;
    }
    return false;
  }

  /**
   * actually set for hook mode.
   * return this if no delegation.
   * @return TreeNode
   */
  public TreeNode getRealNode() {
    return this;
  }

  /**
   * delegation node for hook mode.
   * @return TreeNode
   */
  protected TreeNode hookNode() {
    return null;
  }

  /**
   * the delegation node for hook mode, as hookNode gives it; null if no delegation.
   * @return TreeNode
   */
  public TreeNode odb6875() {
    // Public access to the protected hookNode.
    return hookNode();
  }

  public void setHookNode(TreeNode node) {
    throw Exceptions.notAllowed();
  }

  public String toString() {
    // Combines the path, the attribute map's text and the system id. Calling it walks to the root
    // through getSystemId and getPath.
    return getPath() + getAttributes() + "@" + getSystemId();
  }

  public boolean equals(Object obj) {
    // Identity equality, matched by identityHashCode. indexOf, remove and contains on child lists
    // therefore find only the exact node object.
    if (obj == this) {
      return true;
    }
    return false;
  }

  public int hashCode() {
    return System.identityHashCode(this);
  }

  public odb6784 getTreeRelation() {
    return null;
  }

  /**
   * true if name is null and this node is not hooked.
   *
   * @return boolean
   */
  public boolean isNullNode() {
    // An unhooked node with a null name is a null node; a hooked node never is.
    if ( (getName() == null) && (!isHooked())) {
      return true;
    }
    return false;
  }

  /**
   * setting show names of this tree.
   *
   * @param nameMap Map
   */
  public void setShowNames(Map nameMap) {
    odb6808.setShowNames(this, nameMap);
  }

  /**
   * turning node to a variant of strict struct.
   */
  public void turnVariant() {
    // Hooked nodes are left as they are; only unhooked nodes go to odb6808.turnVariant.
    if (isHooked()) {
      return;
    }
    odb6808.turnVariant(this);
  }

  public void dump() {
    saveTo(IoUtils.getSystemWriter());
  }

  /**
   * converting tree to a table of rows, one row per level.
   * @return List
   */
  public List toTreeTable() {
    // Builds one row per level. A childless or placeholder node adds one empty placeholder, which
    // keeps columns from drifting. For example, r with children a (child b) and leaf c gives [r],
    // [a,c], [b,E], [E,E], where E is the empty node.
    List rt = new ArrayList();
    List next = new ArrayList();
    next.add(this);
    List row = null;
    do {
      row = next;
      rt.add(row);
      next = nextRow(row);
    }
    while (next != null);
    return rt;
  }

  /**
   * getting next rows.
   * @param row List
   * @return List
   */
  List nextRow(List row) {
    // validRow becomes true as soon as one real node appears. A row of only placeholders returns
    // null, which ends toTreeTable.
    boolean validRow = false;
    List rt = new ArrayList();
    Debug.check(row);
    int length = row.size();
    for (int i = 0; i < length; i++) {
      TreeNode temp = toNode(row.get(i));
      if (temp.isEmptyNode()) {
        rt.add(makeEmptyNode());
      }
      else {
        validRow = true;
        if (temp.hasChild()) {
          rt.addAll(temp.getChildren());
        }
        else {
          rt.add(makeEmptyNode());
        }
      }
    }
    return validRow ? rt : null;
  }

  /**
   * converting tree to a table where each node spans as many cells as it
   * has leaves.
   * @return List
   */
  public List toTable() {
    // Each node takes as many cells as it has leaves. For example, r with children a (leaves x and
    // y) and leaf c first gives [r,null,null], then [a,C,c], where C is the connect node.
    List rt = new ArrayList();
    List row = new ArrayList();
    row.add(this);
    List next = expandRow(row);
    List current = null;
    do {
      current = next;
      rt.add(current);
      next = nextTableRow(current);
    }
    while (next != null);
    return rt;
  }

  List nextTableRow(List row) {
    // validRow starts true and turns false when any node expands its children. A null result,
    // returned when no entry had children, stops toTable.
    boolean validRow = true;
    List rt = new ArrayList();
    Debug.check(row);
    int length = row.size();
    for (int i = 0; i < length; i++) {
      Object o = row.get(i);
      // Null fillers are skipped by the instanceof check. Childless nodes that are not connect
      // nodes add one empty cell.
      if (o instanceof TreeNode) {
        TreeNode temp = toNode(row.get(i));
        if (temp.hasChild()) {
          validRow = false;
          rt.addAll(expandRow(temp.getChildren()));
        }
        else if (!temp.isConnectNode()) {
          rt.add(makeEmptyNode());
        }
      }
    }
    return validRow ? null : rt;
  }

  List expandRow(List row) {
    Debug.check(row);
    List rt = new ArrayList();
    int length = row.size();
    for (int i = 0; i < length; i++) {
      TreeNode temp = toNode(row.get(i));
      int leafCount = temp.getLeafCount();
      rt.add(temp);
      // Adds leafCount - 1 fillers after each node. The last node in the row uses null and earlier
      // nodes use the connect node; a single-leaf node gets none.
      for (int j = 1; j < leafCount; j++) {
        if (i == length - 1) {
          rt.add(null);
        }
        else {
          rt.add(makeConnectNode());
        }
      }
    }
    return rt;
  }

  List transpose(List row) {
    Debug.check(row);
    List rt = new ArrayList();
    // Turns a list of rows into a list of columns, creating each column when a row first reaches
    // it. For example, [[a,b],[c]] becomes [[a,c],[b]], so shorter rows give shorter columns.
    int length = row.size();
    for (int i = 0; i < length; i++) {
      List temp = (List) row.get(i);
      Debug.check(temp);
      int l = temp.size();
      for (int j = 0; j < l; j++) {
        Object o = temp.get(j);
        List column = null;
        if (rt.size() <= j) {
          column = new ArrayList();
          rt.add(j, column);
        }
        else {
          column = (List) rt.get(j);
        }
        column.add(o);
      }
    }
    return rt;
  }

  /**
   * transpose of table.
   * row - column attention.
   * @return List
   */
  public List toTransposedTable() {
    return transpose(toTable());
  }

  /**
   * getting all of nodes present their levels.
   * result is a list of list which each item is a level that contains all nodes in it
   * at the same level.
   * actually the real root will be included, result[0][0] is this.
   * eg.
   * , b1, b2
   * , , b11, b12
   * , , b111
   * result:
   * [this]
   * [b1, b2]
   * [b11, b12]
   * [b111]
   * @return List
   */
  public List levels() {
    List rt = new ArrayList();
    List l1 = new ArrayList();
    l1.add(this); //the real root
    rt.add(l1);
    List children = getChildren();
    // A node without children gives just the single level holding itself.
    if ( (children == null) || (children.size() == 0)) {
      return rt;
    }
    for (; ; ) {
      if (children == null) {
        break;
      }
      // Adds each level, then gathers the next one; nextLevel returns null when nothing remains,
      // which ends the loop.
      rt.add(children);
      children = nextLevel(children);
    }
    return rt;
  }

  private List nextLevel(List level) {
    // Concatenates the children of every node in the level in order, and returns null rather than
    // an empty list when none have children.
    if ( (level == null) || (level.size() == 0)) {
      return null;
    }
    List rt = new ArrayList();
    int count = level.size();
    for (int i = 0; i < count; i++) {
      TreeNode node = (TreeNode) level.get(i);
      List children = node.getChildren();
      if (children != null) {
        rt.addAll(children);
      }
    }
    if (rt.size() == 0) {
      return null;
    }
    return rt;
  }

  /**
   * getting leaf nodes in depth-first order.
   * @return List
   */
  public List leafNodes() {
    List rt = new ArrayList();
    // Any node without children is kept, including this node when it has none, in the order given
    // by depthIterator.
    for (Iterator iterator = depthIterator(); iterator.hasNext(); ) {
      TreeNode node = (TreeNode) iterator.next();
      if (!node.hasChild()) {
        rt.add(node);
      }
    }
    return rt;
  }
}
