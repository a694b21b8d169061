package edu.valtarix.model.bean.action;

/** marker interface for simple actions. */
public interface SimpleAction extends BeanAction { }
