package edu.valtarix.db;

import java.util.List;
import java.util.Map;

/**
 * 命令
 */
public interface IDbCommand {

    /**
     * 命令执行关键字
     */
    String COMMAND = "command";

    /**
     * 命令类型执行
     */
    String EXECUTE = "execute";

    /**
     * 命令执行所需参数关键字
     */
    String DEMAND_ARGS = "demandArgs";

    /**
     * 命令执行参数关键字
     */
    String ARGS = "args";

    /**
     * 命令源
     */
    String SRC = "src";

    /**
     * 查询类型
     */
    String QUERY = "query";

    /**
     * 调用过程
     */
    String CALL = "call";

    /**
     * 结果集类型关键字
     */
    String RESULT_TYPE = "resultType";

    /**
     * 创建视图名称
     */
    String VIEW_NAMES = "viewNames";

    /**
     * 返回参数关键字
     */
    String RETURN_AS = "returnAs";

    /**
     * 获取参数名称
     * @return 参数名称
     */
    List getArgNames();

    /**
     * 执行命令
     * @param transactionMode DB事务模式
     * @param ctx 执行环境数据
     * @return 执行返回结果
     */
    Object execute(TransactionMode transactionMode, Map ctx);
}
