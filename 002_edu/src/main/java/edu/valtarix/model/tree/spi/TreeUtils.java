/*
 * Static helpers over TreeNode trees and ITree stores. Recursive walks rewrite or export a node
 * and its descendants, list helpers edit a parent's child list in place or apply remove/update/add
 * mods by name, and path operations resolve nodes from an ITree before handing them to odb2163's
 * navigate or navigate2 with a processor such as CopyProcessor, MoveProcessor, odb3925.odb1215 or
 * NodeCollector. The stream helpers accept a stream, a URL-like string or a tree.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.Variant;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.ITreeBuilder;
import edu.valtarix.model.tree.ITreeNode;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.odb3920;
import edu.valtarix.model.tree.odb3921;
import edu.valtarix.model.tree.odb6797;
import edu.valtarix.model.tree.odb6800;
import edu.valtarix.model.tree.odb6822;
import edu.valtarix.model.tree.util.odb2163;
import edu.valtarix.util.UrlUtils;
import edu.valtarix.xml.XmlUtils;
import edu.valtarix.xml.odb1640;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 树工具类
 */
public class TreeUtils implements odb6822
{
	/* ------------------------------------------------------------
	 *  Static Interface
	 * ------------------------------------------------------------*/

		public static String relativePath(String path, String parentRelativePath)
		{
			// Paths starting with // pass unchanged; otherwise a prefix equal to path is cut, e.g.
			// /a with /a/b gives /b, an absolute path not under path is rejected and a relative
			// one is returned as is. The test is a plain string prefix, so /a also cuts /ab to b.
			if (!parentRelativePath.startsWith("//"))
			{
				if (parentRelativePath.startsWith(path))
				{
					parentRelativePath = parentRelativePath.substring(path.length());
				}
				else if (parentRelativePath.startsWith("/"))
				{
					throw Exceptions.code("tree.CAN_err_mismatch_path").param(parentRelativePath).param(path);
				}
			}
			return(parentRelativePath);
		}

		public static void normalize(TreeNode node)
		{
			// Depth-first: each child is normalized before its name is checked. A child named
			// odb7205x becomes attribute x holding the child node, and a _content_ child becomes
			// the parent's value, which must still be null; either way the child is removed and i
			// and n step back so the next child is not skipped.
			int n = node.getChildCount();

			for (int i = 0; i < n; i++)
			{
				TreeNode child = node.child(i);
				normalize(child);
				String name = child.getName();

				if (name.startsWith("odb7205"))
				{
					name = name.substring("odb7205".length());
					Debug.check(name);
					node.setAttribute(name, child);
					node.removeChild(i);
					i--;
					n--;
				}
				else if (name.startsWith("_content_"))
				{
					Debug.check(name);
					Debug.check(node.objectValue() == null);
					node.setValue(child);
					node.removeChild(i);
					i--;
					n--;
				}
			}
		}

		public static void setShowNames(TreeNode node, Map map)
		{
			String name = node.getName();
			String showName = (String)map.get(name);

			// A mapped showName is set only when the node lacks one, so existing names win; the
			// node's attribute map must not be null, and recursion reaches every descendant.
			if ((showName != null) && (showName.length() > 0))
			{
				Map attrs = node.getAttributes();

				if (attrs.get("showName") == null)
				{
					attrs.put("showName", showName);
				}
			}

			if (node.hasChild())
			{
				List children = node.children();
				int n = children.size();

				for (int i = 0; i < n; i++)
				{
					TreeNode child = (TreeNode) children.get(i);
					setShowNames(child, map);
				}
			}
		}

		public static void noOp(TreeNode node)
		{
		}

