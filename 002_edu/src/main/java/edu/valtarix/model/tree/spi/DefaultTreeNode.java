/*
 * Mutable tree node that keeps its own name, parent, child list, attribute map and content object,
 * creating the child list and attribute map lazily on first need. When isHooked() is true, many
 * accessors and mutators forward to odb6892 instead of touching local fields. A readOnly flag
 * blocks setName, setTree and setParent through checkWritable, stops lazy creation of children,
 * and is copied to each child that getChild creates. Content can be replaced, appended to as a
 * string, or rewritten through an output stream that stores the written bytes only when it is
 * closed.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IReadOnlySupport;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.CloseUtils;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb6760;
import edu.valtarix.model.tree.odb6784;
import edu.valtarix.model.tree.odb6800;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节点对象的基本实现类
 */
public class DefaultTreeNode extends odb7159 implements odb6784, Serializable
{
    protected String name = null;

    /**
     * Being transient, a deserialized node has no tree until setTree is called again.
     */
    protected transient ITree tree = null;

    protected TreeNode parent = null;

    protected List children = null;

    protected Map attributes = null;

    protected Object content = null;

    protected boolean readOnly = false;

    /**
     * When false, getChildren returns null instead of a list.
     */
    protected boolean supportChild = true;

    /**
     * Guards the setters below with the write-not-allowed code; setReadOnly, odb6804 and odb6805
     * do not call it, so those still work on a read-only node.
     */
    void checkWritable()
    {
        Debug.assure(!readOnly, "tree.CAN_err_write_not_allowed");
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    odb6800 createChildList()
    {
        return new TreeNode.odb6869(this);
    }

    Map createAttributeMap()
    {
        return new AttributeMap(this);
    }

    /**
     * New children inherit this node's current readOnly flag.
     */
    TreeNode createChild(String name, boolean supportChild)
    {
        DefaultTreeNode node = new DefaultTreeNode(name, supportChild);
        node.setReadOnly(readOnly);
        return node;
    }

    /**
     * odb6804 and odb6805 set and clear the parent with no writable check; getTreeRelation returns
     * this node, so these are what AbstractNodeList.attach and detach reach.
     */
    public void odb6804(TreeNode parent)
    {
        this.parent = parent;
    }

    public void odb6805()
    {
        this.parent = null;
    }

    public DefaultTreeNode(TreeNode hook)
    {
        super(hook);
    }

    protected DefaultTreeNode()
    {
    }

    public DefaultTreeNode(String name)
    {
        Debug.check(name);
        this.name = name;
    }

    public DefaultTreeNode(String name, boolean supportChild)
    {
        this(name);
        this.supportChild = supportChild;
    }

    /**
     * Creates the map on first call, so a node without attributes holds null; the query methods
     * below treat that null as empty and do not create the map.
     */
    public Map getAttributes()
    {
        if (isHooked())
            return odb6892.getAttributes();
        if (attributes == null)
            attributes = createAttributeMap();
        return attributes;
    }

    public boolean hasAttribute(String name)
    {
        if (attributes == null)
            return false;
        return attributes.containsKey(name);
    }

    public boolean hasAttribute()
    {
        if (attributes == null)
            return false;
        return !attributes.isEmpty();
    }

    public Object getAttribute(String name)
    {
        if (attributes == null)
            return null;
        return attributes.get(name);
    }

    public Object removeAttribute(String name)
    {
        if (attributes == null)
            return null;
        return attributes.remove(name);
    }

    public boolean isReadOnly()
    {
        if (isHooked())
            return odb6892.isReadOnly();
        return readOnly;
    }

    public String getName()
    {
        if (isHooked())
            return odb6892.getName();
        return name;
    }

    public void setName(String name)
    {
        if (isHooked()) {
            odb6892.setName(name);
            return;
        }
        checkWritable();
        this.name = name;
        // After the rename, a parent that implements odb6760 is told through odb6761 with the new
        // name.
        if (parent instanceof odb6760)
            ((odb6760) parent).odb6761(this, name);
    }

    public odb6784 getTreeRelation()
    {
        return this;
    }

    public int getType()
    {
        if (isHooked())
            return odb6892.getType();
        return 1;
    }

    public ITree getTree()
    {
        if (isHooked())
            return odb6892.getTree();
        return tree;
    }

    public void setTree(ITree tree)
    {
        if (isHooked()) {
            odb6892.setTree(tree);
            return;
        }
        checkWritable();
        this.tree = tree;
    }

    /**
     * Builds the path recursively from the root, putting a slash after every node that has
     * children. Example: root a with child b, which has child c, gives a/ for a, a/b/ for b and
     * a/b/c for c; a childless root yields just its name.
     */
    public String getPath()
    {
        if (isHooked())
            return odb6892.getPath();

        if (parent == null) {
            return hasChild() ? getName() + "/" : getName();
        } else {
            Debug.check(parent.hasChild());
            String p = parent.getPath() + getName();
            if (hasChild())
                p += "/";
            return p;
        }
    }

    public TreeNode getParent()
    {
        if (isHooked())
            return odb6892.getParent();
        return parent;
    }

    public void setParent(TreeNode parent)
    {
        if (isHooked()) {
            odb6892.setParent(parent);
            return;
        }
        checkWritable();
        this.parent = parent;
    }

    public boolean supportChild()
    {
        return supportChild;
    }

    public boolean hasChild()
    {
        if (isHooked())
            return odb6892.hasChild();
        if (children != null && children.size() > 0)
            return true;
        return false;
    }

    public List getChildren()
    {
        if (isHooked())
            return odb6892.children();
        if (!supportChild)
            return null;
        // A read-only node whose list was never created gets null here, because creating the list
        // would be a write.
        if (children == null && !readOnly)
            children = createChildList();
        return children;
    }

    public TreeNode getChild(String name, boolean supportChild, int flag)
    {
        Debug.check(name);

        if (isHooked())
            return odb6892.getChild(name, supportChild, flag);

        // flag为3时只查找已存在的子节点，不存在则返回null
        TreeNode result = null;
        // Any flag other than 3 creates a missing child with the given name and supportChild and
        // adds it to the list; on a read-only node a missing child throws instead. The first such
        // child also creates the list.
        if (children == null) {
            if (flag == 3)
                return null;
            if (readOnly)
                throw Exceptions.code("tree.CAN_err_no_child").param(this).param(name);
            children = createChildList();
            result = createChild(name, supportChild);
            children.add(result);
        } else {
            result = existingChild(name);
            if (result == null) {
                if (flag == 3)
                    return null;
                if (readOnly)
                    throw Exceptions.code("tree.CAN_err_no_child").param(this)
                            .param(name);
                result = createChild(name, supportChild);
                children.add(result);
            }
        }
        return result;
    }

    public TreeNode existingChild(String name)
    {
        if (children == null)
            return null;
        return odb6808.odb6821(children, name);
    }

    /**
     * Moves one child and returns false only when there is no list or oldIndex is out of range.
     * newIndex is clamped to [0, size] and counts positions after the removal. Example with [A, B,
     * C]: moveChild(0, 5) clamps to 3 and appends, giving [B, C, A]; moveChild(2, 0) gives [C, A,
     * B].
     */
    public boolean moveChild(int oldIndex, int newIndex)
    {
        if (children == null)
            return false;
        int n = children.size();
        if (oldIndex < 0 || oldIndex >= n)
            return false;
        if (newIndex < 0)
            newIndex = 0;
        if (newIndex > n)
            newIndex = n;
        if (oldIndex == newIndex)
            return true;
        Object node = children.remove(oldIndex);
        // n is the size before removal, so newIndex == n is one past the end of the shortened list
        // and is handled by appending.
        if (newIndex == n)
            children.add(node);
        else
            children.add(newIndex, node);
        return true;
    }

    public Object getContent(int type)
    {
        if (isHooked())
            return odb6892.getContent(type);
        // 2: 输入流，3: 输出流，5: 字符串，6: 原始内容对象
        switch (type) {
        case 3:
            // The stream is backed by ContentStream, so the node's content changes only when that
            // stream is closed.
            return IoUtils.getOutputStream(content, new ContentStream(this));
        case 6:
            return content;
        case 5:
            return IoUtils.getString(content);
        case 2:
            return IoUtils.getInputStream(content);
        default:
            throw Exceptions.code("tree.CAN_err_unknown_content_flag").param(type);
        }
    }

    public void setValue(Object content)
    {
        if (isHooked()) {
            odb6892.setValue(content);
            return;
        }
        // The previous content is closed through CloseUtils before it is replaced.
        CloseUtils.close(this.content);
        this.content = content;
    }

    /**
     * A null appendage is ignored, and null content simply takes the appendage. String content is
     * concatenated, so "ab" plus 12 gives "ab12"; any other content type throws.
     */
    public void appendContent(Object appendage)
    {
        if (appendage == null)
            return;

        if (content == null)
            content = appendage;
        else if (content instanceof String)
            content = content.toString() + appendage;
        else
            throw Exceptions.code("tree.CAN_err_append_invalid_content").param(content);
    }

    public void destroy()
    {
        if (isHooked()) {
            odb6892.destroy();
            return;
        }
        // Empties children and attributes in place, then closes the content and drops the
        // reference.
        if (children != null)
            children.clear();
        if (attributes != null)
            attributes.clear();
        CloseUtils.close(content);
        content = null;
    }

    /**
     * 复制当前的树型节点，属性和子节点被复制，内容对象则直接共享。
     */
    public TreeNode cloneNode()
    {
        DefaultTreeNode target = new DefaultTreeNode();
        target.name = name;
        // getAttributes() is called on both nodes, so this node also gains an empty map if it had
        // none.
        target.getAttributes().putAll(getAttributes());
        target.tree = tree;
        // The copy has no parent even when this node has one, and each child's clone goes into the
        // copy's own child list.
        target.parent = null;
        target.content = content;
        target.readOnly = readOnly;
        target.supportChild = supportChild;

        if (hasChild()) {
            List children = target.children();
            for (int i = 0, n = this.children.size(); i < n; i++) {
                TreeNode child = toNode(this.children.get(i));
                children.add(child.cloneNode());
            }
        }
        return target;
    }

    /**
     * Buffers writes in memory; close first closes the owner's old content, then stores the
     * buffered bytes as a byte array, so nothing reaches the node before close.
     */
    private static class ContentStream extends FilterOutputStream
    {
        final DefaultTreeNode outer;

        public ContentStream(DefaultTreeNode outer)
        {
            super(new ByteArrayOutputStream());
            this.outer = outer;
        }

        public void close() throws IOException
        {
            CloseUtils.close(outer.content);
            outer.content = ((ByteArrayOutputStream) out).toByteArray();
        }
    }

    /**
     * isReadOnly reads the owning node's flag at call time, so a later setReadOnly changes what
     * the map reports.
     */
    static class AttributeMap extends HashMap implements IReadOnlySupport
    {
        final DefaultTreeNode outer;

        AttributeMap(DefaultTreeNode outer)
        {
            this.outer = outer;
        }

        AttributeMap(DefaultTreeNode outer, Map map)
        {
            super(map);
            this.outer = outer;
        }

        public boolean isReadOnly()
        {
            return outer.readOnly;
        }
    }
}
