/*
 * Converts tree nodes into expression form and evaluates them back to values. parseNodeExpr copies
 * a node tree, replacing each non-null attribute value and node value with the result of
 * odb3295.odb3361 on its text. evaluateNodeExpr walks such a tree against a context map: it
 * evaluates any Expression found in an attribute or value and copies other values as they are.
 * Both methods build fresh nodes with TreeNode.make, recurse into children only when supportChild
 * is true, and never write to the input node. compileNode and compileNodeValues pass the node to a
 * new odb10369.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.model.tree.TreeNode;

import java.util.Iterator;
import java.util.Map;

public class NodeExpressions
{
    public static Expression compileNode(TreeNode node)
    {
        return new odb10369().odb731(node);
    }

    public static Expression compileNodeValues(TreeNode node)
    {
        return new odb10369().odb10370(node);
    }

    public static TreeNode parseNodeExpr(TreeNode node)
    {
        TreeNode result = TreeNode.make(node.getName());
        Map resultAttsMap = result.getAttributes();
        Map attsMap = node.getAttributes();
        if (!attsMap.isEmpty())
        {
            for (Iterator iter = attsMap.entrySet().iterator(); iter
                    .hasNext();)
            {
                Map.Entry en = (Map.Entry) iter.next();
                Object val = en.getValue();
                // Null attribute values are left out of the copy rather than stored as null.
                if (val != null)
                {
                    val = odb3295.odb3361(val.toString());
                    resultAttsMap.put(en.getKey(), val);
                }
            }
        }
        Object val = node.objectValue();
        if (val != null)
        {
            // The node value goes through the same conversion; a null value leaves the new node's
            // value unset.
            val = odb3295.odb3361(val.toString());
            result.setValue(val);
        }
        if (node.supportChild())
        {
            int size = node.getChildCount();
            for (int i = 0; i < size; i++)
            {
                TreeNode childNode = node.child(i);
                result.appendChild(parseNodeExpr(childNode));
            }
            return result;
        } else
        {
            return result;
        }
    }

    public static TreeNode evaluateNodeExpr(TreeNode nodeExpr, Map context)
    {
        TreeNode result = TreeNode.make(nodeExpr.getName());
        Map resultAttsMap = result.getAttributes();
        Map attsMap = nodeExpr.getAttributes();
        if (!attsMap.isEmpty())
        {
            for (Iterator iter = attsMap.entrySet().iterator(); iter
                    .hasNext();)
            {
                Map.Entry en = (Map.Entry) iter.next();
                Object val = en.getValue();
                if (val instanceof Expression)
                {
                    val = ((Expression) val).evaluate(context);
                }
                // Unlike parseNodeExpr, null and non-expression attribute values are copied as
                // they are.
                resultAttsMap.put(en.getKey(), val);
            }
        }
        Object val = nodeExpr.objectValue();
        if (val instanceof Expression)
        {
            val = ((Expression) val).evaluate(context);
        }
        // setValue is called even when the value is null.
        result.setValue(val);
        if (nodeExpr.supportChild())
        {
            int size = nodeExpr.getChildCount();
            for (int i = 0; i < size; i++)
            {
                TreeNode childNode = nodeExpr.child(i);
                result.appendChild(evaluateNodeExpr(childNode, context));
            }
            return result;
        } else
        {
            return result;
        }
    }

}
