/*
 * Adds the local and foreign key fields and field lists that join the two sides of a reference.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.model.tree.IXObject;

import java.util.List;

public interface IDataSourceReference extends IDataSourceRefSpec,IXObject {
	public String getLocalKeyField();
	public List getLocalFields();
	public String getForeignKeyField();
	public List getForeignFields();
}
