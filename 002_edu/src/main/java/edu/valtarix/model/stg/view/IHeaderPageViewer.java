package edu.valtarix.model.stg.view;

/**
 * A page viewer that also provides the headers of its table.
 */
public interface IHeaderPageViewer extends IPageViewer, IHeaderProvider {
}
