package edu.valtarix.model.bean.action;

/**
 * Predicate over bean actions; implementations define the matching rule.
 */
public interface ActionMatcher {
	/** Tests whether the given action matches.
	 * @return true if the action matches
	 */
	boolean matches(BeanAction action);

}
