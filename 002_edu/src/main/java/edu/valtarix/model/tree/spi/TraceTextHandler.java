/*
 * Traces the node when text begins and ends and ignores the text itself; each of the three
 * callbacks returns true.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.odb3919;

public class TraceTextHandler implements odb3919
{
	public boolean odb3948(Object node)
	{
		Debug.trace("set.CAN_process_text_begin::" + node);
		return(true);	
	}

	public boolean odb3949(Object node)
	{
		Debug.trace("set.CAN_process_text_end::" + node);
		return(true);
	}

	public boolean odb3945(String text)
	{
		return(true);
	}
}
