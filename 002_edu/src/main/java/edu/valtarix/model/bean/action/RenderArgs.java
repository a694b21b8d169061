package edu.valtarix.model.bean.action;

/**
 * The arguments that a template renders with; their variables are read while compiling.
 */
public interface RenderArgs extends ActionArgs {
}
