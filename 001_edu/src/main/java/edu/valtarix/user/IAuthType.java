/*
 * Marker type with no methods; AuthTypes hands out values of it.
 */
package edu.valtarix.user;

public interface IAuthType {
}
