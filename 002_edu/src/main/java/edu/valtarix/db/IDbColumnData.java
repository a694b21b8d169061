package edu.valtarix.db;

/**
 * 执行命令的DB执行数据转换接口
 */
public interface IDbColumnData {

    /**
     * 把该对象转化成数据DB中间的对象
     * @return DB中间的对象
     */
    Object toDbType();
}
