/*
 * Rule that writes a debug trace of the context when it begins and when it ends.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

public class BeginEndRuleTrace extends odb7580
{
	public void begin(odb7568 context)
	{
		Debug.trace("odb284.CAN_begin_rule::" + context);
	}
	
	public void end(odb7568 context)
	{
		Debug.trace("odb284.CAN_end_rule::" + context);
	}
}
