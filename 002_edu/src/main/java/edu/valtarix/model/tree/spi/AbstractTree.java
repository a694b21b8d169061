package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.ITree;

/**
 * ITree的抽象基类。
 */
public abstract class AbstractTree implements ITree
{
}
