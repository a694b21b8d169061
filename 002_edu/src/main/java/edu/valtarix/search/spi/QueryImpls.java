/*
 * Writes a select statement into an SqlBuilder from a field list and a condition tree. queryToSql
 * has fieldToSql write the select list, adds the from table, then has conditionToSql append where,
 * group by and order by before builder.end() returns the SQL. The where clause comes from
 * appendCondition, which recurses through and, or, not, where and filter groups and passes every
 * other node to appendLeaf. writesNothing and writesAfter look ahead through the tree, so empty
 * groups emit nothing and joining words appear only between parts that write output.
 */
package edu.valtarix.search.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.db.util.SQLs;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.CategoryName;
import edu.valtarix.search.QueryConstants;
import edu.valtarix.text.ITextFormula;
import edu.valtarix.util.StringUtils;

import java.util.Collection;
import java.util.List;

public class QueryImpls implements QueryConstants
{
    /**
     * All steps append to the same builder, so this call order fixes the clause order of the
     * output. A null condition still gives a select with no where, group by or order by.
     */
    public static SQL queryToSql(
            SqlBuilder   builder,
            boolean      distinct,
            List         fields,
            TreeNode     condition,
            String       tableName
    )
    {
        Debug.check(builder);
        fieldToSql(builder, distinct, fields);
        builder.from().table(tableName);
        conditionToSql(builder, condition);
        return builder.end();		
    }
	
    public static void fieldToSql(
            SqlBuilder   builder, 
            boolean      distinct,
            List         fields
    )
    {
        Debug.check(builder);
        // select() is issued before the empty check, so with no fields the builder already holds
        // the select when the exception is thrown.
        builder.select();
        if (fields == null || fields.size() == 0)
        {
            throw Exceptions.code("query.CAN_err_no_fields_specified");
        }
        if (distinct)
        {
            builder.distinct();
        }
        int count = fields.size();
        for (int i = 0; i < count; i++)
        {
            // Each element is written according to its type. A CategoryName becomes a
            // category-qualified field. An ITextFormula becomes its raw text with its own params
            // and an optional alias. Anything else goes through toString, so a null element fails
            // with a NullPointerException.
            Object o = fields.get(i);
            if (o instanceof CategoryName)
            {
                CategoryName categoryName = (CategoryName) o;
                builder.field(
                        categoryName.getCategoryName(), 
                        categoryName.getName()
                );
            }
            else if (o instanceof ITextFormula)
            {
                ITextFormula formula = (ITextFormula) o;
                String name = formula.getName();
                builder.sqlp(formula.getText(), formula.getParams());
                // Only a formula with a non-null name gets an alias through as.
                if (name != null)
                {
                    builder.as().sql(name);
                }
            }
            else
            {
                String field = o.toString();
                builder.field(field);
            }
            // Commas go only between fields: with three fields they follow indexes 0 and 1, never
            // the last.
            if (i != count - 1)
            {
                builder.comma();
            }
        }
    }
	
    /**
     * where, group by and order by are written in that order to match the clause order of a
     * select. Each of the three returns early on a null tree, so a null condition adds nothing.
     */
    public static void conditionToSql(
            SqlBuilder   builder,
            TreeNode     n
    )
    {
        buildWhere(builder, n);
        buildGroupBy(builder, n);
        buildOrderBy(builder, n);
    }

    public static void buildWhere(SqlBuilder builder, TreeNode n)
    {
        if (n == null)
        {
            return;
        }
        TreeNode where = n.child("where");
        // An empty where, or one holding only empty groups, returns before builder.where(), so no
        // WHERE keyword is written without a condition.
        if (writesNothing(where))
        {
            return ;
        }
        builder.where();
        int count = where.getChildCount();
        // Top-level children are joined with and. Example: for children eq, an empty and, and lt,
        // writesAfter skips the empty and but finds lt after eq, so one and is written; nothing
        // follows lt, so no and is written after it.
        for (int i = 0; i < count; i++)
        {
            TreeNode child = where.child(i);
            if (appendCondition(builder, child))
            {
                if (writesAfter(where, i))
                    builder.and();
            }
        }
    }

