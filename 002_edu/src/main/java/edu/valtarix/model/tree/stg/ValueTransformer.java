package edu.valtarix.model.tree.stg;

/**
 * Transforms values passing through a binding.
 *
 */

public interface ValueTransformer
{
    /**
     * Transforms a value read from a node.
     *
     * @param value The value to transform.
     */
    Object decode(Object value);

    /**
     * Transforms a value before it is set on a node.
     *
     * @param value The value to transform.
     */
    Object encode(Object value);
}
