/*
 * Adds the storage column name to a tree node binding.
 */
package edu.valtarix.model.tree.stg;

public interface ColumnTreeNodeBinding extends ITreeNodeBinding
{
    String getColumn();
}