    /**
     * Writes one condition subtree without a WHERE keyword, for callers that place it themselves;
     * whether anything was written is discarded.
     */
    public static void buildQueryCondition(SqlBuilder builder, TreeNode n)
    {
        appendCondition(builder, n);
    }
	
    /**
     * Returns false only for a group that writes nothing, which tells the parent not to add a
     * joining word. Leaf nodes always return true, unless appendLeaf throws.
     */
    static boolean appendCondition(SqlBuilder  builder, TreeNode  n)
    {
        String op = n.getName();
        // a filter node joins its children like an or node
        if (op.equals("filter"))
        {
            op = "or";
        }
        // A nested where node is treated like and: its children are bracketed and joined with and.
        if (op.equals("and") || op.equals("where"))
        {
            int count = n.getChildCount();
            if (writesNothing(n))
            {
                return false;
            }
            // The brackets keep the group together inside whatever word joins it in the parent.
            builder.lb();
            for (int i = 0; i < count; i++)
            {
                TreeNode child = n.child(i);
                if (appendCondition(builder, child))
                {
                    if(writesAfter(n, i))
                    {
                        builder.and();
                    }
                }
            }
            builder.rb();
            return true;	
        }
        else if (op.equals("or"))
        {
            int count = n.getChildCount();
            if (writesNothing(n))
            {
                return false;
            }
            builder.lb();
            for (int i = 0; i < count; i++)
            {
                TreeNode child = n.child(i);
                if (appendCondition(builder, child))
                {
                    if(writesAfter(n, i))
                    {
                        builder.or();
                    }
                }
            }
            builder.rb();
            return true;			
        }
        else if (op.equals("not"))
        {
            int count = n.getChildCount();
            if (writesNothing(n))
            {
                return false;
            }
            // A not group writes not before the opening bracket and joins several children with or
            // inside it.
            builder.not().lb();
            for (int i = 0; i < count; i++)
            {
                TreeNode child = n.child(i);
                if (appendCondition(builder, child))
                {
                    if(writesAfter(n, i))
                    {
                        builder.or();
                    }
                }
            }
            builder.rb();			
            return true;			
        }
        else
        {
            // Any other name is treated as a leaf; appendLeaf throws for names it does not know.
            appendLeaf(builder, n);
            return true;
        }
    }
	
    /**
     * Whether the node is a group (and, or, not, where, filter) with nothing below it to write.
     */
    static boolean writesNothing(TreeNode n)
    {
        String op = n.getName();
        // A non-group node counts as writing, so one leaf makes all of its ancestor groups
        // non-empty. A group with zero children counts as empty.
        if (!(op.equals("and") || op.equals("or") || op.equals("not") || op.equals("where") || op.equals("filter")))
        {
            return false;
        }
        for (int i = 0, count = n.getChildCount(); i < count; i++)
        {
            if (!writesNothing(n.child(i)))
                return false;
        }
        return true;
    }

    /**
     * Whether a child after child i writes something, so that a joining word follows child i.
     */
    static boolean writesAfter(TreeNode n, int i)
    {
        // Example: for children eq, or() and and() with i = 0, both later children are empty
        // groups, so this returns false and no joining word follows eq.
        for (int j = i + 1, count = n.getChildCount(); j < count; j++)
        {
            if (!writesNothing(n.child(j)))
                return true;
        }
        return false;
    }

