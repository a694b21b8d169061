/*
 * Query that carries a key field name together with its value.
 */
package edu.valtarix.search;

public interface IPrimaryKeyQuery extends IQuery{
	public String getPkName();
	public Object getPkValue();
}
