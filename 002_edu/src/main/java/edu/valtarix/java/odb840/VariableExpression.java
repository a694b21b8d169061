/*
 * Names a variable whose value is looked up in a context map each time evaluate runs, through
 * getToken.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;
import edu.valtarix.java.IReference;
import edu.valtarix.java.ObjectResolver;
import edu.valtarix.model.data.util.odb2523;
import edu.valtarix.util.StringUtils;

import java.util.Map;

public class VariableExpression implements Expression, odb7775
{
    private static final long serialVersionUID = 4974430375006077819L;

    String name;

    public VariableExpression(String name)
    {
        Debug.check(name);
        this.name = name;
    }

    @Override
    public Object clone()
    {
        return new VariableExpression(name);
    }

    @Override
    public String toString()
    {
        return super.toString() + ':' + getText();
    }

    public String getText()
    {
        return name;
    }

    public String toCode(Map vars)
    {
        return "(new VariableExpression(" + StringUtils.escape(name) + "))";
    }

    public Object evaluate(Map context)
    {
        return getToken(name, context);
    }

    public String getToken()
    {
        return name;
    }

    public static Object getToken(String name, Map context)
    {
        // "$thisContext" yields the context map itself rather than an entry in it.
        if (Expression.SYS_VAR_THIS_CONTEXT.equals(name))
            return context;
        Object obj = context.get(name);
        // Lookup order is the context, then the map stored under "$transientVars", then
        // ObjectResolver.resolve, then the named property of the object stored under thisObj. Each
        // later source is tried only when the earlier one returned null and, for the two maps, did
        // not contain the key, so a key explicitly mapped to null stops the search.
        if (obj == null && !context.containsKey(name))
        {
            Map transVars = (Map) context
                    .get(Expression.SYS_VAR_TRANSIENT_VARS);
            if (transVars != null)
            {
                obj = transVars.get(name);
            }
            if (obj == null
                    && (transVars == null || !transVars.containsKey(name)))
            {
                obj = ObjectResolver.resolve(name);
                if (obj == null)
                {
                    Object holder = context
                            .get(Expression.SYS_VAR_THIS_OBJ);
                    if (holder != null)
                    {
                        obj = odb2523
                                .getProperty(holder, name, true);
                    }
                }
            }
        }
        // An IReference result is unwrapped one level, whichever source supplied it.
        if (obj instanceof IReference)
        {
            obj = ((IReference) obj).getValue();
        }
        return obj;
    }

}
