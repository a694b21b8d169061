package edu.valtarix.user;

/**
 * 审计的执行动作和事件.
 */
public interface IActionResultInfo {
    /**
     * 获取执行对象.
     * @return 执行对象
     */
    Object getActor();

    /**
     * 获取执行动作名.
     * @return 动作名
     */
    String getAction();

    /**
     * 获取目标对象类型.
     * @return 目标对象类型
     */
    String getTargetType();

    /**
     * 获取目标对象.
     * @return 目标对象
     */
    Object getTarget();

    /**
     * 获取执行结果.
     * @return 执行结果
     */
    Object getActionResult();

    /**
     * 获取执行结果的其他信息.
     * @return 结果详情
     */
    Object getResultDetails();
}
