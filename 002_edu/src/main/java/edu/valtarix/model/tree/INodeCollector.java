package edu.valtarix.model.tree;

/**
 * Marker interface with no methods, so it imposes no contract.
 */
public interface INodeCollector {
}
