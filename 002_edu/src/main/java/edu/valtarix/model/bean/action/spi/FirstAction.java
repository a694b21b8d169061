/*
 * Opens a scope level by pushing an empty entry onto args, which must be an odb5629, and pops it
 * again in odb873, so the two calls must come in pairs. odb868 does nothing.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.odb8087;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb881.spi.odb3364;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb2087.odb5629;

public class FirstAction extends odb8087 implements
		odb3364 {
	private static final long serialVersionUID = -3353261600839090996L;
	/**
	 * Shared singleton; clone returns the same instance.
	 */
	public static final FirstAction INSTANCE = new FirstAction();

	public FirstAction() {
		super("first");
	}

	public Object clone() {
		return this;
	}

	public boolean odb869(odb865 args,
			IServiceContext context) {
		odb5629 scope = (odb5629) args;
		scope.push(null, null);
		return false;
	}

	public void odb868(odb865 args,
			IServiceContext context) {
		return;
	}

	public void odb873(odb865 args,
			IServiceContext context) {
		odb5629 scope = (odb5629) args;
		scope.pop();
	}

}
