package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.odb3920;
import edu.valtarix.model.tree.odb3921;
import edu.valtarix.model.tree.odb6797;
import edu.valtarix.model.tree.util.odb2163;
import edu.valtarix.util.UrlUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 树工具类
 */
public final class TreeUtils
{
    public static boolean overlap(ITree tree, String src, String dest)
    {
        // Both paths are normalized against the current path. Overlap is a prefix test in either
        // direction, so "/a" and "/a/b" overlap.
        src = tree.normalize(src, tree.getCurrentPath());
        dest = tree.normalize(dest, tree.getCurrentPath());
        if (src.startsWith(dest) || dest.startsWith(src))
            return true;
        return false;
    }

    public static void copyContent(TreeNode src, TreeNode dest)
    {
        // Only leaves are copied, and both nodes must have no children.
        Debug.check(!src.hasChild());
        Debug.check(!dest.hasChild());

        InputStream is = null;
        OutputStream os = null;
        // Both streams are closed in finally even if the copy throws. Closing os is what stores
        // the bytes in a DefaultTreeNode.
        try {
            is = (InputStream) src.getContent(2);
            os = (OutputStream) dest.getContent(3);
            IoUtils.copy(is, os);
        } finally {
            IoUtils.safeClose(is);
            IoUtils.safeClose(os);
        }
    }

    public static long contentLength(TreeNode node)
    {
        return node.attribute("contentLength").longValue();
    }

    public static void moveContent(TreeNode src, TreeNode dest)
    {
        // The source is destroyed only after copyContent returns, so a failed copy leaves the
        // source intact.
        copyContent(src, dest);
        src.destroy();
    }

    /**
     * 在树型文件系统之间移动树型节点信息。源路径与目标路径重叠时抛出异常。
     */
    public static void move(ITree srcTree, String src, ITree destTree, String dest,
            odb3920 filter, int destOperationFlag)
    {
        // Checked before any traversal, so an overlapping move changes nothing.
        if (srcTree.overlap(src, destTree, dest))
            throw Exceptions.code("tree.CAN_err_move_overlapped");

        navigate2(srcTree, src, destTree, dest, filter, MoveProcessor.INSTANCE,
                destOperationFlag);
    }

    /**
     * 在两个树型文件系统之间复制树型节点信息。
     */
    public static void copy(ITree srcTree, String src, ITree destTree, String dest,
            odb3920 filter, int destOperationFlag)
    {
        navigate2(srcTree, src, destTree, dest, filter, CopyProcessor.INSTANCE,
                destOperationFlag);
    }

    /**
     * 在树型文件系统之间复制树型节点信息。
     */
    public static void copy(TreeNode srcRoot, TreeNode destRoot, odb3920 filter,
            int destOperationFlag)
    {
        odb2163.navigate2(srcRoot, destRoot, filter, CopyProcessor.INSTANCE, destOperationFlag);
    }

    /**
     * 从给定的树型文件系统删除树型节点信息。
     */
    public static void remove(ITree tree, String path, odb1900 filter)
    {
        // Flag 3 resolves without creating, so a missing path is a no-op.
        TreeNode node = tree.resolve(path, 3);
        if (node != null)
            remove(node, filter);
    }

    /**
     * 从给定的树型文件系统删除树型节点信息。
     */
    public static void remove(TreeNode root, odb1900 filter)
    {
        odb2163.navigate(root, filter, odb3925.odb1215);
    }

    /**
     * 列出给定的树型文件系统中的树型节点信息。
     * 
     * @param subOperationFlag
     *            子操作标识，为1时列出节点名称，否则列出节点本身。
     */
    public static List list(ITree tree, String path, odb1900 filter, int subOperationFlag)
    {
        // Flag 1 collects names, and any other value collects the nodes.
        NodeCollector proc = new NodeCollector(subOperationFlag);
        navigate(tree, path, filter, proc);
        return proc.getResult();
    }

    /**
     * 目前不执行任何操作。
     */
    public static void write(ITree tree, String src, String content, odb1900 filter,
            odb6797 proc)
    {
    }

