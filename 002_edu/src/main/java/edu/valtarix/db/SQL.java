package edu.valtarix.db;

import edu.valtarix.db.spi.SqlDumper;
import edu.valtarix.db.spi.SqlExecutor;
import edu.valtarix.db.util.RsUtils;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.log.Log;
import edu.valtarix.log.LogFactory;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.stg.view.spi.SqlRowParserPageViewer;
import edu.valtarix.model.stg.view.spi.SqlPageViewer;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.ICancelMonitor;
import edu.valtarix.text.spi.SqlText;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

/**
 * SQL基本操作(执行,查询,列表,统计,视图等)
 */
public class SQL extends SqlText implements IDbExecutable, IQuery {

    /**
     * Changing this value stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = -177192256331640052L;

    /***
     * 空结果集常量
     */
    public static final SqlQueryResult EMPTY_RESULT = new SqlQueryResult();



	/**
     * SQL文本
     * @param sql SQL文本
     */
    public SQL(String sql) {
        // resultType stays null here, whereas the (sql, params) constructor sets "cursor".
        super(sql);
    }

    /**
     * SQL普通查询
     * @param sql SQL文本
     * @param params 参数列表
     */
    public SQL(String sql, List params) {
        super(sql, params);

        this.resultType = "cursor";
    }

    /**
     * SQL指定查询或者调用
     * 
     * @param sql SQL文本
     * @param params 参数列表
     * @param resultType 结果集类型
     */
    public SQL(String sql, List params, String resultType) {
        super(sql, params);

        this.resultType = resultType;
    }

    /**
     * 复制一个SQL(包括执行参数)
     * @param sql 被复制的SQL
     */
    public SQL(SQL sql) {
        super(sql);

        // All execution settings are copied. The monitor reference is shared with the source SQL,
        // not duplicated.
        this.resultType = sql.resultType;
        this.monitor = sql.monitor;
        this.closeOnError = sql.closeOnError;
        this.updateType = sql.updateType;
        this.scrollType = sql.scrollType;
    }

    /**
     * 开始组建DB执行语句片段
     * @return DB执行语句片段
     */
    public static SqlBuilder begin() {
        return SqlBuilder.getInstance();
    }

    /**
     * DML及查询语句
     * @return DML及查询语句(数据操纵语言(DML))
     */
    public static SqlDml dml() {
        return SqlDml.getInstance();
    }

    /**
     * 获取模板
     * @param templateName
     *            模板名称
     * @return SQL模板
     */
    public static SqlTemplate template(String templateName) {
        return SqlTemplate.getTemplate(templateName);
    }

    /**
     * 复制当前SQL
     * @return SQL副本
     */
    public SQL copy() {
        return new SQL(this);
    }

    /**
     * 以当前SQL文本和参数开始一个SqlBuilder,用于继续扩展SQL
     * @return SqlBuilder
     */
    public SqlBuilder extend() {
        // The builder starts from this SQL's current text and params, so later builder calls
        // extend a separate statement.
        return begin().sqlp(this.text, this.params);
    }

    /**
     * 拼接(扩展)SQL(扩展的SQL片段,扩展的是SQL语句)
     * 
     * @param sql SQL语句
     * @return SQL语句
     */
    public SQL extend(SQL sql) {
        return this.extend().exsql(sql).end();
    }

    /**
     * SQL文本片段能添加到SqlBuilder中形成一个完整SQL
     * @param builder DB执行SQL
     */
    public void appendTo(SqlBuilder builder) {
        builder.sqlp(this.text, this.params);
    }

    /**
     * 发生错误之后是否关闭DB引擎
     * @param closeOnError 发生错误之后是否关闭DB引擎
     * @return SQL
     */
    public SQL closeOnError(boolean closeOnError) {
        this.closeOnError = closeOnError;
        return this;
    }

    /**
     * SQL执行超时监控
     * @param monitor SQL执行超时监控
     * @return SQL
     */
    public SQL monitor(ICancelMonitor monitor) {
        this.monitor = monitor;
        return this;
    }

    /**
     * 结果集类型
     * @param resultType 结果集类型
     * @return SQL
     */
    public SQL resultType(String resultType) {
        this.resultType = resultType;
        return this;
    }

