package edu.valtarix.model.stg.view;

/**
 * A page viewer whose headers can be passed on by the viewers that transform it.
 */
public interface IHeadedPageViewer extends IPageViewer, IHeaderProvider {
}
