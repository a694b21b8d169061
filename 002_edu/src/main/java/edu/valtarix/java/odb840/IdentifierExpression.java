/*
 * Holds a fixed name token that evaluates to itself, whatever the context. getText gives the same
 * token, and toCode gives Java source that rebuilds the expression with the token escaped.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;
import edu.valtarix.util.StringUtils;

import java.util.Map;

/**
 * A plain name after '.', as in x.name or x.name(...): it evaluates to the name itself.
 */
public class IdentifierExpression implements Expression, odb7775
{
    String token;

    public IdentifierExpression(String token)
    {
        Debug.check(token);
        this.token = token;
    }

    public Object clone()
    {
        // The token is only set in the constructor here, so sharing the instance serves as a copy.
        return this;
    }

    public String toString()
    {
        return super.toString() + ':' + getText();
    }

    public String getToken()
    {
        return token;
    }

    public String getText()
    {
        return token;
    }

    public String toCode(Map vars)
    {
        return "(new IdentifierExpression(\"" + StringUtils.escape(token)
                + "\"))";
    }

    public Object evaluate(Map context)
    {
        return token;
    }
}
