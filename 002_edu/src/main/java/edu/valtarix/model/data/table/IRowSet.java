/*
 * Declares a table row cursor: headers as a List, cell get and set by column name or index, a
 * boolean next, and insert, delete and update of rows.
 */
package edu.valtarix.model.data.table;

import edu.valtarix.global.INeedClose;
import edu.valtarix.global.IReadOnlySupport;
import edu.valtarix.model.stg.view.odb7357;

import java.util.List;

public interface IRowSet extends IReadOnlySupport, odb7357, INeedClose {

	List getHeaders();

	Object getObject(String col);

	void setObject(String col, Object value);

	Object getObject(int col);

	void setObject(int col, Object value);

	boolean next();

	void insertRow();

	void deleteRow();

	void updateRow();
}
