/*
 * Always uses POOL_TIMEOUT_ERROR as its code and attaches the given code string as a parameter.
 */
package edu.valtarix.db;

/**
 * DB链接池超时异常
 */
public class DbPoolTimeoutException extends DbException {
    /**
     * DB链接池超时异常
     * 
     * @param errorCode 超时编码及参数
     */
    public DbPoolTimeoutException(String errorCode) {
        super(POOL_TIMEOUT_ERROR);
        this.param(errorCode);
    }
}
