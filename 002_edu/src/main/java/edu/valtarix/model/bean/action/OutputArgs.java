package edu.valtarix.model.bean.action;

/**
 * Action arguments that carry the writer that output goes to.
 */
public interface OutputArgs extends ActionArgs, edu.valtarix.io.OutputArgs {
}
