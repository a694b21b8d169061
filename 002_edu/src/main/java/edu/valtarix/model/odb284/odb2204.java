package edu.valtarix.model.odb284;

/**
 * Adds the object on top of the stack to the collection below it when the node ends, as
 * CollectOnEnd.
 */
public class odb2204 extends CollectOnEnd
{
}
