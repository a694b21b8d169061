package edu.valtarix.model.bean.action;

/**
 * Action arguments whose writer output actions such as script tags write to.
 */
public interface OutputActionArgs extends OutputArgs {
}
