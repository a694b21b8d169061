package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The ActionBuffer under the name the compilers use for the actions of one element in output
 * order.
 */
public class ActionSequence extends ActionBuffer {
}
