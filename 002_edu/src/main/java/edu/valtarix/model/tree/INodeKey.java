/*
 * Marker interface with no methods, used as the child key type in INodeEditor.
 */
package edu.valtarix.model.tree;

public interface INodeKey {

}
