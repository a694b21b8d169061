/*
 * Rule whose apply step only writes the context to the debug trace.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

public class ApplyRuleTrace implements odb2190
{
	public void apply(odb7568 context)
	{
		Debug.trace("odb2225.CAN_apply_rule::" + context);
	}
}
