package edu.valtarix.model.tree.stg;

/**
 * The names read from binding configuration nodes and the positions of bound values; see
 * TreeBindingConstants.
 */
public interface odb6969 extends TreeBindingConstants
{
}
