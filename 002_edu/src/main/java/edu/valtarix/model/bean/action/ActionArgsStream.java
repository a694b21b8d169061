/*
 * Joins the action-argument contract with odb2418 into one interface, adding no members.
 */
package edu.valtarix.model.bean.action;

import edu.valtarix.io.odb2418;

public interface ActionArgsStream extends ActionArgs, odb2418 {
}
