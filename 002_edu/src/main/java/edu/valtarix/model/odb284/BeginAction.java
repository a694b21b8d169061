package edu.valtarix.model.odb284;

/**
 * Base interface for begin callbacks.
 * 
 */

@SuppressWarnings("unchecked")
public interface BeginAction extends odb7572 {
	/**
	 * Invoked when an xml node is encountered See the BeginRule implementation and
	 * javadocs for more details.
	 * 
	 * @param context
	 *            the RuleContext
	 */
	public void begin(RuleContext context);

}
