package edu.valtarix.model.odb284;

/**
 * A mapping: the rule processor that runs a set of mapping rules over the nodes of a document;
 * the objects the rules leave on its stack are the result.
 */
public class odb2211 extends RuleProcessor
{
	public odb2211(odb2191 rules)
	{
		super(rules);
	}
}
