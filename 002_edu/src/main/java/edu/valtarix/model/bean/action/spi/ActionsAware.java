/*
 * Contract for objects that take a list of actions through setActions.
 */
package edu.valtarix.model.bean.action.spi;

import java.util.List;

public interface ActionsAware {
    void setActions(List actions);
}
