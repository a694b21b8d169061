/*
 * Declares an empty public class with no fields, methods or explicit constructor.
 */
package edu.valtarix.java.var;

public class VarHolder {
}
