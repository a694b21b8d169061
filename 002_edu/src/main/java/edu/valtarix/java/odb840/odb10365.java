package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;
import edu.valtarix.model.data.odb7753;
import edu.valtarix.model.data.util.DataAccessor;

import java.util.Map;

/**
 * A member suffix, parent.name or parent.{expr}. A null parent value or a null name gives null. On
 * an odb7753, such as a tree model, the name reads the child of that key; on anything else it
 * reads the property through DataAccessor.getProperty.
 */
public class odb10365 implements Expression, odb7775
{
    Expression parent;
    Expression key;

    public odb10365(Expression parent, Expression key)
    {
        Debug.check(parent);
        Debug.check(key);
        this.parent = parent;
        this.key = key;
    }

    public Object clone()
    {
        return new odb10365((Expression) parent.clone(), (Expression) key
                .clone());
    }

    public String toString()
    {
        return super.toString() + ':' + getText();
    }

    public String getText()
    {
        return parent.getText() + "." + key.getText();
    }

    public String toCode(Map vars)
    {
        return "(new odb10365(" + parent.toCode(vars) + "," + key.toCode(vars)
                + "))";
    }

    public Object evaluate(Map context)
    {
        Object target = parent.evaluate(context);
        if (target == null)
        {
            return null;
        }
        Object name = key.evaluate(context);
        if (name == null)
        {
            return null;
        }
        if (target instanceof odb7753)
        {
            return ((odb7753) target).odb7754(name);
        }
        return DataAccessor.getProperty(target, name.toString(), false);
    }
}
