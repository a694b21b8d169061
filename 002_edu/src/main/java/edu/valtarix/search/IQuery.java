/*
 * Empty base type: IConditionQuery and IPrimaryKeyQuery extend it, and IQueriable accepts it.
 */
package edu.valtarix.search;

public interface IQuery{
}
