/*
 * Declares a per-row callback that turns a row and its index into a value, with optional headers.
 */
package edu.valtarix.model.data.table;

import edu.valtarix.model.stg.view.odb7357;

import java.util.List;

public interface IRowVisitor extends odb7357 {

	boolean supportFeature(int feature);

	void setHeaders(List headers);

	Object visitRow(Object row, int index);
}
