package edu.valtarix.db;

import edu.valtarix.global.IHaveName;
import edu.valtarix.global.INeedClose;
import edu.valtarix.service.ICancelMonitor;
import edu.valtarix.service.txn.ITransaction;

import java.sql.DatabaseMetaData;
import java.util.List;

/**
 * DB引擎对象
 * @see edu.valtarix.global.IHaveName
 * @see edu.valtarix.global.INeedClose
 * @see edu.valtarix.service.txn.ITransaction
 */
public interface IDbEngine extends IHaveName, INeedClose, ITransaction {
    
    /**
     * 执行一个SQL查询
     * @param sql SQL文本
     * @param resultType 结果集类型
     * @param args 参数列表
     * @param scrollType 结果集记录移动标志
     * @param updateType 结果更新标志
     * @param monitor SQL执行超时监控
     * @return 返回一个DbResult实例
     */
    DbResult execute(String sql, String resultType, List args, int scrollType,
            int updateType, ICancelMonitor monitor);

    /**
     * 批量执行一组SQL
     * @param sqlList SQL文本列表
     * @return 返回批量执行数量列表
     */
    List executeBatch(List sqlList);

    /**
     * 获取元数据
     * @return 返回元数据
     */
    DatabaseMetaData getMetaData();
    

    /**
     * 生成一个ID编号
     * @param objectName 对象名称(表名称)
     * @param keyName ID比较关键字(主键名称字段)
     * @param maxKeyName 最大编号名称
     * @return 返回一个ID编号
     */
    String generateId(String objectName, String keyName,int maxKeyName);
}
