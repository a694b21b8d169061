/*
 * An empty public class with no members or behaviour.
 */
package edu.valtarix.model.bean.action.odb881.spi;

public class SpiPlaceholder
{
}
