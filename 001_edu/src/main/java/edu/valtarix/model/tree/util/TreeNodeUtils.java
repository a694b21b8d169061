/*
 * Static helpers over TreeNode trees, built around layer codes: separator-joined, 1-based child
 * indices that give a node's path from the root. calcLayerCode builds such a code from a node,
 * getNodeByLc follows one back down, and insertNode and move use the same segment walk to place
 * nodes. Further helpers gather values or attributes from lists of nodes and replace a node's
 * content from an XML fragment.
 */
package edu.valtarix.model.tree.util;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.util.ArrayList;
import java.util.List;

public class TreeNodeUtils
{
	/**
	 * Returns quietly when root or dstLc is null or both codes are equal, and refuses to move a
	 * node under its own subtree.
	 */
	public static void move(TreeNode root, LayerCode srcLc, LayerCode dstLc)
	{
		if ((root==null) || dstLc==null) return;
		if (srcLc.equals(dstLc)) return;
		if (dstLc.isSubOf(srcLc)) throw Exceptions.code("tree.CAN_err_tree_move_parent_to_sub").param(srcLc).param(dstLc);
		TreeNode node = getNodeByLc(root, srcLc);
		if (node==null) throw Exceptions.code("tree.CAN_err_missing_node").param(srcLc);
		// The placeholder goes in first, while dstLc still resolves against the unchanged tree;
		// removing the source node first could shift the sibling indices that dstLc refers to.
		TreeNode tn = insertNode(root, dstLc, node.getName()); //插入占位节点
		node.parent().removeChild(node);
		tn.parent().replaceChild(tn, node);
	}
	
	/**
	 * With a null code the new node is appended to root; otherwise the code is walked one segment
	 * at a time from root.
	 */
	public static TreeNode insertNode(TreeNode root, LayerCode lc, String nodeName) {
		if (lc==null) {
			TreeNode ret = TreeNode.make(nodeName);
			root.appendChild(ret);
			return ret;
		}
		TreeNode tn = root;
		String code = lc.getCode();
		int n = lc.getLevel();
		int pos = 0;
		for (int i = 0; i<n; i++) {
			int nextPos = code.indexOf(lc.getSeparator(), pos);
			String part;
			if (nextPos<0) part = code.substring(pos);
			else part = code.substring(pos,nextPos);
			int idx = Integer.parseInt(part);
			--idx; //1base 转化为0base
			// Segments of 0 or below clamp to the first child.
			if (idx<0) idx = 0;
			// An index past the end appends at the current level without walking further; for
			// example, code 3.5 under a root with two children adds the node as root's third
			// child.
			if (idx>=tn.getChildCount()) {//尾部添加节点
				TreeNode ret = TreeNode.make(nodeName);
				tn.appendChild(ret);
				return ret;
			}
			// At the last segment the node is inserted at idx, pushing the former occupant and
			// later siblings one place right.
			if (i==n-1) {
				TreeNode ret = TreeNode.make(nodeName);
				tn.insertChild(idx, ret);
				return ret;
			}
			tn = tn.child(idx);
			pos = nextPos+1;
		}
		// Reached only for a code of level zero, since every loop pass otherwise returns or
		// descends.
		throw Exceptions.code("tree.CAN_err_invalid_lc");
	}
	
	/**
	 * @return 返回第一个找到的节点
	 */
	public static TreeNode getNodeByAttribute(TreeNode root, String attrName, String attrValue) {
		// Depth-first search, parent before children, matching the attribute's toString() against
		// attrValue.
		Object o = root.getAttribute(attrName);
		if (o!=null && attrValue.equals(o.toString())) return root; //找到了
		int n = root.getChildCount();
		for (int i=0;i<n;i++) {
			TreeNode child = root.child(i);
			TreeNode tn = getNodeByAttribute(child, attrName, attrValue);
			if (tn!=null) return tn;
		}
		return null;
	}
	
	/**
	 * @return 计算出该节点的层码
	 */
	public static LayerCode calcLayerCode(TreeNode tn) {
		// The root has no code and gets null; a direct child of the root at index 2 gets code 3,
		// and that node's second child gets 3.2.
		if (tn==null) return null;
		TreeNode par = tn.getParent();
		if (par==null) return null;
		LayerCode lc = calcLayerCode(par);
		if (lc==null) return new LayerCode(String.valueOf(tn.childIndex()+1));
		else return lc.getSubCode(String.valueOf(tn.childIndex()+1));
	}
	
