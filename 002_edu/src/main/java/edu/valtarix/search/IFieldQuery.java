/*
 * Condition query that also supplies a field list and a distinct flag.
 */
package edu.valtarix.search;

import java.util.List;

public interface IFieldQuery extends IConditionQuery{
	public boolean onlyQueryDistinct();
	public List getFields();
}
