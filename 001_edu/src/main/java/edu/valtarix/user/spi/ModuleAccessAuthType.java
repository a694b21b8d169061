/*
 * Declares an IAuthType implementation that has no members of its own.
 */
package edu.valtarix.user.spi;

import edu.valtarix.user.IAuthType;

public class ModuleAccessAuthType implements IAuthType{

}
