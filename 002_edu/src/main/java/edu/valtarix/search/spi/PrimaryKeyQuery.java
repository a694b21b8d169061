/*
 * Holds one primary key name and value pair; the one-argument constructor fills in the name id.
 */
package edu.valtarix.search.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.search.IPrimaryKeyQuery;

public class PrimaryKeyQuery implements IPrimaryKeyQuery
{
    String pkName;
    Object pkValue;

    public PrimaryKeyQuery(String pkName, Object pkValue)
    {
        Debug.check(pkName);
        Debug.check(pkValue);
        this.pkName = pkName;
        this.pkValue = pkValue;
    }

    public PrimaryKeyQuery(Object pkValue)
    {
        this("id", pkValue);
    }

    public String getPkName()
    {
        return pkName;
    }

    public Object getPkValue()
    {
        return pkValue;
    }
}
