package edu.valtarix.model.tree.spi;

/**
 * Builds a tree from the odb2129 callbacks (as the SAX handlers give them); odb1905 returns the
 * tree built; see TreeBuilderHandler.
 */
public class odb1901 extends TreeBuilderHandler
{
}
