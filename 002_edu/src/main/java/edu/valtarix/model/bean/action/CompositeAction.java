package edu.valtarix.model.bean.action;

/**
 * An action made of parts that run in the order added (see {@link ActionList}).
 */
public class CompositeAction extends ActionList {
	private static final long serialVersionUID = -6401793725180442513L;
}
