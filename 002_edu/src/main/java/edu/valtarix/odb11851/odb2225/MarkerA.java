/*
 * Empty interface that declares no members, so implementing it adds nothing.
 */
package edu.valtarix.odb11851.odb2225;

public interface MarkerA {
}
