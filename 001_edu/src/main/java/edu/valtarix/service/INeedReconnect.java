/*
 * Marks objects that can re-establish their connection on request.
 */
package edu.valtarix.service;

public interface INeedReconnect
{
	void reconnect();
}
