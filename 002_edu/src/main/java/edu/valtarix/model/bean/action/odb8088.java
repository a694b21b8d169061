package edu.valtarix.model.bean.action;

/** marker interface for odb866 filters. */
public interface odb8088 extends odb866 { }
