/*
 * Marks a query that also reports its query type as a string.
 */
package edu.valtarix.search;

public interface TypedQuery extends IQuery
{
    public String getQueryType();
}