		public static void saveTo(TreeNode node, String newNodeName,
			Map subAttributes, ITreeBuilder builder)
		{
			// Replays the node into the builder: subAttributes are added after the node's own, a
			// node with children must have a null value and its children are written between
			// down() and up() through their own saveTo, and a leaf writes its value instead.
			if (newNodeName == null)
			{
				newNodeName = node.getName();
			}

			builder.node(newNodeName).attributes(node.getAttributes());

			if (subAttributes != null)
			{
				builder.attributes(subAttributes);
			}

			int m = node.getChildCount();

			if (m > 0)
			{
				Debug.check(node.objectValue() == null, "tree.CAN_err_parent_node_has_value::"+node);
				builder.down();

				for (int i = 0; i < m; i++)
				{
					TreeNode child = node.child(i);
					child.saveTo(null, null, builder);
				}

				builder.up();
			}
			else
			{
				builder.value(node.objectValue());
			}
		}

		public static void saveContent(TreeNode node, ITreeBuilder builder)
		{
			// Unlike saveTo, nothing is emitted for the node itself: its children are written at
			// the builder's current level, or a leaf's value becomes a #text node.
			int m = node.getChildCount();

			if (m > 0)
			{
				Debug.check(node.objectValue() == null, "tree.CAN_err_parent_node_has_value");

				for (int i = 0; i < m; i++)
				{
					TreeNode child = node.child(i);
					child.saveTo(null, null, builder);
				}
			}
			else
			{
				builder.node("#text", node.objectValue());
			}
		}

		public static void writeXml(TreeNode node, String newNodeName,
			Map subAttributes, Writer writer) throws IOException
		{
			if (newNodeName == null)
			{
				newNodeName = node.getName();
			}

			// A node named, or renamed, #text writes only its content as text, with no tags.
			boolean isText = "#text".equals(newNodeName);

			if (isText)
			{
				Object value = node.getContent(6);
				XmlUtils.appendXml(writer, value.toString());

				return;
			}

			XmlUtils.appendTagBegin(writer, newNodeName);
			XmlUtils.appendAttributes(writer, node.getAttributes());

			if (subAttributes != null)
			{
				XmlUtils.appendAttributes(writer, subAttributes);
			}

			Object value = node.getContent(6);

			boolean hasChild = node.hasChild();

			// No content and no children gives a self-closed tag.
			if ((value == null) && !hasChild)
			{
				XmlUtils.appendSimpleTagEnd(writer);

				return;
			}

			XmlUtils.appendTagEnd(writer);

			// Content is written before children: an odb1640 value writes itself, a List writes
			// each odb1640 item itself and every other item as an li element, and any other value
			// is appended as text.
			if (value != null)
			{
				if (value instanceof odb1640)
				{
					((odb1640) value).odb1654(null ,null, writer);
				}
				else if (value instanceof List)
				{
					List l = (List) value;
					int m = l.size();

					for (int i = 0; i < m; i++)
					{
						Object child = l.get(i);

						if (child instanceof odb1640)
						{
							((odb1640) child).odb1654(null, null, writer);
						}
						else
						{
							XmlUtils.appendTag(writer, "li",
								(child == null) ? null : child.toString());
						}
					}
				}
				else
				{
					XmlUtils.appendXml(writer, value.toString());
				}
			}

			if (hasChild)
			{
				List children = node.children();

				if (children != null)
				{
					int m = children.size();

					for (int i = 0; i < m; i++)
					{
						TreeNode child = (TreeNode) children.get(i);
						writeXml(child, null, null, writer);
					}
				}
			}

			XmlUtils.appendEndTag(writer, newNodeName);
		}

		public static TreeNode getParent(TreeNode node)
		{
			// Throws instead of returning null, so the child-list helpers fail at once on a root
			// node.
			TreeNode parent = node.getParent();

			if (parent == null)
			{
				throw Exceptions.code("tree.CAN_err_no_parent").param(node);
			}

			return(parent);
		}

		public static List childrenOfParent(TreeNode node)
		{
			return(getParent(node).children());
		}

		public static void replaceNode(TreeNode target, TreeNode repalce)
		{
			List children = childrenOfParent(target);
			// The replacement takes the target's index in its parent's child list, keeping its
			// position.
			int index = children.indexOf(target);
			children.set(index, repalce);
		}

