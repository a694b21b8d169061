/*
 * Wraps an already built SQL object so it can be passed wherever an SqlProvider is expected.
 */
package edu.valtarix.search.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.search.SqlProvider;

public class SqlHolder implements SqlProvider
{
    SQL sql;

    public SqlHolder(SQL sql)
    {
        Debug.check(sql);
        this.sql = sql;
    }

    public SQL getSql()
    {
        return sql;
    }
}
