/*
 * Supplies an SQL object to callers through one getter.
 */
package edu.valtarix.search;

import edu.valtarix.db.SQL;

public interface SqlProvider
{
    public SQL getSql();
}
