/*
 * Combines IPermission with odb6609, adding no members.
 */
package edu.valtarix.security.sign;

import edu.valtarix.model.data.odb6609;
import edu.valtarix.security.IPermission;

public interface SignaturePermission extends IPermission, odb6609 {
}
