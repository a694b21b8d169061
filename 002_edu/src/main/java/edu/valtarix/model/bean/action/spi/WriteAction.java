/*
 * Writes a value, or a fallback when the value is null, to the output of args, which must be an
 * odb3288, optionally with XML escaping.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb3288;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.xml.XmlUtils;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.Map;

public class WriteAction extends odb3289 {
	private static final long serialVersionUID = -7347636693404172612L;
	odb841 valueExpr;

	boolean escapeXml;

	odb841 fallbackExpr;

	public WriteAction(odb841 valueExpr, boolean escapeXml,
			odb841 fallbackExpr) {
		Debug.check(valueExpr != null || fallbackExpr != null);

		this.valueExpr = valueExpr;
		this.escapeXml = escapeXml;
		this.fallbackExpr = fallbackExpr;
	}

	@SneakyThrows
	public Object clone() {
		return new WriteAction(valueExpr == null ? null
				: (odb841) valueExpr.clone(), escapeXml,
				fallbackExpr == null ? null : (odb841) fallbackExpr
						.clone());
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		odb3288 outArgs = (odb3288) args;
		Map vars = args.getVars();
		Object value = null;
		if (valueExpr != null)
			value = valueExpr.evaluate(vars);
		// The fallback is evaluated only when valueExpr is missing or yields null. For example, a
		// null value with fallback "n/a" writes n/a; when both are null, nothing is written.
		if (value == null && fallbackExpr != null)
			value = fallbackExpr.evaluate(vars);
		if (value == null)
			return;
		String s;
		if (escapeXml)
			s = XmlUtils.encodeXmlForObject(value);
		else
			s = value.toString();
		try {
			outArgs.getOut().write(s);
		} catch (IOException e) {
			// Output failures are rethrown wrapped by Exceptions.source rather than swallowed as
			// in FormatAction.
			throw Exceptions.source(e);
		}
	}

}
