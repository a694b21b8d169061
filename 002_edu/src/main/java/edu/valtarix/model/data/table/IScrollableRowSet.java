/*
 * Joins the IRowSet operations and IScrollable in one type, adding no members.
 */
package edu.valtarix.model.data.table;

import edu.valtarix.model.data.IScrollable;

public interface IScrollableRowSet extends IRowSet, IScrollable {
}
