/*
 * Acts only while args.odb8135() is true, calling args.odb8158(). An unnamed break does so only
 * when args.odb8156() is null, and a named break only when that label equals its name.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

public class BreakAction extends odb3289 {
	private static final long serialVersionUID = -509100349996778772L;
	String name;

	public BreakAction(String name) {
		this.name = name;
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		if (args.odb8135()) {
			if (name == null) {
				if (args.odb8156() == null)
					args.odb8158();
			} else {
				if (name.equals(args.odb8156())) {
					args.odb8158();
					Debug.trace("bean.CAN_break_at_label::"
							+ name);
				}
			}
		}
	}
}
