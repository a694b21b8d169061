package edu.valtarix.user;

/**
 * 用户操作审计接口.
 */
public interface Auditor {

    /**
     * 判断是否需要对该操作进行审计.
     *
     * @param action 操作
     * @return 是否要进行审计
     *
     * @see #audit
     * @see IActionResultInfo#getAction
     */
    boolean shouldAudit(String action);

    /**
     * 记录审计信息.
     *
     * @param info the audit information.
     */
    void audit(IActionResultInfo info);
}
