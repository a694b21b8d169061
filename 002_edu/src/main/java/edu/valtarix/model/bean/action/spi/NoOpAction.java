/*
 * Holds an expression and clones it deeply, but its action body does nothing, so running it leaves
 * args and variables unchanged.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import lombok.SneakyThrows;

public class NoOpAction extends odb3289 {
	private static final long serialVersionUID = -3000096787396885723L;
	odb841 expr;

	public NoOpAction(odb841 expr) {
		Debug.check(expr);
		this.expr = expr;
	}

	@SneakyThrows
	public Object clone() {
		return new NoOpAction((odb841) expr.clone());
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
	}
}
