package edu.valtarix.global;

/**
 * Object whose state can be refreshed; the members are those of IRefreshable.
 */
public interface odb629 extends IRefreshable{
}
