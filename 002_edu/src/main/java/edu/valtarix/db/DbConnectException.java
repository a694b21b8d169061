package edu.valtarix.db;

/**
 * DB链接异常
 */
public class DbConnectException extends DbException {
    /**
     * DB链接异常
     * 
     * @param exception 源异常
     * @param db DB名称为参数加以提示
     */
    public DbConnectException(Exception exception, String db) {
        super(exception, CONNECT_ERROR);
        // The DB name becomes the message parameter of the CONNECT_ERROR code.
        this.param(db);
    }
}
