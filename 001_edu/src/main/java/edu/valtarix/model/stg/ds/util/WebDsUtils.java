/*
 * Declares a utility class that has no fields or methods.
 */
package edu.valtarix.model.stg.ds.util;

public class WebDsUtils {

}
