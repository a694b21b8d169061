/*
 * Adds a field list and a distinct flag to ConditionQuery's condition tree. The constructors
 * differ only in whether fields and condition are set at once or left for later.
 */
package edu.valtarix.search.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.IFieldQuery;

import java.util.List;

public class FieldQuery extends ConditionQuery implements IFieldQuery
{
    protected List fields;
    /**
     * Nothing in this class assigns distinct, so onlyQueryDistinct returns false unless a subclass
     * changes the field.
     */
    protected boolean distinct = false;

    public FieldQuery(List fields, TreeNode condition)
    {
        super(condition);
        setFields(fields);
    }

    public FieldQuery(List fields)
    {
        setFields(fields);
    }

    /**
     * Leaves fields null; getCondition still creates an empty condition on demand.
     */
    public  FieldQuery()
    {

    }
	
    public boolean onlyQueryDistinct()
	{
		return distinct;
	}
	
    public List getFields()
    {
        return fields;
    }

    public void setFields(List fields)
    {
        Debug.check(fields);
        this.fields = fields;
    }
}