    /**
     * Each leaf reads the category, name and value attributes; category and name qualify the field
     * and value is the operand, except between, which reads lowValue and highValue.
     */
    static void appendLeaf(SqlBuilder builder, TreeNode n)
    {
        String op = n.getName();
        String classShortName = n.attribute("category").stringValue();
        String slot = n.attribute("name").stringValue();
        Object arg = n.getAttribute("value");
        if (op.equals("eq")) 
        {
            builder.eqex(classShortName, slot, arg);
        }
        else if (op.equals("ne"))
        {
            // ne has no dedicated builder call here and is written as the field, the text <>, then
            // q(arg).
            builder.field(classShortName, slot).sql(" <> ").q(arg);				
        }
        else if (op.equals("lt")) 
        {
            builder.lt(classShortName, slot, arg);
        }
        else if (op.equals("le")) 
        {
            builder.le(classShortName, slot, arg);
        }
        else if (op.equals("gt")) 
        {
            builder.gt(classShortName, slot, arg);
        }
        else if ( op.equals("ge") )  
        {
            builder.ge(classShortName, slot, arg);
        }
        else if ( op.equals("like") ) 
        {
            // like casts the value to String, so a non-string value raises ClassCastException.
            builder.like(classShortName, slot, (String)arg);
        }       
        else if (op.equals("in"))
        {
            // in picks its form from the value's type. A null value, an empty array or an empty
            // collection write builder.nonsense() instead of an empty IN list. Arrays and
            // collections are passed through. A string is split on commas with stripedSplit. Any
            // other object becomes a single q(arg) operand.
            if (arg == null)
            {
                builder.nonsense();
            }
            else if (arg instanceof Object[])
            {
                Object[] r = (Object[]) arg;
                if (r.length == 0)
                {
                    builder.nonsense();
                }
                else
                {
                    builder.in(classShortName, slot, r);
                }
            }
            else if (arg instanceof Collection)
            {
                Collection c = (Collection) arg;
                if (c.isEmpty())
                {
                    builder.nonsense();
                }
                else
                {
                    builder.in(classShortName, slot, c);					
                }
            }
            else if (arg instanceof String)
            {
                String s = arg.toString();
                List ids = StringUtils.stripedSplit(s, ',');
                // A null result from the split is handled like an empty list.
                if (ids == null)
                {
                    builder.nonsense();
                }
                else
                {
                    builder.in(classShortName, slot, ids);
                }
            }
            else
            {
                builder.field(classShortName, slot).in().q(arg);
            }
        }
        else if (op.equals("between"))
        {
            // between is tested before the null-value check below, so it needs no value attribute;
            // the low bound is passed before the high one.
            Object argHigh = n.getAttribute("highValue");
            Object argLow = n.getAttribute("lowValue");
            builder.between(classShortName, slot, argLow, argHigh);
        }
        // the remaining operators need a value
        else if (arg == null)
        {
            builder.nonsense();
        }
        else if ( op.equals("cascade-include") )
        {
            // The single-code hierarchy operators convert the value with LayerCode.valueOf and
            // pass field and code to the SQLs helper of the same name.
            LayerCode qCode = LayerCode.valueOf(arg);
            SQLs.cascade_include(builder, classShortName, slot, qCode);
        }
        else if ( op.equals("cascade-include-child") )
        {
            LayerCode qCode = LayerCode.valueOf(arg);
            SQLs.cascade_include_child(builder, classShortName, slot, qCode);
        }
        else if ( op.equals("cascade-includes") )
        {
            // The plural operators take several codes through toLayerCodeList.
            List qCodes = toLayerCodeList(arg);
            SQLs.cascade_includes(builder, classShortName, slot, qCodes);
        }
        else if ( op.equals("include_direct_sub") )
        {
            String levelName = n.attribute("levelName").stripedStringValue();
            LayerCode qCode = LayerCode.valueOf(arg);
            SQLs.include_direct_sub(builder, classShortName, slot, qCode, levelName);
        } 
        else if ( op.equals("include_self_and_direct_sub") )
        {
            String levelName = n.attribute("levelName").stripedStringValue();
            LayerCode qCode = LayerCode.valueOf(arg);
            SQLs.include_self_and_direct_sub(builder, 
                    classShortName, slot, qCode, levelName);
        }
        else if ( op.equals("include_self_and_parent") )
        {
            String levelName = n.attribute("levelName").stripedStringValue();
            // The level-aware operators also read a stripped levelName, and rootLevel is read with
            // intValue(1).
            int root = n.attribute("rootLevel").intValue(1);
            LayerCode qCode = LayerCode.valueOf(arg);
            SQLs.include_self_and_parent(builder, classShortName, slot, 
                    qCode, levelName, root);
        }
        else if ( op.equals("include_parent_and_sub") )
        {
            String levelName = n.attribute("levelName").stripedStringValue();
            int root = n.attribute("rootLevel").intValue(1);            
            LayerCode qCode = LayerCode.valueOf(arg);
            SQLs.include_parent_and_sub(builder, classShortName, slot, 
                    qCode, levelName, root);
        }
        else if ( op.equals("includes_parent_and_sub") )
        {
            String levelName;
            levelName = n.attribute("levelName").stripedStringValue();
            int root = n.attribute("rootLevel").intValue(1);            
            List qCodes = toLayerCodeList(arg);
            SQLs.includes_parent_and_sub(builder, classShortName, slot, 
                    qCodes, levelName, root);
        }
        else if ( op.equals("expand") )
        {
            String levelName = n.attribute("levelName").stripedStringValue();
            int root = n.attribute("rootLevel").intValue(1);            
            LayerCode qCode = LayerCode.valueOf(arg);
            SQLs.expand(builder, classShortName, slot, 
                    qCode, levelName, root);
        }
        else if ( op.equals("expands") )
        {
            String levelName;
            levelName = n.attribute("levelName").stripedStringValue();
            int root = n.attribute("rootLevel").intValue(1);            
            List qCodes = toLayerCodeList(arg);
            SQLs.expands(builder, classShortName, slot, 
                    qCodes, levelName, root);
        }
        else if (op.equals("nonsense"))
        {
            builder.nonsense();
        }
        else
        {
            // Unknown leaf names raise query.CAN_err_unknown_op with the node as parameter.
            throw Exceptions.code("query.CAN_err_unknown_op").param(n);
        }
    }

