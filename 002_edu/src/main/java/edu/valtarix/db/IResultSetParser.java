package edu.valtarix.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 结果集头部解析功能接口
 */
public interface IResultSetParser {

    /**
     * 解析结果集头部
     * @param rs 结果集
     * @return  结果集头部描述对象
     * @throws SQLException
     */
    Object parse(ResultSet rs) throws SQLException;
}
