/*
 * Subtype of IVisitor that declares no methods of its own.
 */
package edu.valtarix.model.data;

public interface IValueVisitor extends IVisitor
{
}
