package edu.valtarix.model.bean.action;

/**
 * A bean action that templates, compilers and web tags run against ActionArgs.
 */
public interface Action extends BeanAction {
}
