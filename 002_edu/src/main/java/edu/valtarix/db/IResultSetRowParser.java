package edu.valtarix.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 带结果集头部解析的行解析功能接口
 */
public interface IResultSetRowParser {

    /**
     * 开始解析(主要解析结果集头记录内容)
     * @param rs 结果集
     * @throws SQLException
     */
    void beginParse(ResultSet rs) throws SQLException;
    
    /**
     * 解析记录
     * @param rs 结果集
     * @param rowNum 解析记录行号
     * @throws SQLException
     */
    void parse(ResultSet rs,int rowNum) throws SQLException;
    
    /**
     * 返回解析结果
     * @return 解析结果
     * @throws SQLException
     */
    Object endParse() throws SQLException;
}
