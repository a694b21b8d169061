package edu.valtarix.model.tree;

/**
 * Collector handed to ITree.searchContent; like INodeCollector it declares no methods.
 */
public interface odb6797 extends INodeCollector {
}
