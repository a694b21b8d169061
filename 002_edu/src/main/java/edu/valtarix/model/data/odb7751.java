package edu.valtarix.model.data;

/**
 * An updator handed out by an odb7746; it adds nothing to IUpdator.
 */
public interface odb7751 extends IUpdator
{
}
