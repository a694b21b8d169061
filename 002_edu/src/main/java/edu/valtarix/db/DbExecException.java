package edu.valtarix.db;

/**
 * DB执行异常 
 */
public class DbExecException extends DbException {
    /**
     * DB执行异常
     * 
     * @param exception 源异常
     * @param sql 错误Sql语句(部分)
     */
    public DbExecException(Exception exception, String sql) {
        super(exception, EXEC_ERROR);
        // The SQL text, possibly only part of it, becomes the message parameter of EXEC_ERROR.
        this.param(sql);
    }
}
