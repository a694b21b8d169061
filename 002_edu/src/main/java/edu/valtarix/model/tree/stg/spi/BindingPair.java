/*
 * Holds two column bindings as a package-private pair of fields.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;

class BindingPair
{
    ColumnTreeNodeBinding first;
    ColumnTreeNodeBinding second;
}
