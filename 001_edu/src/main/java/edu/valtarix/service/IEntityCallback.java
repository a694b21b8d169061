/*
 * Callback run with an object and the entity manager handling it.
 */
package edu.valtarix.service;

public interface IEntityCallback
{
	Object execute(Object p, IEntityManager mgr);
}
