package edu.valtarix.model.bean.proc;

import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

/**
 * A {@link ProcessContext} for processors that build or run beans: the runner is the context's
 * template compiler and the target its service context.
 */
public interface BeanContext extends ProcessContext, ServiceProcContext {

	default TplC getRunner() {
		return getTplC();
	}

	default IServiceContext getTarget() {
		return getServiceContext();
	}
}
