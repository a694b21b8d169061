/*
 * Builds a SourcePageViewer over a data source and a source object.
 */
package edu.valtarix.model.stg.view;

public class PageViewerFactory {

	public static IPageViewer make(IPageDataSource viewer, Object source) {
		return new SourcePageViewer(viewer, source);
	}

}
