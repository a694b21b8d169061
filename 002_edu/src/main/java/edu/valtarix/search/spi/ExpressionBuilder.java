/*
 * Turns a condition tree into a nested odb6131 expression. build hands the root to buildAnd, and
 * buildNode then dispatches on each node's name, recursing through and, or and not nodes down to
 * comparison leaves. Each leaf pairs a name expression and a value expression with a comparator. A
 * group whose children all build to null itself yields null, so empty branches drop out instead of
 * producing empty composites.
 */
package edu.valtarix.search.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb6721.core.comparator.odb6722;
import edu.valtarix.java.odb6721.core.comparator.odb6723;
import edu.valtarix.java.odb6721.core.comparator.odb6724;
import edu.valtarix.java.odb6721.core.comparator.odb6725;
import edu.valtarix.java.odb6721.core.comparator.odb6726;
import edu.valtarix.java.odb6721.core.comparator.odb6727;
import edu.valtarix.java.odb6721.core.composite.odb4254;
import edu.valtarix.java.odb6721.core.composite.odb4946;
import edu.valtarix.java.odb6721.core.composite.odb6728;
import edu.valtarix.java.odb6721.odb6131;
import edu.valtarix.java.odb6721.spi.odb6729;
import edu.valtarix.java.odb840.odb6719;
import edu.valtarix.java.odb840.odb6720;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb881.spi.odb883;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.QueryConstants;

public class ExpressionBuilder implements QueryConstants
{
    public ExpressionBuilder()
    {
    }

    /**
     * The root node's own name is never examined; only its children are built, into the odb4946
     * composite. A root with no children, or whose children all build to null, yields null.
     */
    public odb6131 build(TreeNode node)
    {      
        return buildAnd(node);
    }

    odb6131 buildAnd(TreeNode node)
    {
        // Zero children returns null at once, so no empty composite is created.
        int n = node.getChildCount();
        if(n <= 0)
            return null;
        odb4946 andPt = new odb4946();
        for (int i = 0; i < n; i++)
        {
            // Children that build to null are skipped; for example, children eq and an empty or
            // give a composite holding only the eq part.
            odb6131 pt = buildNode(node.child(i));
            if(pt != null){
                andPt.odb6735(pt);
            }
        }
        // If every child was skipped, the composite is dropped and null propagates up to the
        // parent.
        if(andPt.size() <= 0)
            return null;
        else
            return andPt;
    }

    /**
     * Same shape as buildAnd, but children are collected into the odb6728 composite; an or node
     * with no usable child yields null.
     */
    odb6131 buildOr(TreeNode node)
    {
        int n = node.getChildCount();
        if(n <= 0)
            return null;

        odb6728 orPt = new odb6728();
        for (int i = 0; i < n; i++)
        {
            odb6131 pt = buildNode(node.child(i));
            if(pt != null){
                orPt.odb6735(pt);
            }
        }
        if(orPt.size() <= 0)
            return null;
        else
			return orPt;
    }

    odb6131 buildNot(TreeNode node)
    {
        int n = node.getChildCount();
        if(n <= 0)
            return null;

        // A not node takes exactly one child: none yields null above, while two or more raise
        // query.CAN_err_not_op_only_allow_one_child.
        if(n > 1){
            throw Exceptions.code("query.CAN_err_not_op_only_allow_one_child").param(node);
        }

        TreeNode child = node.child(0);
        odb6131 pt = buildNode(child);
        // If the single child builds to null, the not node is dropped too rather than wrapping
        // nothing.
        if(pt == null){
            return null;
        }
        return new odb4254(pt);
    }

    /**
     * Dispatch is by exact, case-sensitive node name. Any name other than and, or, not, lt, le,
     * eq, ne, ge or gt raises query.CAN_err_unknown_op, so in, like and between are not accepted
     * by this builder.
     */
    odb6131 buildNode(TreeNode node)
    {
        String op = node.getName();
        if(op.equals("and")){
            return buildAnd(node);
        }
        else if(op.equals("or")){
            return buildOr(node);
        }
        else if(op.equals("not")){
            return buildNot(node);
        }
        else if(op.equals("lt")){
            return buildLt(node);
        }
        else if(op.equals("le")){
            return buildLe(node);
        }
        else if(op.equals("eq")){
            return buildEq(node);
        }
        else if(op.equals("ne")){
            return buildNe(node);
        }
        else if(op.equals("ge")){
            return buildGe(node);
        }
        else if(op.equals("gt")){
            return buildGt(node);
        }
        else{
            throw Exceptions.code("query.CAN_err_unknown_op").param(node);
        }
    }

    /**
     * Prefers an expression read from the child named expr. Only when that gives null does it fall
     * back to the stripped name attribute, wrapped in odb6720. If both are missing it raises
     * query.CAN_err_lt_op_no_name_arg for every operator.
     */
    odb841 buildNameExpr(TreeNode node)
    {
        odb841 expr = odb883
                .odb6747(node, "expr");
        if (expr != null)
        {
            return expr;
        }
        String nameVal = node.attribute("name").stripedStringValue();
        if (nameVal == null)
        {
            throw Exceptions.code("query.CAN_err_lt_op_no_name_arg").param(node);
        }
        return new odb6720(nameVal);
    }

    /**
     * Reads the value expression from value; when that gives null, the shared odb6719.odb1215 is
     * used, so a leaf never fails for lack of a value.
     */
    odb841 buildValueExpr(TreeNode node)
    {
        odb841 expr = odb883
                .odb6749(node, "value");
        if(expr == null)
        {
            expr = odb6719.odb1215;
        }
        return expr;
    }

    /**
     * Every comparison builder below has this form: the name expression, then the value
     * expression, then a comparator from odb2810() of a class chosen per operator, which is
     * odb6725 here.
     */
    odb6131 buildLt(TreeNode node)
    {
        odb841 nameNode = buildNameExpr(node);
        odb841 valueNode = buildValueExpr(node);
        return new odb6729(
               nameNode,
               valueNode,
               odb6725.odb2810());
    }


     odb6131 buildLe(TreeNode node)
    {
        odb841 nameNode = buildNameExpr(node);
        odb841 valueNode = buildValueExpr(node);
        return new odb6729(
               nameNode,
               valueNode,
               odb6726.odb2810());
    } 
    
    /**
     * eq takes its comparator from odb6722 and ne from odb6727; only the comparator class differs
     * between these builders.
     */
    odb6131 buildEq(TreeNode node)
    {
        odb841 nameNode = buildNameExpr(node);
        odb841 valueNode = buildValueExpr(node);
        return new odb6729(
               nameNode,
               valueNode,
               odb6722.odb2810());
    } 
    
    odb6131 buildNe(TreeNode node)
    {
        odb841 nameNode = buildNameExpr(node);
        odb841 valueNode = buildValueExpr(node);
        return new odb6729(
               nameNode,
               valueNode,
               odb6727.odb2810());
    } 
    
    odb6131 buildGt(TreeNode node)
    {
        odb841 nameNode = buildNameExpr(node);
        odb841 valueNode = buildValueExpr(node);
        return new odb6729(
               nameNode,
               valueNode,
               odb6723.odb2810());
    } 
    
    odb6131 buildGe(TreeNode node)
    {
        odb841 nameNode = buildNameExpr(node);
        odb841 valueNode = buildValueExpr(node);
        return new odb6729(
               nameNode,
               valueNode,
               odb6724.odb2810());
    } 
    
}
