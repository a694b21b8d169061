/*
 * Processor context that adds a service context and its own TplC instance to the base node and
 * variable scopes. The service context stays null until setServiceContext is called, as parse does
 * before processing.
 */
package edu.valtarix.model.bean.proc;

import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

/**
 * <code>{@link ServiceProcContext ServiceProcContext}</code>接口的缺省实现。
 * <p/>
 * <code>Processor</code>在处理过程中需要通过服务来引用其他或是操作资源，
 */
public class ProcessorContext extends BaseProcessorContext implements
		BeanContext {
	private static final long serialVersionUID = 2243040482504639789L;

	TplC cp = new TplC();

	IServiceContext context;

	public TplC getTplC() {
		return cp;
	}

	/**
	 * 取得相关联的服务上下文
	 */
	public IServiceContext getServiceContext() {
		return context;
	}

	/**
	 * 
	 * 设置相关联的服务上下文
	 */
	public void setServiceContext(IServiceContext context) {
		this.context = context;
	}
}
