package edu.valtarix.user.spi;

import edu.valtarix.user.IActionResultInfo;

/**
 * Mutable holder for one audited action: who acted, which action, on what target, and the outcome.
 * No field is checked, and every getter returns null until its setter is called. Setters store the
 * given references, so callers share those objects.
 */
public class ActionResultInfo implements IActionResultInfo {
	Object actor ;
	String action ;
	String targetType ;
	Object target ;
	Object actionResult;
	Object resultDetails ;
	/* (non-Javadoc)
	 * @see edu.valtarix.user.IActionResultInfo#getAction()
	 */
	public String getAction() {
		return action;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * @return the actionResult
	 */
	public Object getActionResult() {
		return actionResult;
	}

	/**
	 * @param actionResult the actionResult to set
	 */
	public void setActionResult(Object actionResult) {
		this.actionResult = actionResult;
	}

	/* (non-Javadoc)
	 * @see edu.valtarix.user.IActionResultInfo#getActor()
	 */
	public Object getActor() {
		return actor;
	}

	/**
	 * @param actor the actor to set
	 */
	public void setActor(Object actor) {
		this.actor = actor;
	}

	/**
	 * @return the resultDetails
	 */
	public Object getResultDetails() {
		return resultDetails;
	}

	/**
	 * @param resultDetails the resultDetails to set
	 */
	public void setResultDetails(Object resultDetails) {
		this.resultDetails = resultDetails;
	}

	/**
	 * @return the target
	 */
	public Object getTarget() {
		return target;
	}

	/**
	 * @param target the target to set
	 */
	public void setTarget(Object target) {
		this.target = target;
	}

	/**
	 * @return the targetType
	 */
	public String getTargetType() {
		return targetType;
	}

	/**
	 * @param targetType the targetType to set
	 */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

}
