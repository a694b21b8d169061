/*
 * Declares an empty class with no fields, methods or declared supertypes.
 */
package edu.valtarix.user.spi;

public class QueryGetters {

}
