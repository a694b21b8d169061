package edu.valtarix.model.tree.spi;

/**
 * Base of the node processors that override only the callbacks they need; see NoopVisitor.
 */
public class odb3924 extends NoopVisitor
{
}
