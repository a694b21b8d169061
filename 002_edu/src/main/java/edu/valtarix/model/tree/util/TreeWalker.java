package edu.valtarix.model.tree.util;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.ITreeNode;
import edu.valtarix.model.tree.ObjectTreeNode;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.util.List;

/**
 * Depth-first, pre-order walk. A subclass's visitNode must call proceed() to descend. If it does
 * not, that node's children are never visited.
 */
public abstract class TreeWalker {
    public static final int STATUS_OK = 0;

    public static final int STATUS_SKIP_CHILDREN = 1;

    public static final int STATUS_SKIP_SIBLING = 2;

    public static final int STATUS_SKIP_ALL = 3;

    /**
     * The root is at depth 1. width is the number of siblings at the current level, and index is
     * 0-based among them, so isRightMost holds when index is width - 1.
     */
    int depth = 1;

    int width = 1;

    int index = 0;

    ITreeNode node;

    ITreeNode parent;

    /**
     * These values match the STATUS_ constants: 1 skips children, 2 skips the remaining siblings,
     * 3 stops the walk.
     */
    int skip = 0;

    ITreeNode root;

    boolean bottom;

    boolean branch;

    boolean noRoot;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[depth=").append(depth).append(",odb1083=").append(width).append(",index=").append(index).append(",odb691=").append(skip)
                .append(",odb4954=").append(bottom).append(",odb2285=").append(branch).append(",current=").append(node).append(",parent=")
                .append(parent).append("]");
        return sb.toString();
    }

    public int getDepth() {
        return depth;
    }

    public int getWidth() {
        return width;
    }

    public boolean isTop() {
        if (depth <= 1)
            return true;
        return false;
    }

    public boolean isBottom() {
        return bottom;
    }

    public boolean isBranch() {
        return branch;
    }

    public boolean isLeftMost() {
        if (index == 0)
            return true;
        return false;
    }

    public boolean isRightMost() {
        if (index >= width - 1)
            return true;
        return false;
    }

    public void skipChildren() {
        skip = 1;
    }

    public void skipSibling() {
        skip = 2;
    }

    public void skipAll() {
        skip = 3;
    }

    protected abstract void visitNode(ITreeNode node);

    public void walk(Object object) {
        if (object == null)
            return;
        ITreeNode node = toNode(object);
        depth = 1;
        index = 0;
        width = 1;
        this.node = node;
        root = node;
        visit(this.node);
    }

    /**
     * Objects that are not nodes are wrapped in an ObjectTreeNode, so any object can be walked.
     */
    ITreeNode toNode(Object object) {
        if (object == null)
            return null;
        if (object instanceof ITreeNode)
            return (ITreeNode) object;
        else {
            ObjectTreeNode node = new ObjectTreeNode(object);
            node.setFlag(true);
            return node;
        }
    }

    /**
     * visitNode is not called for the root here; only its subtree is visited. width keeps its
     * previous value.
     */
    public void walkChild(Object object) {
        if (object == null)
            return;
        ITreeNode node = toNode(object);
        depth = 1;
        index = 0;
        this.node = node;
        root = node;
        bottom = !node.hasChild();
        branch = node.supportChild();
        proceed();
    }

    void visit(ITreeNode node) {
        this.node = node;
        bottom = !node.hasChild();
        branch = node.supportChild();
        visitNode(node);
    }

    public ITreeNode getRoot() {
        return root;
    }

    public ITreeNode getCurrent() {
        return node;
    }

    public int getTotalDepth() {
        return computeTotalDepth(root);
    }

    public int getTotalWidth() {
        return computeTotalWidth(root);
    }

    public int getCurrentTotalWidth() {
        return computeTotalWidth(node);
    }

    /**
     * Counts leaves. A node with a null child list counts 1, while an empty list counts 0. In
     * main's tree, a has odb983 (two leaves), odb619 and odb1865, giving 4.
     */
    int computeTotalWidth(ITreeNode node) {
        if (node == null)
            return 0;
        int w = 0;
        List list = node.getChildren();
        if (list == null)
            return 1;
        int i = 0;
        for (int n = list.size(); i < n; i++) {
            ITreeNode child = (ITreeNode) list.get(i);
            w += computeTotalWidth(child);
        }

        return w;
    }

    /**
     * A leaf with a null child list is depth 1, but an empty list yields 0. In main's tree,
     * a/odb983/odb4 gives 3.
     */
    int computeTotalDepth(ITreeNode node) {
        if (node == null)
            return 1;
        int td = 0;
        List list = node.getChildren();
        if (list == null)
            return 1;
        int i = 0;
        for (int n = list.size(); i < n; i++) {
            ITreeNode child = (ITreeNode) list.get(i);
            int d = computeTotalDepth(child) + 1;
            if (d > td)
                td = d;
        }

        return td;
    }

    public ITreeNode getParent() {
        return parent;
    }

    public void proceed() {
        ITreeNode current = node;
        if (current == null)
            return;
        // The skip-children request is cleared here, so it applies only to the node that asked for
        // it.
        if (skip == 1) {
            skip = 0;
            return;
        }
        // Skip-all is never cleared here, so every pending proceed() up the stack also stops.
        if (skip == 3)
            return;
        if (!current.hasChild())
            return;
        // Width, index and parent are saved so that, after the children are visited, the caller's
        // visitNode sees its own position again.
        int lastWidth = width;
        int lastIndex = index;
        ITreeNode lastParent = parent;
        List children = current.getChildren();
        int n = children.size();
        depth++;
        width = n;
        for (int i = 0; i < n; i++) {
            index = i;
            // Checked before each child, so a skipSibling() made while visiting child i stops the
            // loop before child i+1.
            if (skip == 2) {
                skip = 0;
                break;
            }
            if (skip == 3)
                break;
            ITreeNode child = (ITreeNode) children.get(i);
            parent = current;
            visit(child);
        }

        width = lastWidth;
        index = lastIndex;
        depth--;
        // visit() replaced node with the last child, so it is restored to the node whose children
        // were just walked.
        node = current;
        parent = lastParent;
    }

    public static void main(String[] args) {
        String text = "<a><odb983><odb4/><odb6943/></odb983><odb619/><odb1865/></a>";
        TreeNode node = DomToTree.getInstance().transform(text);
        TreeWalker walker = new TreeWalker() {
            protected void visitNode(ITreeNode node) {
                Debug.trace(toString());
                // At depth 3 under odb983 (width 2), odb4 asks to skip its siblings, so odb6943 is
                // never visited.
                if (depth == 3 && width == 2) {
                    skipSibling();
                    return;
                } else {
                    proceed();
                    Debug.trace(this);
                    return;
                }
            }
        };
        walker.walk(node);
    }
}
