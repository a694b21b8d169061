/*
 * Database exception carrying one of the error codes below. The constructors that take a source
 * exception also pass it to DbTracer.trace, so wrapped failures are traced when the exception is
 * built.
 */
package edu.valtarix.db;

import edu.valtarix.db.util.DbTracer;
import edu.valtarix.global.exceptions.BaseException;

/**
 * DB异常
 */
public class DbException extends BaseException {
    /**
     * 库操作错误编码
     */
    public static final String DB_ERROR = "db.CAN_err_db";

    /**
     * 连接池超时错误编码
     */
    public static final String POOL_TIMEOUT_ERROR = "db.CAN_err_db_pool_timeout";

    /**
     * 库操作连接错误编码
     */
    public static final String CONNECT_ERROR = "db.CAN_err_db_connect";

    /**
     * 执行SQL错误编码
     */
    public static final String EXEC_ERROR = "db.CAN_err_db_exec";

    /**
     * 数据库异常
     * @param exception 源异常
     * @param errorCode 异常编码
     */
    public DbException(Exception exception, String errorCode) {
        super(exception, errorCode);
        DbTracer.trace(exception);
    }
    /**
     * 数据库异常
     * 
     * @param errorCode 异常编码
     */
    public DbException(String errorCode){
        // No source exception exists here, so nothing is passed to DbTracer.
        super(errorCode);
    }
    /**
     * 数据库异常
     * 
     * @param exception 源异常
     */
    public DbException(Exception exception) {
        super(exception, DB_ERROR);
        DbTracer.trace(exception);
    }
}
