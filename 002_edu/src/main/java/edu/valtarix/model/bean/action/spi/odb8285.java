package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.tree.util.TreeBuilder;
import edu.valtarix.service.IServiceContext;

/**
 * Node output: appends the value of an expression to the value of the node whose body is open in
 * the tree builder of the args, or to the current node outside a body, as text output appends
 * text. A null value appends nothing.
 */
public class odb8285 extends odb3289 {
	private static final long serialVersionUID = 1L;

	odb841 valueExpr;

	public odb8285(odb841 valueExpr) {
		Debug.check(valueExpr);
		this.valueExpr = valueExpr;
	}

	public Object clone() {
		return new odb8285((odb841) valueExpr.clone());
	}

	public void beanAction(odb865 args, IServiceContext context) {
		Object value = valueExpr.evaluate(args.getVars());
		if (value == null)
			return;
		TreeBuilder builder = odb3310.odb5260(args);
		if (builder.isInBody() && builder.getParentNode() != null) {
			// The body's node becomes current for the append, then its body is open again.
			builder.up();
			builder.appendValue(value);
			builder.down();
		} else {
			builder.appendValue(value);
		}
	}
}
