package edu.valtarix.java.var;

/**
 * Information about a variable as a variable set keeps it: name, description, meta and type.
 */
public interface odb9679 extends IVarInfo {
}