    /**
     * 结果集记录是否支持前向和后向记录移动(true:前向和后向记录移动,false:一次性移动)
     * @param scrollable 结果集记录移动标志(true:前向和后向记录移动,false:一次性移动)
     * @return SQL
     */
    public SQL scrollable(boolean scrollable) {
        // A scrollable result set uses TYPE_SCROLL_INSENSITIVE, so it does not see changes made by
        // others after the query ran.
        scrollType = scrollable ? ResultSet.TYPE_SCROLL_INSENSITIVE
                : ResultSet.TYPE_FORWARD_ONLY;

        return this;
    }

    /**
     * 更新标志
     * @param update 更新标志
     * @return SQL
     */
    public SQL updatable(boolean update) {
        updateType = update ? ResultSet.CONCUR_UPDATABLE
                : ResultSet.CONCUR_READ_ONLY;

        return this;
    }

    /**
     * 获取SQL文本
     * @return SQL文本
     */
    public String getSql() {
        return super.text;
    }

    /**
     * 执行SQL
     * @param engineName DB引擎名称
     * @return 影响结果集记录数量
     */
    public int execute(String engineName) {
        // Execution by engine name never consults closeOnError. That flag only takes effect in the
        // IDbEngine overloads.
        return SqlExecutor.execute(engineName, this.text, this.params,
                this.monitor);
    }

