package edu.valtarix.web.html;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.XmlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *   <tr>
 * 	<td>Weight</td>
 * 	<td>Height</td>
 * </tr>
 * <tr>
 * 	<td colspan="2">0.5</td>
 * </tr>
 * <tr>
 * 	<td>2.3</td>
 * 	<td>100</td>
 * </tr>
 */
public class HtmlTableBuilder {
	static final String ATTR_HEIGHT = "odb3789";
	static final String ATTR_WIDTH = "odb3791"; //in number of cells; e.g. width=2

	static final String VALUE = "value";
    boolean includeRoot;
    
    protected HtmlTableBuilder(boolean includeRoot) {
    	this.includeRoot = includeRoot;
    }

    public static HtmlTableBuilder getInstance() {
    	return getInstance(false);
    }
    
    public static HtmlTableBuilder getInstance(boolean includeRoot) {
        return new HtmlTableBuilder(includeRoot);
    }

    /**
     * Runs in this order because computeHeight stretches heights first and assignWidths needs the
     * total width from computeWidth. The computed sizes are stored as node attributes, so the tree
     * passed in is changed.
     */
    static void layout(TreeNode node) {
        computeHeight(node, 0);
        final int totalWidth = computeWidth(node); //root has width, e.g. total width here
        assignWidths(node, 0, totalWidth);
    }

    /**
	 * Compute the total width of a subtree: the node's own width plus
	 * the max width of its children.
	 **/
	static int computeWidth(TreeNode node) {
		int width = node.attribute(ATTR_WIDTH).intValue(1);
		if (!node.hasChild())
			return width;
		final int n = node.getChildCount();
		final int width0 = width;
		for (int i = 0; i < n; ++i) {
			final int w = computeWidth(node.child(i));
			if (width < w + width0)
				width = w + width0;
		}
		return width;
	}

	/**
	 * Compute height of nodes.
	 * We just stretch parents to be equal height with its children's total.
	 **/
	static int computeHeight(TreeNode node, int minHeight) {
		int height = node.attribute(ATTR_HEIGHT).intValue(1);
		if (height < minHeight) {
			height = minHeight;
			node.setAttribute(ATTR_HEIGHT, new Integer(height));
		}
		if (!node.hasChild())
			return height;
		int childSum = 0, i;
		//such algorithm will assign at least the remain height to the last one
		final int n = node.getChildCount();
		for (i = 0; i < n - 1; ++i)
			childSum += computeHeight(node.child(i), 0);
		if (i == n - 1) //prevent n == 0
			childSum += computeHeight(node.child(i), height - childSum);
		if (height == childSum)
			return height;
		if (height < childSum) {
			height = childSum;
			node.setAttribute(ATTR_HEIGHT, new Integer(height));
		} else {
			// Unreachable, because the last child is raised to at least height - childSum, so
			// childSum never ends below height.
			Debug.check(false);
		}
		return height;				
	}
    
	/**
	 * Leaves are widened to reach the right edge. The offset is the sum of the widths of their
	 * ancestors. For example, with a total of 4, a leaf at offset 1 becomes 3 wide.
	 */
	static void assignWidths(TreeNode node, int offset, int totalWidth) {
		int width = node.attribute(ATTR_WIDTH).intValue(1);
		if (!node.hasChild()) {
			int leafWidth = totalWidth - offset;
			if (leafWidth != width) {
				width = leafWidth;
				node.setAttribute(ATTR_WIDTH, new Integer(width));
			}
			return;
		}
		offset += width; //start from outer most node to innermost
		final int n = node.getChildCount();
		for (int i = 0; i < n; ++i) {
			TreeNode child = node.child(i);
			assignWidths(child, offset, totalWidth);
		}
	}	
		
	static void appendCell(StringBuffer out, TreeNode node) {
		String value = node.attribute(VALUE).stringValue("");
		out.append("<td ");
		Iterator it = node.attributes().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			String key = (String)entry.getKey();
			if (key.equals(VALUE))
				continue;
			Object v = entry.getValue();
			// Attributes with null values are left out of the cell.
			if (v != null)
				out.append(key).append("=\"").append(XmlUtils.encodeXml(v.toString())).append("\" ");
		}
		out.append(">").append(XmlUtils.encodeXml(value)).append("</td>");
	}

	//compute table size according to node attributes
	public String toHtml(TreeNode node) {
	    HtmlTableBuilder.layout(node);
        StringBuffer out = new StringBuffer();
        List rows = new ArrayList();
        int level = 0;
        if (includeRoot)
        	rows.add(node);
        else {
        	// With the root skipped, its children form the first row, at level 1.
        	level = 1;
        	rows.addAll(node.children());
        }
		appendRows(out, rows, level);
		return out.toString();
	}

	void appendRowAttributes(StringBuffer out, int level) {
	}

	/**
	 * Emits the tree breadth first, one level per call. An empty list ends the recursion.
	 */
	void appendRows(StringBuffer out, List rows, int level) {
		//each row is a <tr> holding all nodes of one tree level
		if (rows.size() <= 0) 
			return;
		out.append("\r\n").append("<tr ");
		appendRowAttributes(out, level);
		out.append(">");
		
		List nextRows = new ArrayList();
		final int n = rows.size();
		for (int i = 0; i < n; ++i) {
			TreeNode node = TreeNode.toNode(rows.get(i));
			appendCell(out, node);
			if (node.hasChild())
				nextRows.addAll(node.children());
		}
		out.append("</tr>");
		appendRows(out, nextRows, level + 1);
	}
}
