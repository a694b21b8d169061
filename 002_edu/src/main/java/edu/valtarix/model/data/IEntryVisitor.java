/*
 * Subtype of IVisitor that declares no methods of its own.
 */
package edu.valtarix.model.data;

public interface IEntryVisitor extends IVisitor
{
}
