/*
 * Declares an empty package-private class with no fields or methods.
 */
package edu.valtarix.model.tree.stg.spi;

class EmptyBindingB {}
