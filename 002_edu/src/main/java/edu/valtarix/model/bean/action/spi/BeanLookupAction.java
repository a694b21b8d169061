/*
 * Resolves a bean named by src through the shared BeanLoader with the call's service context, then
 * hands it back as the result of args and, when varName is set, also as a variable of that name.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.BeanLoader;
import edu.valtarix.service.IServiceContext;

public class BeanLookupAction implements odb880 {
	private static final long serialVersionUID = 3654401162329058049L;
	String src;
	String varName;

	public BeanLookupAction(String src, String varName) {
		Debug.check(src);
		this.src = src;
		this.varName = varName;
	}

	public boolean isThreadSafe() {
		return true;
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		Object bean = BeanLoader.getInstance().getBean(src, context);
		args.setResult(bean);
		if (varName != null)
			args.getVars().put(varName, bean);
	}

	/**
	 * The clone is this same instance, so copies share src and varName.
	 */
	public Object clone() {
		return this;
	}

}
