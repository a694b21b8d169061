/*
 * Gathers attribute-name constants for signature data: id, type, value and two more.
 */
package edu.valtarix.security.sign;

public interface SignatureAttributes {
    public static final String ID = "id";
    public static final String TYPE_NAME = "type";
    public static final String VALUE = "value";
    public static final String ATTRIBUTE_1 = "odb6623";
    public static final String ATTRIBUTE_2 = "odb6627";
}