    /**
     * 在给定的树型文件系统上执行一系列树型节点操作。
     */
    public static void navigate(ITree tree, String path, odb1900 filter, odb2162 proc)
    {
        TreeNode node = tree.resolve(path, 3);
        if (node != null)
            odb2163.navigate(node, filter, proc);
    }

    /**
     * 在一个树型文件系统上遍历节点的同时在另一个树形文件系统上登陆操作。 本方法是copy和move两类操作的通用操作。
     *<p>
     * 第一个树型文件系统用来遍历树型节点。 第二个树型文件系统与节点列表进行比较。
     * 
     * @param destOperationFlag
     *            dest参数操作类型，用于解析目标路径。
     */
    public static void navigate2(ITree srcTree, String src, ITree destTree,
            String dest, odb3920 filter, odb3921 proc, int destOperationFlag)
    {
        TreeNode srcNode = srcTree.resolve(src, 3);
        // A missing source returns quietly. The destination is resolved with destOperationFlag
        // rather than 3.
        if (srcNode == null)
            return;
        TreeNode destNode = destTree.resolve(dest, destOperationFlag);
        odb2163.navigate2(srcNode, destNode, filter, proc, destOperationFlag);
    }

    /**
     * @see #getString(TreeNode)
     */
    public static String getString(ITree tree, String path)
    {
        TreeNode node = tree.resolve(path, 3);
        // Returns null for a missing path, whereas getInputStream(ITree, String) throws.
        if (node == null)
            return null;
        return getString(node);
    }

    /**
     * 比较方便地得到树型节点的字符串内容。
     */
    public static String getString(TreeNode node)
    {
        Debug.check(node);
        return (String) node.getContent(5);
    }

    /**
     * @see #getInputStream(TreeNode)
     */
    public static InputStream getInputStream(ITree tree, String path)
    {
        TreeNode node = tree.resolve(path, 3);
        if (node == null)
            throw Exceptions.code("tree.CAN_err_path_not_exist").param(path);
        else
            return getInputStream(node);
    }

    /**
     * 比较方便地得到树型节点的输入流。
     */
    public static InputStream getInputStream(TreeNode node)
    {
        return (InputStream) node.getContent(2);
    }

    /**
     * @see #getOutputStream(TreeNode)
     */
    public static OutputStream getOutputStream(ITree tree, String path)
    {
        // Resolved with flag 1, unlike the readers, which use 3.
        TreeNode node = tree.resolve(path, 1);
        return getOutputStream(node);
    }

    /**
     * 比较方便地得到树型节点的输出流。
     */
    public static OutputStream getOutputStream(TreeNode node)
    {
        Debug.check(node);
        return (OutputStream) node.getContent(3);
    }

    /**
     * 智能地根据给定的对象实例创建Input流。
     */
    public static InputStream getInputStream(Object treeOrNode, String path)
    {
        Debug.check(treeOrNode);
        // Accepts an InputStream as is, a String as a base URI combined with path, or an ITree.
        // Any other type throws.
        if (treeOrNode instanceof InputStream)
            return (InputStream) treeOrNode;
        else if (treeOrNode instanceof String) {
            String name = UrlUtils.buildURI((String) treeOrNode, null, path);
            return IoUtils.urlToInputStream(name);
        } else if (treeOrNode instanceof ITree)
            return getInputStream((ITree) treeOrNode, path);

        throw Exceptions.code("io.CAN_err_unknown_output_stream").param(treeOrNode);
    }

    /**
     * 智能地根据给定的对象实例创建output流。
     */
    public static OutputStream getOutputStream(Object treeOrNode, String path)
    {
        Debug.check(treeOrNode);
        // Accepts an OutputStream as is, a String as a base URI combined with path, or an ITree.
        // Any other type throws.
        if (treeOrNode instanceof OutputStream)
            return (OutputStream) treeOrNode;
        else if (treeOrNode instanceof String) {
            String name = UrlUtils.buildURI((String) treeOrNode, null, path);
            return IoUtils.urlToOutputStream(name);
        } else if (treeOrNode instanceof ITree)
            return getOutputStream((ITree) treeOrNode, path);

        throw Exceptions.code("io.CAN_err_unknown_output_stream").param(treeOrNode);
    }

}
