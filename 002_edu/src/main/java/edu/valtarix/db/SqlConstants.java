package edu.valtarix.db;

/**
 * SQL会用到的常量集合
 * 
 */
public interface SqlConstants {

    /**
     * 一个字段的缺省值(数据库引擎用来处理默认值的关键字)
     */
    String DEFAULT_VALUE = "default";

    /**
     * 创建时间字段名
     */
    String CREATE_TIME = "create_time";

    /**
     * 更新时间字段名
     */
    String UPDATE_TIME = "update_time";

    /**
     * 创建者ID字段名
     */
    String CREATER_ID = "creater_id";

    /**
     * 更新者ID字段名
     */
    String UPDATER_ID = "updater_id";

    /**
     * 拥有者ID字段名
     */
    String OWNER_ID = "owner_id";

    /**
     * 激活标志字段名
     */
    String ACTIVE_FLAG = "active_flag";

    /**
     * 记录主键名
     */
    String ID = "id";

    /**
     * 是否需要审核标志
     */
    String NEED_AUDIT = "need_audit";

    /**
     * 激活是否可用标志
     */
    String ENABLED = "enabled";

    /**
     * 激活是否不可用标志
     */
    String DISABLED = "disabled";

    /**
     * "是"标志位码("Y/N Yes/No")
     */
    String YES = "Y";

    /**
     * "否"标志位码("Y/N Yes/No")
     */
    String NO = "N";

    /**
     * 取有效数据的条件
     */
    String ACTIVE_FLAG_CONDITION = ACTIVE_FLAG + "='" + YES + "' ";

    /**
     * 表别名
     */
    String TABLE_ALIAS_1 = "t1";

    /**
     * 表别名
     */
    String TABLE_ALIAS_2 = "t2";

    /**
     * 表别名
     */
    String TABLE_ALIAS_3 = "t3";

    /**
     * 表别名
     */
    String TABLE_ALIAS_4 = "t4";

    /**
     * 表别名
     */
    String TABLE_ALIAS_5 = "t5";
    
    /**
     * 	 限定范围查询
     * <br><br>
     * (BETWEEN 起始值 AND 中止值 ,相当于"[起始值,中止值]")
     */
    String BETWEEN = " between ";
	
    /**
	 * 	创建
	 */
	String CREATE = " create ";

	/**
	 *	 去除重复记录
	 */
	String DISTINCT = " distinct ";
	
	/**
	 *	 去除重复记录
	 */
	String UNIQUE = " unique ";
	
    /**
     * 查询
     */
    String SELECT = " select ";
	
	/**
	 *	 更新
	 */
	String UPDATE_STMT = " update ";

    /**
     * from子句
     */
    String FROM = " from ";

	/**
	 *	 修改(配合update操作使用)
	 */
	 String SET= " set ";
	 
	 /**
	  * 	 合并结果集(去除重复行)
	  */
	 String UNION = " union ";

	 /**
	  * 	 合并结果集(保留重复行)
	  */
	String UNION_ALL = " union all ";
    
    
    /**
     * 左连接,包含左侧表的全部行
     */
	String LEFT_OUTER_JOIN = " left outer join ";
	
    /**
     * 右连接,包含右侧表的全部行
     */
	String RIGHT_OUTER_JOIN = " right outer join ";
 	
	 
    /**
     * 完全连接,包括左侧和右侧的连接表的所有行，不管另一边的表是否与其匹配。
     */
	String FULL_JOIN=" full join ";
	
    /**
     * 连接(内连接)
     */
	String JOIN = " join ";

    /**
     * on(连接条件)
     */
	String ON = " on ";
	
	
    /**
     * where(条件)
     */
    String WHERE = " where ";
	
    /**
     * 删除
     */
    String DELETE = " delete ";
	
	/**
	 * 	 对于有group by子句的语句,对分组结果作过滤
	 */
	String HAVING = " having ";
	
    /**
     * 属于(值列表中任一匹配则为真,等效于多个OR条件)
     */
	String IN = " in ";
	
	
	/**
	 *	 insert操作,将新记录增加到指定的表
	 */
	String INSERT = " insert ";
	
	
	/**
	 *	 insert操作目标
	 */
	String INTO = " into ";
	
	
	/**
	 *	 插入的值列表
	 */
	String VALUES = " values ";
	
	
	/**
	 * 以一列或多列为分组条件将结果分组
	 */
	String GROUP_BY = " group by ";
	
	/**
	 * 添加一条记录
	 */
	String INSERT_INTO = " insert into ";			
						
	
	/**
	 * 返回交集(返回两个查询共有的记录)
	 */
	String INTERSECT = " intersect ";
	
	/**
	 * 删除记录
	 */
	String DELETE_FROM = " delete from ";
	
	/**
	 *	 视图
	 */
	String VIEW = " view ";
	
	/**
	 * 	 对满足条件的结果集排序
	 */
	String ORDER_BY = " order by ";
	
	/**
	 *	 表
	 */
	String TABLE = " table ";
	
	/**
	 * 	 清空表
	 */
	String TRUNCATE = " truncate ";
	
	/**
	 * 	 删除一张表的所有内容,但表结构还在
	 */
	String TRUNCATE_TABLE = " truncate table ";
	
	
	/**
	 * 	 返回差集(第一个查询中有而第二个查询中没有的记录)
	 */
	String MINUS = " minus ";
	
