/*
 * Empty interface returned by IUpdatable.getUpdator; it declares no methods at all.
 */
package edu.valtarix.model.data;

public interface IUpdator
{

}
