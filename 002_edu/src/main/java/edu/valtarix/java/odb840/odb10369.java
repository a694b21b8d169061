package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.ISerializable;
import edu.valtarix.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Compiles a tree node whose attribute and node values hold expression text, as
 * NodeExpressions.parseNodeExpr reads them, into one expression.
 */
public class odb10369
{
    /**
     * The expression gives the xml of a new tree of the same shape, with every value evaluated
     * against the context, as NodeExpressions.evaluateNodeExpr does.
     */
    public Expression odb731(TreeNode node)
    {
        return new NodeExpression(NodeExpressions.parseNodeExpr(node), false);
    }

    /**
     * The expression gives the list of the node's children, each a new tree with its values
     * evaluated against the context.
     */
    public Expression odb10370(TreeNode node)
    {
        return new NodeExpression(NodeExpressions.parseNodeExpr(node), true);
    }

    static class NodeExpression implements Expression, ISerializable
    {
        TreeNode node;
        boolean valuesOnly;

        NodeExpression(TreeNode node, boolean valuesOnly)
        {
            Debug.check(node);
            this.node = node;
            this.valuesOnly = valuesOnly;
        }

        /**
         * The parsed tree is never changed, so the expression is its own copy.
         */
        public Object clone()
        {
            return this;
        }

        public String getText()
        {
            return node.toString();
        }

        public String toCode(Map vars)
        {
            return "";
        }

        public Object evaluate(Map context)
        {
            TreeNode result = NodeExpressions.evaluateNodeExpr(node, context);
            if (!valuesOnly)
            {
                return result.toXml();
            }
            int n = result.getChildCount();
            List children = new ArrayList(n);
            for (int i = 0; i < n; i++)
            {
                children.add(result.child(i));
            }
            return children;
        }
    }
}
