package edu.valtarix.model.bean.action;

/**
 * The arguments that a compiler keeps for the actions it runs while compiling.
 */
public interface ActionScope extends ActionArgs {
}
