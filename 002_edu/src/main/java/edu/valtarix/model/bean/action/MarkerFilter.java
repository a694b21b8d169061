package edu.valtarix.model.bean.action;

/** marker interface for filters. */
public interface MarkerFilter extends ActionFilter { }