		public static void replaceNode(TreeNode target, List replaces)
		{
			// An odb6800 list is copied into an ArrayList before the parent's list is changed.
			if ( replaces instanceof odb6800 )
			{
				replaces = new ArrayList(replaces);
			}
			List children = childrenOfParent(target);
			int index = children.indexOf(target);
			children.remove(index);
			int n= replaces.size();
			// Inserting from last to first at the same index keeps the replacements' order where
			// the target was; e.g. [x, T, y] with [p, q] becomes [x, p, q, y].
			for ( int i = n-1; i >= 0; i-- )
			{
				TreeNode node = (TreeNode)replaces.get(i);
				children.add(index, node);
			}
		}

		public static boolean applyMods(List nodes, List mods, TreeNode newNodes)
		{
			boolean b = false;
			int n = mods.size();

			// Mods run in list order, each through applyMod against the same nodes list.
			for (int i = 0; i < n; i++)
			{
				TreeNode modNode = (TreeNode) mods.get(i);
				applyMod(nodes, modNode, newNodes);
			}

			return(b);
		}

		public static boolean applyMod(List nodes, TreeNode mod,
			TreeNode newNodes)
		{
			String name = mod.getName();
			// Every mod needs a pattern attribute: remove drops the first node with that name,
			// update needs exactly one child and merges it into the first match, add appends a
			// clone of newNodes' child named pattern if one exists, and any other name is
			// rejected.
			String pattern = mod.attribute("pattern").stringValue();

			if (name.equals("remove"))
			{
				removeNamed(nodes, pattern);
			}
			else if (name.equals("update"))
			{
				if (mod.getChildCount() != 1)
				{
					throw Exceptions.code("tree.CAN_err_update_parameter").param(mod);
				}

				TreeNode node = mod.child(0);
				updateNodes(nodes, pattern, node);
			}
			else if (name.equals("add"))
			{
				TreeNode added = newNodes.child(pattern);

				if (added != null)
				{
					nodes.add(added.cloneNode());
				}
			}
			else
			{
				throw Exceptions.code("tree.CAN_err_unknown_action").param(name);
			}

			return(true);
		}

		public static boolean updateNodes(List nodes, String pattern, TreeNode node)
		{
			// Only the first node with the pattern name is updated; no match returns false.
			TreeNode target = findByName(nodes, pattern);

			if (target == null)
			{
				return(false);
			}
			else
			{
				updateNode(TreeNode.toNode(target), node);

				return(true);
			}
		}

		public static void updateNode(TreeNode node, TreeNode newNode)
		{
			// The node takes newNode's name first, then attributes and children are merged.
			String nn = newNode.getName();
			String nn2 = node.getName();

			if (!nn.equals(nn2))
			{
				node.setName(nn);
			}

			mergeNode(node, newNode);
		}

		static void mergeNode(TreeNode node, TreeNode newNode)
		{
			// newNode's attributes overwrite same-named ones; each new child is looked up by name
			// in cloneChildren() of the node, merged recursively on a match, or appended as a
			// clone otherwise.
			node.getAttributes().putAll(newNode.getAttributes());
			List myChild = node.cloneChildren();
			List nc = newNode.children();
			int n = nc.size();

			for (int i = 0; i < n; i++)
			{
				TreeNode newChild = TreeNode.toNode(nc.get(i));
				String name = newChild.getName();
				TreeNode old = findByName(myChild, name);

				if (old != null)
				{
					mergeNode(old, newChild);
				}
				else
				{
					node.appendChild(newChild.cloneNode());
				}
			}
		}

		public static void addChild(TreeNode node, TreeNode child)
		{
			// Adds straight to the children() list rather than through appendChild; a node with no
			// list is rejected.
			List children = node.children();

			if (children == null)
			{
				throw Exceptions.code("tree.CAN_err_no_children").param(node);
			}

			children.add(child);
		}

