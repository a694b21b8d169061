/*
 * Creates a service process for a given IUnique identifier.
 */
package edu.valtarix.service;

import edu.valtarix.global.IUnique;

public interface IServiceProcessFactory {
	IServiceProcess createProcess(IUnique id);
}
