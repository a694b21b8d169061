/*
 * Declares a final class that has no fields or methods.
 */
package edu.valtarix.set.set;

public final class SetHelper {
}