	/**
	 * 	 CASE语句的when子句
	 */
	String WHEN = " when ";
	
	
	

	/**
	 * 	 统计记录数
	 */
	String SELECT_COUNT = " select count(*) ";
	
	
	
	/**
	 * 	 返回table全部列的内容
	 */
	String SELECT_ALL_FROM = " select * from ";
	
	/**
	 * 	 函数常量：求记录的数目
	 */
	String COUNT = " count";
	
	/**
	 * 	 函数常量：求平均值
	 */
	String AVG = " avg";
	
	/**
	 * 	 函数常量：求和
	 */
	String SUM = " sum";
	
	
	/**
	 *	 函数常量：求字段的最小值
	 */
	String MIN = " min";
	
	/**
	 *	 函数常量：求字段的最大值
	 */
	String MAX = " max";
	
	/**
	 * 	 函数常量：对字符串作截取
	 */
	String SUBSTR = " SUBSTR";
	
	/**
	 * 	 对字符串进行连接
	 */
	String CONCAT_OP = "||";
	
	/**
	 * 	 对字段值按降序
	 */
	String DESC = " desc ";
	
	/**
	 * 	 对字段值按升序
	 */
	String ASC = " asc ";
	
	/**
	 * 	 虚拟表(用于没有表名的SELECT子句)
	 */
	String DUAL = " dual ";
	 
	/**
	 * 	 别名
	 */
	String AS = " as ";
	
	/**
	 * 	 id_map表名称定义
	 */
	String ID_MAP = "id_map";
	
	/**
	 * 	 obj_name字段常量
	 */
	String OBJ_NAME = "obj_name";

	/**
	 * 	 max_id,最大值标志
	 */
	String MAX_ID = "max_id";
	
	/**
	 * 	 存储过程调用
	 */
	String CALL = " call ";
	
	/*
	 * 	  逻辑关系集合(SQL语句)
	 */
	
	/**
	 * 	 和
	 */
	String AND =" and ";
	
	/**
	 * 	 或者
	 */
	String OR = " or ";
	
	/**
	 * 	 非
	 */
	String NOT = " not ";

	/**
	 * 	 空
	 */
	String NULL = " null ";

	/**
	 * 	 为空
	 */
	String IS_NULL = " is null ";
	/*
	 * 	 符号(SQL语句)
	 */
	
	/**
	 * 	 逗号
	 */
	char COMMA = ',';
	
	/**
	 * 	 等号
	 */
	String EQUALS = "=";
	
	/**
	 * 	 小于
	 */
	String LESS_THAN = "<";
	
	/**
	 * 	 大于
	 */
	String GREATER_THAN = ">";
	
	/**
	 * 	 小于等于
	 */
	String LESS_EQUAL = "<=";
	
	/**
	 * 	 大于等于
	 */
	String GREATER_EQUAL = ">=";
	
	/*
	 * 	  模糊查询
	 */

	/**
	 * 	 模糊查询
	 */
	String LIKE = " like ";
	
	/*
	 * 	  符号(SQL语句)
	 */
	
	/**
	 * 	 左圆括号
	 */
	char LEFT_PAREN = '(';
	
	/**
	 * 	 右圆括号
	 */
	char RIGHT_PAREN = ')';
	
	/**
	 * 	 小数点
	 */
	char DOT = '.';
	
	/**
	 * 	 空格
	 */
	char SPACE = ' ';
	
	/**
	 * 	 换行
	 */
	char NEWLINE = '\n';
	
	/**
	 * 	 占位符(PreparedStatement 设置参数)
	 */
	char QUESTION_MARK = '?';
	
	/**
	 * 	 单引号
	 */
	char QUOTE = '\'';
	
	/**
	 * 	 选择所有字段
	 */
	String ASTERISK = "*";
	
	/**
	 * 	 换行“\r\n”
	 */
	String CRLF = "\r\n";

	/**
	 * 	 负号
	 */
	char MINUS_SIGN = '-';

	/**
	 * 	 正号
	 */
	char PLUS_SIGN = '+';

	/*
	 * 	  类型(SQL语句)
	 */
	
	/**
	 * 	 时间戳
	 */
	String TIMESTAMP = " TIMESTAMP ";
	
	/**
	 * 	 日期时间
	 */
	String DATETIME = " DATETIME ";
	
	/**
	 * 	 二进制大对象
	 */
	String BLOB = " BLOB ";
	
	/**
	 * 	 字符大对象
	 */
	String CLOB = " CLOB ";

	/**
	 * 	 定长字符串
	 */
	String CHARACTER = " CHARACTER ";

	/**
	 * 	 变长字符串
	 */
	String CHARACTER_VARYING = " CHARACTER VARYING ";

	/**
	 * 	 数值型
	 */
	String NUMERIC = " NUMERIC ";

	/**
	 * 	 整型
	 */
	String INTEGER = " INTEGER ";

	/**
	 * 	 短整型
	 */
	String SMALLINT = " SMALLINT ";

	/**
	 * 	 浮点型
	 */
	String FLOAT = " FLOAT ";

	/**
	 * 	 双精度的浮点型
	 */
	String DOUBLE_PRECISION = " DOUBLE PRECISION ";

	/*
	 * 	  函数(SQL语句)
	 */
	
	/**
	 * 	 把日期或者数字型转换成字符串
	 */
	String TO_CHAR_FUNC = "to_char(";
	
}
