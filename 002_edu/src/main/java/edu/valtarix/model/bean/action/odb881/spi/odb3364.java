package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The tag names and attribute names of TplConstants, under the name that tags implement.
 */
public interface odb3364 extends TplConstants {
}
