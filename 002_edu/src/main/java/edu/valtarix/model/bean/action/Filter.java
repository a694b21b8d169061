package edu.valtarix.model.bean.action;

/**
 * A filter that a FilterContainer holds around its action.
 */
public interface Filter extends ActionFilter {
}
