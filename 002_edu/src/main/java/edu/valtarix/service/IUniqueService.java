/*
 * Adds nothing to IUnique; it only gives such identifiers a service-specific type.
 */
package edu.valtarix.service;

import edu.valtarix.global.IUnique;

public interface IUniqueService extends IUnique {

}
