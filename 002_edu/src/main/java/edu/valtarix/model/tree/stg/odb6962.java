package edu.valtarix.model.tree.stg;

/**
 * A binding of a named node value to a table column; odb6963 gives the column key, as getColumn
 * does.
 */
public interface odb6962 extends ColumnTreeNodeBinding
{
    String odb6963();
}