    /**
     * 执行SQL(失败时返回默认值)
     * @param engineName DB引擎名称
     * @param nullDefValue 默认值
     * @return 影响结果集记录数量
     */
    public int execute(String engineName, int nullDefValue) {
        // Any Exception is logged and turned into nullDefValue. Errors still propagate.
        try {
            return this.execute(engineName);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * 指定引擎执行SQL
     * @param engine DB引擎
     * @return 影响结果集记录数量
     */
    public int execute(IDbEngine engine) {
        // With closeOnError set (the default), a failure closes the engine before the exception is
        // rethrown, so the caller must not reuse that engine.
        if (this.closeOnError) {
            try {
                return SqlExecutor.execute(engine, this.text, this.params,
                        this.monitor);
            } catch (Exception error) {
                SqlExecutor.closeEngine(engine);
                throw Exceptions.source(error);
            }
        } else {
            return SqlExecutor.execute(engine, this.text, this.params,
                    this.monitor);
        }
    }

    /**
     * 指定引擎执行SQL(失败时返回默认值)
     * @param engine DB引擎
     * @param nullDefValue 默认值
     * @return 影响结果集记录数量
     */
    public int execute(IDbEngine engine, int nullDefValue) {
        try {
            return this.execute(engine);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * DB对象执行SQL
     * @param db DB对象
     * @return 影响结果集记录数量
     */
    public int execute(DbEngineObject db) {
        // A bound engine takes precedence. Otherwise the engine is looked up by the object's name.
        // The same rule applies in query, list, count and columnNames.
        IDbEngine dbEngine = db.getDbEngine();
        if (dbEngine == null) {
            return this.execute(db.getDbEngineName());
        } else {
            return this.execute(dbEngine);
        }
    }

    /**
     * DB对象执行SQL(失败时返回默认值)
     * @param db DB对象
     * @param nullDefValue 默认值
     * @return 影响结果集记录数量
     */
    public int execute(DbEngineObject db, int nullDefValue) {
        try {
            return this.execute(db);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * 执行SQL返回结果集
     * @param engineName DB引擎名称
     * @return 结果集
     */
    public SqlQueryResult query(String engineName) {
        SqlQueryResult result = new SqlQueryResult();
        // Unlike list and count, query passes resultType, scrollType, updateType and monitor
        // through to the executor.
        DbResult dbResult = SqlExecutor.query(engineName, this.text,
                this.resultType, this.params, this.scrollType,
                this.updateType,this.monitor);
        result.setDbResult(dbResult);

        return result;
    }

    /**
     * 执行SQL返回结果集(失败时返回默认值)
     * @param engineName DB引擎名称
     * @param nullDefValue 默认值
     * @return 结果集
     */
    public SqlQueryResult query(String engineName, SqlQueryResult nullDefValue) {
        try {
            return this.query(engineName);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * 指定引擎执行SQL返回结果集
     * @param engine DB引擎
     * @return 结果集
     */
    public SqlQueryResult query(IDbEngine engine) {
        // The result wrapper is created up front. On failure it is discarded and never returned.
        SqlQueryResult result = new SqlQueryResult();
        if (this.closeOnError) {
            try {
                DbResult dbResult = SqlExecutor.query(engine, this.text,
                        this.resultType, this.params, this.scrollType,
                        this.updateType,this.monitor);
                result.setDbResult(dbResult);
                return result;
            } catch (Exception error) {
                SqlExecutor.closeEngine(engine);
                throw Exceptions.source(error);
            }
        } else {
            DbResult dbResult = SqlExecutor.query(engine, this.text,
                    this.resultType, this.params, this.scrollType,
                    this.updateType,this.monitor);
            result.setDbResult(dbResult);
            return result;
        }
    }

    /**
     * 指定引擎执行SQL返回结果集(失败时返回默认值)
     * @param engine DB引擎
     * @param nullDefValue 默认值
     * @return 结果集
     */
    public SqlQueryResult query(IDbEngine engine, SqlQueryResult nullDefValue) {
        try {
            return this.query(engine);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * DB对象执行SQL返回结果集
     * @param db DB对象
     * @return 结果集
     */
    public SqlQueryResult query(DbEngineObject db) {
        IDbEngine dbEngine = db.getDbEngine();
        if (dbEngine == null) {
            return this.query(db.getDbEngineName());
        } else {
            return this.query(dbEngine);
        }
    }

    /**
     * DB对象执行SQL返回结果集(失败时返回默认值)
     * @param db DB对象
     * @param nullDefValue 默认值
     * @return 结果集
     */
    public SqlQueryResult query(DbEngineObject db, SqlQueryResult nullDefValue) {
        try {
            return this.query(db);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * 执行SQL返回结果集列表
     * @param engineName DB引擎名称
     * @param startPos 起始记录位置
     * @param maxCount 返回记录的最大数量
     * @return 执行结果
     */
    public List list(String engineName, int startPos, int maxCount) {
        // list uses only text, params, the range and monitor. resultType, scroll and update
        // settings do not apply.
        return SqlExecutor.list(engineName, this.text, this.params, startPos,
                maxCount,this.monitor);
    }

    /**
     * 执行SQL返回结果集列表(失败时返回默认值)
     * @param engineName DB引擎名称
     * @param startPos 起始记录位置
     * @param maxCount 返回记录的最大数量
     * @param nullDefValue 默认结果
     * @return 执行结果
     */
    public List list(String engineName, int startPos, int maxCount,
            List nullDefValue) {
        try {
            return this.list(engineName, startPos, maxCount);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * 指定引擎执行SQL返回结果集列表
     * @param dbEngine DB引擎
     * @param startPos 起始记录位置
     * @param maxCount 返回记录的最大数量
     * @return 执行结果
     */
    public List list(IDbEngine dbEngine, int startPos, int maxCount) {
        // This overload does not honour closeOnError, so a failure leaves the engine open.
        return SqlExecutor.list(dbEngine, this.text, this.params, startPos,
                maxCount,this.monitor);
    }

    /**
     * 指定引擎执行SQL返回结果集列表(失败时返回默认值)
     * @param dbEngine DB引擎
     * @param startPos 起始记录位置
     * @param maxCount 返回记录的最大数量
     * @param nullDefValue 默认结果
     * @return 执行结果
     */
    public List list(IDbEngine dbEngine, int startPos, int maxCount,
            List nullDefValue) {
        try {
            return this.list(dbEngine, startPos, maxCount);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * DB对象执行SQL返回结果集列表
     * @param db DB对象
     * @param startPos 起始记录位置
     * @param maxCount 返回记录的最大数量
     * @return 执行结果
     */
    public List list(DbEngineObject db, int startPos, int maxCount) {
        IDbEngine dbEngine = db.getDbEngine();
        if (dbEngine == null) {
            return this.list(db.getDbEngineName(), startPos, maxCount);
        } else {
            return this.list(dbEngine, startPos, maxCount);
        }
    }

    /**
     * DB对象执行SQL返回结果集列表(失败时返回默认值)
     * @param db DB对象
     * @param startPos 起始记录位置
     * @param maxCount 返回记录的最大数量
     * @param nullDefValue 默认值
     * @return 执行结果
     */
    public List list(DbEngineObject db, int startPos, int maxCount,
            List nullDefValue) {
        try {
            return this.list(db, startPos, maxCount);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * 查询是否有数据
     * @param db DB对象
     * @return boolean true存在false不存在
     */
    public boolean exists(DbEngineObject db) {
        SqlQueryResult sr = this.query(db);

        // The result is closed even if advancing the cursor throws. true means at least one row
        // exists.
        try {
            return RsUtils.next(sr.resultSet());
        } finally {
            sr.close();
        }
    }

    /**
     * 根据DB引擎查询是否有数据
     * @param engineName DB引擎名称
     * @return boolean true存在false不存在
     */
    public boolean exists(String engineName) {
        SqlQueryResult sr = this.query(engineName);

        try {
            return RsUtils.next(sr.resultSet());
        } finally {
            sr.close();
        }
    }

    /**
     * 统计记录数
     * @param engineName DB引擎名称
     * @return 记录数量
     */
    public int count(String engineName) {
        // count passes no monitor, so the timeout monitor set through monitor() does not apply
        // here.
        return SqlExecutor.count(engineName, this.text, this.params);
    }

    /**
     * 统计记录数(统计失败时返回默认值)
     * @param engineName DB引擎名称
     * @param nullDefValue 默认值
     * @return 记录数量
     */
    public int count(String engineName, int nullDefValue) {
        try {
            return this.count(engineName);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * 统计记录数
     * @param dbEngine DB引擎
     * @return 记录数量
     */
    public int count(IDbEngine dbEngine) {
        if (this.closeOnError) {
            try {
                // On failure with closeOnError set, the engine is closed before rethrowing, as in
                // execute.
                return SqlExecutor.count(dbEngine, this.text, this.params);
            } catch (Exception error) {
                SqlExecutor.closeEngine(dbEngine);
                throw Exceptions.source(error);
            }
        } else {
            return SqlExecutor.count(dbEngine, this.text, this.params);
        }
    }

    /**
     * 统计记录数(统计失败时返回默认值)
     * @param dbEngine DB引擎
     * @param nullDefValue 默认值
     * @return 记录数量
     */
    public int count(IDbEngine dbEngine, int nullDefValue) {
        try {
            return this.count(dbEngine);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * 统计记录数
     * @param db DB对象
     * @return 记录数量
     */
    public int count(DbEngineObject db) {
        IDbEngine dbEngine = db.getDbEngine();
        if (dbEngine == null) {
            return this.count(db.getDbEngineName());
        } else {
            return this.count(dbEngine);
        }
    }

    /**
     * 统计记录数(统计失败时返回默认值)
     * @param db DB对象
     * @param nullDefValue 默认值
     * @return 记录数量
     */
    public int count(DbEngineObject db, int nullDefValue) {
        try {
            return this.count(db);
        } catch (Exception exp) {
            SQL.LOG.error(exp);
            return nullDefValue;
        }
    }

    /**
     * 视图
     * @param db DB对象
     * @return 视图
     */
    public IPageViewer view(DbEngineObject db) {
        // The viewer keeps a reference to this SQL rather than a copy, so later changes to this
        // SQL affect the viewer.
        return new SqlPageViewer(this, db);
    }

    /**
     * 视图
     * @param db DB对象
     * @param pageSize 页大小
     * @return 分页器
     */
    public Pager view(DbEngineObject db, int pageSize) {
        return new Pager(this.view(db), pageSize);
    }

    /**
     * 视图
     * @param engineName DB引擎名称
     * @return 视图
     */
    public IPageViewer view(String engineName) {
        // The engine name is wrapped in a new TransactionMode for each call.
        return new SqlPageViewer(this, new TransactionMode(engineName));
    }

    /**
     * 视图
     * @param engineName DB引擎名称
     * @param pageSize 页大小
     * @return 分页器
     */
    public Pager view(String engineName, int pageSize) {
        return new Pager(this.view(engineName), pageSize);
    }

    /**
     * 获取视图
     * @param db DB对象
     * @param rowParser 单行结果集不需要结果集头部解析功能接口
     * @return 视图
     */
    public IPageViewer view(DbEngineObject db, IResultSetSingleRowParser rowParser) {
        // The row parser converts each row individually. No result-set header parsing is done.
        return new SqlRowParserPageViewer(this, db, rowParser);
    }

    /**
     * 获取视图
     * @param db DB对象
     * @param rowParser 单行结果集不需要结果集头部解析功能接口
     * @param pageSize 页大小
     * @return 分页器
     */
    public Pager view(DbEngineObject db, IResultSetSingleRowParser rowParser,
            int pageSize) {
        return new Pager(this.view(db, rowParser), pageSize);
    }

    /**
     * 获取视图
     * @param engineName DB引擎名称
     * @param rowParser 单行结果集不需要结果集头部解析功能接口
     * @return 视图
     */
    public IPageViewer view(String engineName, IResultSetSingleRowParser rowParser) {
        return new SqlRowParserPageViewer(this, new TransactionMode(engineName),
                rowParser);
    }

    /**
     * 视图
     * @param engineName DB引擎名称
     * @param rowParser 单行结果集不需要结果集头部解析功能接口
     * @param pageSize 页大小
     * @return 分页器
     */
    public Pager view(String engineName, IResultSetSingleRowParser rowParser,
            int pageSize) {
        return new Pager(this.view(engineName, rowParser), pageSize);
    }

    /**
     * 获取列名称列表
     * @param engineName DB引擎名称
     * @return 列名称列表
     */
    public String[] columnNames(String engineName) {
        return SqlExecutor.getColumnNames(engineName, this.text, this.params);
    }

    /**
     * 获取列名称列表
     * @param dbEngine DB引擎
     * @return 列名称列表
     */
    public String[] columnNames(IDbEngine dbEngine) {
        // columnNames never consults closeOnError, for any overload.
        return SqlExecutor.getColumnNames(dbEngine, this.text, this.params);
    }

    /**
     * 获取列名称列表
     * @param db DB对象
     * @return 列名称列表
     */
    public String[] columnNames(DbEngineObject db) {
        IDbEngine dbEngine = db.getDbEngine();
        if (dbEngine == null) {
            return this.columnNames(db.getDbEngineName());
        } else {
            return this.columnNames(dbEngine);
        }
    }

    /**
     * 输出SQL文本及参数
     * @return SQL
     */
    public SQL dump() {
        SqlDumper.dump(this.text, this.params);
        return this;
    }

    /**
     * This logger records the exceptions swallowed by the overloads that return a default value.
     */
    public static final Log LOG = LogFactory.getLog(SQL.class);

    String resultType;

    /**
     * Because this field is transient, a deserialized SQL has no monitor until one is set again.
     */
    transient ICancelMonitor monitor;

    /*
     * sql execution parameters
     */
    int scrollType = ResultSet.TYPE_FORWARD_ONLY;

    int updateType = ResultSet.CONCUR_READ_ONLY;

    /**
     * Defaults to true, so IDbEngine-based execute, query and count close the engine on failure
     * unless this is turned off.
     */
    boolean closeOnError = true;

    /**
     * 不支持直接使用Connection执行,返回-1
     */
    public int execute(Connection connection) {
        return -1;
    }

    /**
     * 不支持直接使用Connection查询,返回null
     */
    public SqlQueryResult query(Connection connection) {
        return null;
    }

    /**
     * 不支持直接使用Connection查询,返回null
     */
    public List list(Connection connection, int startPos, int maxCount) {
        return null;
    }

    /**
     * 不支持直接使用Connection统计,返回0
     */
    public int count(Connection connection) {
        return 0;
    }

    /**
     * 不支持直接使用Connection获取列名,返回null
     */
    public String[] columnNames(Connection connection) {
        return null;
    }
}
