/*
 * Contract for loading a template action, with optional caching.
 */
package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.model.stg.odb1776;

public interface TplLoader {

	public Object load(String file, String xslt, odb1776 loader,
			boolean useCache);
}
