/*
 * Public class with no fields or methods, so it adds no behaviour.
 */
package edu.valtarix.model.stg.view.spi;

public class PageViewerSupport {

}
