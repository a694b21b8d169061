/*
 * Holds one untyped list of items with package-level access.
 */
package edu.valtarix.model.tree.stg.spi;

import java.util.List;

public class BindingList
{
List items;
}
