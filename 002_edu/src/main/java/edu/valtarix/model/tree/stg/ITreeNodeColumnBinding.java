package edu.valtarix.model.tree.stg;

/**
 * A binding that also names the table column holding its value; see ColumnTreeNodeBinding.
 */
public interface ITreeNodeColumnBinding extends ColumnTreeNodeBinding
{
}
