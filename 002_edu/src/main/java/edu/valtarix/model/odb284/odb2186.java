package edu.valtarix.model.odb284;

/**
 * Pushes the content of the node, such as a CDATA section, when the node ends, as PushContentRule.
 */
public class odb2186 extends PushContentRule
{
}
