package edu.valtarix.model.bean.action.spi;

/**
 * The reserved variable names of ReservedVars, as the odb880 actions and arguments see them.
 */
public interface odb8484 extends ReservedVars {
}
