package edu.valtarix.model.stg.view;

/**
 * A row source or visitor that knows the headers of its rows.
 */
public interface odb7357 extends IHeaderProvider {
}
