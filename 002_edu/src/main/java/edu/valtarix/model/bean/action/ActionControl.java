package edu.valtarix.model.bean.action;

/** Controls an action */
public interface ActionControl {
	
	/**
	 * ActionExecutor stops running an action list once this returns true.
	 */
	public boolean isStopped();
	public String getName();
	public void setName(String name);
	/** reset the ActionArgs. */
	public void reset();

}
