/*
 * Turns one tag node into a FormatAction at compile time; the action itself does the formatting
 * when the template runs.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.FormatAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.text.spi.NumberFormatter;

/**
 * The "fmt:formatNumber" tag: formats value with a NumberFormatter of the given pattern, into var or to the output.
 */
public class odb8247 implements odb3273, odb3364 {
	/**
	 * One shared instance serves every use of the tag, which works because odb906 keeps no state
	 * in fields.
	 */
	public static final odb8247 odb1215 = new odb8247();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "value", "pattern", "var",
			"nullText" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		odb841 value = odb883.odb6749(info, "value");
		// A value is required, so a missing value fails compilation with the node as the error's
		// parameter.
		if (value == null)
			throw Exceptions.code("odb881.CAN_err_no_value_arg").param(info);
		String pattern = odb883.odb8685(info, "pattern");
		String varName = odb883.odb8681(info, "var");
		// Unlike value, nullText is read as plain text and not through odb883.
		String nullText = info.attribute("nullText").stringValue();
		return new FormatAction(new NumberFormatter(pattern), varName, value, nullText);
	}
}
