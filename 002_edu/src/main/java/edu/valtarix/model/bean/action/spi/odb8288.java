package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb3288;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.io.IOException;

/**
 * Text output of an attribute whose name depends on the variables (see odb8287): " name=" with
 * the resolved name, then the value action; nothing when the attribute is left out. The args must
 * be odb3288.
 */
public class odb8288 extends odb3289 {
	private static final long serialVersionUID = 1L;

	odb8287 tag;

	odb880 valueAction;

	public odb8288(odb8287 tag, odb880 valueAction) {
		Debug.check(tag);
		this.tag = tag;
		this.valueAction = valueAction;
	}

	public Object clone() {
		return new odb8288(tag, valueAction == null ? null : (odb880) valueAction.clone());
	}

	public void beanAction(odb865 args, IServiceContext context) {
		String name = tag.resolve(args.getVars());
		if (name == null)
			return;
		try {
			((odb3288) args).getOut().write(" " + name + "=");
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
		if (valueAction != null)
			valueAction.beanAction(args, context);
	}
}
