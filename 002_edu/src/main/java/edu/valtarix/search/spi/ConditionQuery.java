/*
 * Holds the condition tree for a query, which the subclass FieldQuery extends with a field list.
 * The condition can be given to the constructor, replaced later through setCondition, or left
 * unset and created empty on demand.
 */
package edu.valtarix.search.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.IConditionQuery;
import edu.valtarix.search.QueryConstants;

public class ConditionQuery implements IConditionQuery, QueryConstants
{
    protected TreeNode condition;

    public ConditionQuery(TreeNode condition)
    {
        Debug.check(condition);
        this.condition = condition;
    }

    protected ConditionQuery()
    {
    }

    /**
     * When no condition was set, as after the protected constructor, an empty node named condition
     * is made on first call and kept, so later calls share the same tree.
     */
    public TreeNode getCondition()
    {
        if (condition == null)
        {
            condition = TreeNode.make("condition");
        }
        return condition;
    }

    public void setCondition(TreeNode condition)
    {
        Debug.check(condition);
        this.condition = condition;
    }
}