	/**
	 * @return 根据层码找到指定节点
	 */
	public static TreeNode getNodeByLc(TreeNode root, LayerCode lc) {
		// A null code means the root itself; any segment outside 1..childCount yields null instead
		// of an exception.
		if (root==null) return null;
		if (lc==null) return root;
		TreeNode tn = root;
		String code = lc.getCode();
		int n = lc.getLevel();
		int pos = 0;
		for (int i = 0; i<n; i++) {
			int nextPos = code.indexOf(lc.getSeparator(), pos);
			String part;
			if (nextPos<0) part = code.substring(pos);
			else part = code.substring(pos,nextPos);
			int idx = Integer.parseInt(part);
			--idx; //1base 转化为0base
			if (idx<0 || idx>=tn.getChildCount()) return null;
			tn = tn.child(idx);
			pos = nextPos+1;
		}
		return tn;
	}
	
	/**
	 * Only direct children are rewritten; grandchildren keep their values.
	 */
	public static void stripChildValues(TreeNode tn) {
		int n = tn.getChildCount();
		for (int i=0;i<n;i++) {
			TreeNode child = tn.child(i);
			child.setValue(child.stripedStringValue());
		}
	}
	
	public static List getChildValues(TreeNode tn) {
		return TreeNodeUtils.getNodeValues(tn.children());
	}
	
	public static List getChildStripedStringValues(TreeNode tn) {
		return TreeNodeUtils.getNodeStripedStringValues(tn.children());
	}
	
	public static List getChildAttributes(TreeNode tn, String attrName) {
		return TreeNodeUtils.getNodeAttributes(tn.children(), attrName);
	}
	
	public static List getChildSubValues(TreeNode tn, String subName) {
		return TreeNodeUtils.getNodeSubValues(tn.children(), subName);
	}
	
	/**
	 * Each of these list helpers returns null for a null list and otherwise one entry per node in
	 * the same order; getNodeSubValues puts null where a node lacks the named child.
	 */
	public static List getNodeValues(List nodes) {
		if (nodes==null) return null;
		int n = nodes.size();
		List ret = new ArrayList(n);
		for (int i=0;i<n;i++) {
			TreeNode child = (TreeNode) nodes.get(i);
			ret.add(child.objectValue());
		}
		return ret;
	}
	
	public static List getNodeStripedStringValues(List nodes) {
		if (nodes==null) return null;
		int n = nodes.size();
		List ret = new ArrayList(n);
		for (int i=0;i<n;i++) {
			TreeNode child = (TreeNode) nodes.get(i);
			ret.add(child.stripedStringValue());
		}
		return ret;
	}
	
	public static List getNodeAttributes(List nodes, String attrName) {
		if (nodes==null) return null;
		int n = nodes.size();
		List ret = new ArrayList(n);
		for (int i=0;i<n;i++) {
			TreeNode child = (TreeNode) nodes.get(i);
			ret.add(child.getAttribute(attrName));
		}
		return ret;
	}
	
	public static List getNodeSubValues(List nodes, String subName) {
		if (nodes==null) return null;
		int n = nodes.size();
		List ret = new ArrayList(n);
		for (int i=0;i<n;i++) {
			TreeNode child = (TreeNode) nodes.get(i);
			TreeNode sub = child.child(subName);
			ret.add(sub==null ? null : sub.objectValue());
		}
		return ret;
	}
	
	public static void setInnerXml(TreeNode node, String innerXml) {
		node.clearChildren();
		// Existing children are dropped in both branches. Null or text without '<' becomes the
		// plain value; otherwise the fragment is wrapped in a dummy root element so mixed text and
		// several top-level elements parse as one document, and copies of the wrapper's children
		// become the node's children.
		if (innerXml==null || innerXml.indexOf('<')<0) {
			node.setValue(innerXml);
		}
		else {
			node.setValue(null);
			String xml = new StringBuffer("<").append("_").append(">").append(innerXml).append("</").append("_").append(">").toString();
			TreeNode xmlNode = DomToTree.getInstance().allowText(true).transform(xml);
			node.appendChildren(xmlNode.cloneChildren());
		}
	}
	
	/**
	 * Self-check: builds a tree from XML, confirms calcLayerCode and getNodeByLc lead back to the
	 * same node, then moves the node at 2.2 to 4.2.2 and dumps the result.
	 */
	public static void main(String[] args)
	
	{
		TreeNode node = TreeNode.make("a");
		node.setAttribute("attr", "value");
		setInnerXml(node, "xxx");
		node.dump();
		setInnerXml(node, "ss<sub>tt<t/></sub>sss<ok>sss<inner><v/></inner></ok> sdf");
		node.dump();
		TreeNode tn = node.child("ok").child("inner");
		LayerCode lc = calcLayerCode(tn);
		TreeNode tn2 = getNodeByLc(node,lc);
		Debug.trace(lc);
		Debug.check(tn==tn2);
		move(node, new LayerCode("2.2"), new LayerCode("4.2.2"));
		node.dump();
	}
}
