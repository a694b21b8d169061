/*
 * Evaluates an expression, formats it, and either writes the text to the output of args or stores
 * it as a variable.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.io.odb2418;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.text.IFormatter;
import lombok.SneakyThrows;

import java.util.Map;

public class FormatAction extends odb3289 {
	private static final long serialVersionUID = 6097067823340501767L;
	IFormatter formatter;
	odb841 expr;
	String varName;
	String nullText;

	public FormatAction(IFormatter formatter, String varName, odb841 expr,
			String nullText) {
		Debug.check(formatter);
		Debug.check(expr);
		this.formatter = formatter;
		this.expr = expr;
		this.varName = varName;
		this.nullText = nullText;
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		Map vars = args.getVars();
		Object value = expr.evaluate(vars);
		String fmt;
		// A null value uses nullText when one is set; otherwise the formatter receives the null
		// itself.
		if (value == null && nullText != null)
			fmt = nullText;
		else
			fmt = formatter.format(value);
		// Without varName, the text goes to the output of args, which must be an odb2418. A null
		// text writes nothing, and write errors are only traced. With varName, the text is stored
		// even when it is null.
		if (varName == null) {
			if (fmt != null)
				try {
					((odb2418) args).getOut()
							.write(fmt);
				} catch (Exception e) {
					Debug.trace(e);
				}
		} else
			vars.put(varName, fmt);
	}

	/**
	 * Formatter and expression are cloned so that copies do not share them.
	 */
	@SneakyThrows
	public Object clone() {
		return new FormatAction((IFormatter) formatter
				.clone(), varName, (odb841) expr.clone(),
				nullText);
	}

}
