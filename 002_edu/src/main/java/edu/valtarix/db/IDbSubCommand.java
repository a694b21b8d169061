package edu.valtarix.db;

import java.util.Map;

/**
 * 子命令
 */
public interface IDbSubCommand {
    /**
     * 执行子命令
     * @param transactionMode DB事务模式
     * @param ctx 执行环境数据
     * @return 执行返回结果
     */
    Object execute(TransactionMode transactionMode, Map ctx);
}
