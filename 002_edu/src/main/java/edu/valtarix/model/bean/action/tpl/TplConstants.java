/*
 * Shared string names for template decorators, formatting helpers, results and parts. TPLC is also
 * the extension that TplKey.getFileName appends when naming a compiled template file.
 */
package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.model.bean.action.odb881.spi.odb3364;

public interface TplConstants extends odb3364 {

	// decorator

	public final static String CACHE_DECORATOR = "cacheDecorator";

	public final static String DATA_SOURCE_DECORATOR = "dataSourceDecorator";

	public final static String TAG_DECORATOR = "tagDecorator";

	// format

	public final static String FMT = "fmt";

	public final static String FORMAT_NUMBER = "formatNumber";

	public final static String FORMAT_DATE = "formatDate";

	public final static String TPLC = "tplc";

	public final static String RESULT = "result";

	public final static String TPL_PART = "tplPart";
	
	
}
