/*
 * Always fails when run, throwing the exception from Exceptions.notAllowed. The items list is used
 * only by clone, which passes it through odb3310.odb8139.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

import java.util.List;

public class NotAllowedAction extends odb3289 {
	private static final long serialVersionUID = -2660451299630053175L;
	List items;

	public NotAllowedAction(List items) {
		Debug.check(items);
		this.items = items;
	}

	public Object clone() {
		return new NotAllowedAction(odb3310
				.odb8139(items));
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		throw Exceptions.notAllowed();
	}
}
