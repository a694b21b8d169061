/*
 * Turns content plus a user into a SignatureInfo.
 */
package edu.valtarix.security.sign;

public interface SignatureFactory {
    SignatureInfo sign(Object content, Object user);
}
