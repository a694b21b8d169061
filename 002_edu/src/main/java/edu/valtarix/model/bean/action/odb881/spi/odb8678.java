package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The comparison tag of the logic tags under the name its subclasses extend: AbstractVarAction
 * builds the comparison from the comparator that odb8682 gives.
 */
public abstract class odb8678 extends AbstractVarAction {
}
