package edu.valtarix.model.bean.action.spi;

import java.io.Writer;
import java.util.Map;

/**
 * The OutArgs arguments under the name that services, templates and method advices create: stacked
 * variables, a result and an output writer.
 */
public class odb886 extends OutArgs {

	public odb886() {
		super();
	}

	public odb886(Writer out) {
		super(out);
	}

	public odb886(Map vars) {
		super(vars);
	}

	public odb886(Map vars, Writer out) {
		super(vars, out);
	}
}
