package edu.valtarix.model.bean.action;

import edu.valtarix.global.ICloneable;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.odb7775;
import edu.valtarix.service.IServiceContext;

/** 过滤器，在动作的运行前后执行特定任务。
 */
public interface ActionFilter extends IThreadSafe, ICloneable, odb7775 {
	/* when an error occurs */
	public static final int RETRY = 1;
	/**
	 * A filter whose onError always returns RETRY loops forever; ActionExecutor treats unknown
	 * codes as RETHROW.
	 */
	public static final int HANDLED = 2;
	public static final int RETHROW = 3;

	/** 执行动作前，测试是否应该执行。
	 * If it can execute, the next filter in ActionChain, or finally the BeanAction will be.
	 */
	boolean accepts(ActionArgs args, IServiceContext context);
	/** 动作成功执行后运行*/
	void afterInvoke(ActionArgs args, IServiceContext context);
	/** 执行动作期间发生异常时运行 */
	int onError(Throwable t, ActionArgs args, IServiceContext context);
	/** 过滤器运行（无论是成功或失败）结束时运行. */
	void onComplete(ActionArgs args, IServiceContext context);
	/** 将本过滤器置入参数执行链．*/
	void attach(ActionChain chain);
	/** 将本过滤器请出参数执行链．*/
	void detach(ActionChain chain);
}
