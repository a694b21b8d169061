/*
 * Rule whose end step only writes the context to the debug trace.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

public class EndRuleTrace extends odb7573
{
	public void end(odb7568 context)
	{
		Debug.trace("odb2225.CAN_end_rule::" + context);
	}
}
