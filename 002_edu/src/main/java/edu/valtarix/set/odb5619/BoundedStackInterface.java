/*
 * Declares no members; only gives odb5613 the type BoundedStack implements.
 */
package edu.valtarix.set.odb5619;

import edu.valtarix.set.odb5613;

public interface BoundedStackInterface extends odb5613 {
}
