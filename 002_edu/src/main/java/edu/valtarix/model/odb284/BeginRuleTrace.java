/*
 * Rule whose begin step only writes the context to the debug trace.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

public class BeginRuleTrace extends odb7567
{
	public void begin(odb7568 context)
	{
		Debug.trace("odb2225.CAN_begin_rule::" + context);
	}
}
