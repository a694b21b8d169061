package edu.valtarix.model.bean.action.odb881.spi;

/**
 * Marks the action factories of this package; gives them the tag and attribute names of odb3364.
 */
public interface ActionMarker extends odb3364 {
}
