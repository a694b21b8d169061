/*
 * Provider-side ISecurityManager type that adds no methods of its own.
 */
package edu.valtarix.security.spi;

import edu.valtarix.security.ISecurityManager;

public interface ISecurityManagerSpi extends ISecurityManager{
}