		public static void appendChildren(TreeNode parent, List children)
		{
			// An odb6800 list is copied first; items go through TreeNode.toNode and appendChild in
			// order.
			if ( children instanceof odb6800 )
			{
				children = new ArrayList(children);
			}
			int n = children.size();
			for ( int i = 0; i < n; i++)
			{
				TreeNode node = TreeNode.toNode(children.get(i));
				parent.appendChild(node);
			}
		}

		public static void removeNode(TreeNode node)
		{
			// A node without a parent is left as it is.
			TreeNode parent = node.getParent();

			if (parent != null)
			{
				List listChildren = parent.children();
				listChildren.remove(node);
			}
		}

		public static boolean removeNamed(List nodes, String name)
		{
			// Removes only the first node with that name and reports whether one was found.
			int index = indexOfName(nodes, name);

			if (index < 0)
			{
				return(false);
			}
			else
			{
				nodes.remove(index);

				return(true);
			}
		}

		public static TreeNode findByName(List nodes, String name)
		{
			// A null list gives null; otherwise the first node whose name equals name is returned.
			if (nodes == null)
			{
				return(null);
			}

			int n = nodes.size();

			for (int i = 0; i < n; i++)
			{
				TreeNode node = (TreeNode) nodes.get(i);

				if (node.getName().equals(name))
				{
					return(node);
				}
			}

			return(null);
		}

		public static int indexOfName(List nodes, String name)
		{
			// Unlike findByName, a null name is rejected; returns the first matching index or -1.
			if (name == null)
			{
				throw Exceptions.code("tree.CAN_err_node_null_name");
			}

			int n = nodes.size();

			for (int i = 0; i < n; i++)
			{
				TreeNode node = (TreeNode) nodes.get(i);

				if (node.getName().equals(name))
				{
					return(i);
				}
			}

			return(-1);
		}

		public static TreeNode prepare(TreeNode node)
		{
			// Discards the parent, runs odb6805 on the node's tree relation and returns the same
			// node.
			node.getParent();

			node.getTreeRelation().odb6805();

			return(node);
		}

		public static List cloneList(List nodes)
		{
			// Null stays null; each item goes through TreeNode.toNode and is cloned, keeping
			// order.
			if (nodes == null)
			{
				return(null);
			}

			int n = nodes.size();
			List cloned = new ArrayList(n);

			for (int i = 0; i < n; i++)
			{
				TreeNode node = TreeNode.toNode(nodes.get(i));
				cloned.add(node.cloneNode());
			}

			return(cloned);
		}

		public static void turnVariant(TreeNode node)
		{
			Map attrs = node.getAttributes();

			if (attrs != null)
			{

				// Each attribute value is replaced in place through its entry with Variant.valueOf
				// of itself; then every child runs turnVariant and is stored back at its index.
				Iterator iterator = attrs.entrySet().iterator();
				for (	; iterator.hasNext() ; )
				{
					Map.Entry entry = (Map.Entry)iterator.next();

					entry.setValue(Variant.valueOf(entry.getValue()));
				}
			}

			if (node.hasChild())
			{
				List children = node.children();
				if ( children!=null )
				{
					int n = children.size();

					for (int i = 0; i < n; i++)
					{
						TreeNode child = (TreeNode) children.get(i);
						child.turnVariant();
						children.set(i,child);
					}
				}
			}
		}

		//seek in node's children, if there's one a subname that has subvalue, return this child
		public static TreeNode childWithSub(TreeNode node,
			String subName, Object subValue)
		{
			Debug.check(node);
			Debug.check(subName);

			if (!node.hasChild())
			{
				return(null);
			}

			List children = node.children();
			int n = children.size();
			TreeNode child;

			for (int i = 0; i < n; i++)
			{
				child = (TreeNode) children.get(i);

				//check this child's sub children
				TreeNode sub = child.existingChild(subName);

				if (sub != null)
				{
					// A child matches when its existingChild(subName) content equals subValue;
					// null content matches only a null subValue, children lacking the sub node are
					// skipped, and the first match wins.
					Object value = sub.getContent(6);
					boolean equals=false;

					if ( value == null )
					{
						equals = (subValue==null);
					}
					else
					{
						equals = value.equals(subValue);
					}

					if (equals)
					{
						return(child);
					}
				}
			}

			return(null);
		}

