package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

/**
 * The null action: it stands for a template that compiled to nothing, and running it has no
 * effect. Its one instance is odb1215, which callers compare by identity.
 */
public class odb8181 extends odb3289 {
	private static final long serialVersionUID = 1L;

	public static final odb8181 odb1215 = new odb8181();

	odb8181() {
	}

	/**
	 * A null action leaves the args as they are.
	 */
	public void beanAction(odb865 args, IServiceContext context) {
		return;
	}

	/**
	 * The one instance is kept, so that comparing by identity still works on copies.
	 */
	public Object clone() {
		return this;
	}

	/**
	 * Deserialization gives back the one instance.
	 */
	Object readResolve() {
		return odb1215;
	}
}
