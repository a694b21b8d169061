package edu.valtarix.model.bean.proc;

import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

/**
 * <code>Context</code>所关联的服务上下文
 * <p/>
 * <code>Processor</code>在处理过程中需要通过服务来引用其他或是操作资源，
 * 因此<i>Context</i>必须持有<i>ServiceContext</i>，
 * 若是没有<i>ServiceContext</i>则不会出现相应的功能。
 */
public interface ServiceProcContext extends ProcContext {

    /**
     * ProcessorContext creates one TplC per context and returns that same instance on every call.
     */
    TplC getTplC();

    /**
     * 获取服务上下文
     * <p/>
     * 在后台服务的调用中有需要使用的，因此在上下文中保存。
     * @return 服务上下文
     */
    IServiceContext getServiceContext();
}