		public static int indexOf(List children, String name)
		{
			// Same scan as indexOfName without its null-name check, so a null name matches
			// nothing.
			int n = children.size();

			for (int i = 0; i < n; i++)
			{
				TreeNode node = (TreeNode)children.get(i);

				if (node.getName().equals(name))
				{
					return(i);
				}
			}

			return(-1);
		}

		//seek in node's children, if there's one with attribute attrName has attrValue,
		//return this child
		public static TreeNode childWithAttr(TreeNode node,
			String attrName, Object attrValue)
		{
			Debug.check(node);
			Debug.check(attrName);

			if (!node.hasChild())
			{
				return(null);
			}

			List children = node.children();
			int n = children.size();
			TreeNode child;

			for (int i = 0; i < n; i++)
			{
				child = (TreeNode) children.get(i);

				//check this child's attribute
				Object value = child.getAttributes().get(attrName);
				boolean equals=false;

				if ( value == null)
				{
					equals = attrValue == null;
				}
				else
				{
					equals = value.equals(attrValue);
				}

				if (equals)
				{
					return(child);
				}
			}

			return(null);
		}

		public static TreeNode copyNode(ITreeNode node)
		{
			if ( node == null )
			{
				return(null);
			}
			// Builds new TreeNodes from any ITreeNode: name, attributes through setAttributes and
			// recursively copied children in order; node values are not copied.
			TreeNode newNode = TreeNode.make(node.getName());
			Map attributes = node.getAttributes();

			if (attributes != null)
			{
				newNode.setAttributes(attributes);
			}

			List children= node.getChildren();

			if (children != null)
			{
				int n = children.size();

				for (int i = 0; i < n; i++)
				{
					ITreeNode child = (ITreeNode) children.get(i);
					TreeNode copiedChild = copyNode(child);
					newNode.appendChild(copiedChild);
				}
			}

			return(newNode);
		}

    public static boolean overlap(ITree tree, String src, String dest)
    {
        // Both paths are normalized against the tree's current path; they overlap when either is a
        // string prefix of the other, e.g. /a with /a/b, and also /a with /ab.
        src = tree.normalize(src, tree.getCurrentPath());
        dest = tree.normalize(dest, tree.getCurrentPath());
        if (src.startsWith(dest) || dest.startsWith(src))
            return true;
        return false;
    }

    public static void copyContent(TreeNode src, TreeNode dest)
    {
        // Both nodes must be leaves; src's input stream is copied to dest's output stream, and
        // both are closed in finally even when the copy fails.
        Debug.check(!src.hasChild());
        Debug.check(!dest.hasChild());

        InputStream is = null;
        OutputStream os = null;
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
        // src is destroyed only after the copy returns, so a failed copy leaves it in place.
        copyContent(src, dest);
        src.destroy();
    }

    /**
     * 在树型文件系统之间移动树型节点信息。源路径与目标路径重叠时抛出异常。
     */
    public static void move(ITree srcTree, String src, ITree destTree, String dest,
            odb3920 filter, int destOperationFlag)
    {
        // Overlap is checked before either path is resolved.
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
        // A path that does not resolve is ignored.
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
        // Collection happens during navigate; an unresolved path leaves the collector untouched.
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
        // An unresolved path visits nothing.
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
        // A missing source ends the call quietly, while the destination is resolved with
        // destOperationFlag and passed on without a null check.
        TreeNode srcNode = srcTree.resolve(src, 3);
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
        // Returns null for an unresolved path, whereas getInputStream on a path throws.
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
        // Resolves with flag 1 rather than 3 and has no null check here; the node overload rejects
        // null through Debug.check.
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
        // Dispatch by type: a stream is returned as is, a string is joined with path into a URI
        // and opened, an ITree resolves path, and anything else, including a bare TreeNode, is
        // rejected.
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
        // Same dispatch as getInputStream(Object), opening the target for output.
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
