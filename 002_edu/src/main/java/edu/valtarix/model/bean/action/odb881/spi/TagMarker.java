package edu.valtarix.model.bean.action.odb881.spi;

/**
 * Marks the tag compilers of this package; gives them the tag and attribute names of odb3364.
 */
public interface TagMarker extends odb3364 {
}
