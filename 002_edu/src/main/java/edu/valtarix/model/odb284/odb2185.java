package edu.valtarix.model.odb284;

/**
 * Adds the content of the node to the collection on top of the stack when the node ends, as
 * AddContentRule.
 */
public class odb2185 extends AddContentRule
{
}