    /**
     * A List is returned as it is, without converting its elements. Any other value is turned into
     * a string, split on commas and converted with LayerCode.toLayerCodes. Null stays null, though
     * appendLeaf has already sent null values to nonsense.
     */
    static List toLayerCodeList(Object arg)
    {
        if (arg == null)
        {
            return null;
        }
        if (arg instanceof List)
        {
            return (List)arg;
        }
        String s = arg.toString();
        List sCodes = StringUtils.stripedSplit(s, ',');
        return LayerCode.toLayerCodes(sCodes);
    }

    /**
     * Reads the fields child of the groupby node and writes each field's category and name in
     * order, separated by commas. With no field entries, no GROUP BY keyword is written.
     */
    public static void buildGroupBy(SqlBuilder builder, TreeNode condition)
    {
        if (condition == null)
        {
            return;
        }
        TreeNode groupby = condition.child("groupby");
        TreeNode fields = groupby.child("fields");
        if (!fields.hasChild())
        {
            return;
        }
        builder.groupby();
        int n = fields.getChildCount();
        for (int i = 0; i < n; i++)
        {
            TreeNode field = fields.child(i);
            String cat = field.attribute("category").stringValue();
            String name = field.attribute("name").stringValue();
            builder.field(cat, name);
            if (i != n - 1)
            {
                builder.comma();
            }
        }
    }

    public static void buildOrderBy(SqlBuilder builder, TreeNode condition)
    {
        if (condition == null)
        {
            return;
        }
        TreeNode orderby = condition.child("orderby");
        // Unlike group by, the orderby node itself is checked for children before its fields node
        // is read.
        if (!orderby.hasChild())
        {
            return;
        }
        TreeNode fields = orderby.child("fields");
        if (!fields.hasChild())
        {
            return;
        }
        builder.orderby();
        int n = fields.getChildCount();
        for (int i = 0; i < n; i++)
        {
            TreeNode field = fields.child(i);
            String cat = field.attribute("category").stringValue();
            String name = field.attribute("name").stringValue();
            // order is read with booleanValue(true) and passed to asc for each field.
            boolean order = field.attribute("order").booleanValue(true);
            builder.field(cat, name).asc(order);
            if (i != n - 1)
            {
                builder.comma();
            }
        }
    }

    /**
     * Returns null when there is no condition or when its where node has no children.
     */
    public static String getReadableCondition(TreeNode condition)
    {
        if (condition == null)
        {
            return null;
        }
        TreeNode where = condition.child("where");
        if (!where.hasChild())
        {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        return buffer.toString();
    }
}
