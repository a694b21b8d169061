package edu.valtarix.model.bean.action;

import edu.valtarix.global.ICloneable;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.odb7775;
import edu.valtarix.service.IServiceContext;

/**
 * An action that compiled templates and XML-defined beans run against odb865 arguments.
 */
public interface odb880 extends IThreadSafe, ICloneable, odb7775 {
	/**
	 * Runs the action against args and the service context.
	 */
	public void beanAction(odb865 args, IServiceContext context);
}
