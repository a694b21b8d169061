/*
 * Evaluates parent[key]. The parent is evaluated first, and the key only when the parent value is
 * not null; a null from either ends the read with null. getText, toCode and clone each rebuild the
 * same two-part shape.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;
import edu.valtarix.model.data.odb6192;
import edu.valtarix.model.data.util.DataAccessor;

import java.util.Map;

/**
 * An index suffix, parent[key]. A null parent value or a null key gives null. A number on an
 * odb6192 reads that position; everything else goes through DataAccessor.getIndexed.
 */
public class odb10364 implements Expression, odb7775
{
    Expression parent;
    Expression key;

    public odb10364(Expression parent, Expression key)
    {
        Debug.check(parent);
        Debug.check(key);
        this.parent = parent;
        this.key = key;
    }

    public Object clone()
    {
        return new odb10364((Expression) parent.clone(), (Expression) key
                .clone());
    }

    public String toString()
    {
        return super.toString() + ':' + getText();
    }

    public String getText()
    {
        return parent.getText() + "[" + key.getText() + "]";
    }

    public String toCode(Map vars)
    {
        // The generated source names the class by its simple name and embeds each part's own code.
        return "(new odb10364(" + parent.toCode(vars) + "," + key.toCode(vars)
                + "))";
    }

    public Object evaluate(Map context)
    {
        Object target = parent.evaluate(context);
        if (target == null)
        {
            return null;
        }
        Object index = key.evaluate(context);
        if (index == null)
        {
            return null;
        }
        // A Number index on an odb6192 is truncated by intValue, so 2.7 reads position 2. A
        // numeric key on any other target, or a non-numeric key on an odb6192, goes to
        // DataAccessor.getIndexed.
        if (index instanceof Number && target instanceof odb6192)
        {
            return ((odb6192) target).odb6198(((Number) index).intValue());
        }
        return DataAccessor.getIndexed(target, index);
    }
}
