package edu.valtarix.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 单行结果集不需要结果集头部解析功能接口
 */
public interface IResultSetSingleRowParser {

    /**
     * 解析单行结果集
     * @param rs 结果集
     * @param row 行号
     * @return 单行结果集解析结果
     * @throws SQLException
     */
    Object parseRow(ResultSet rs, int row) throws SQLException;

}
