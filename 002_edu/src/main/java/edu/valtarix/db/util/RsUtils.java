/*
 * Static helpers that turn a JDBC ResultSet into plain Java values. They produce single scalars
 * from the first column of the first row, lists of Object[] rows, maps, beans filled through
 * setter methods, and results built by caller-supplied parsers or table visitors. Most readers
 * call next() themselves, so they consume rows from wherever the cursor currently stands, and a
 * second call on the same result set sees later rows. A null ResultSet usually yields null or the
 * supplied default. SQLExceptions are rethrown as DbException through the error helpers, and the
 * paged variants position the cursor with absolute(startPos), which JDBC allows only on scrollable
 * cursors.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.DbException;
import edu.valtarix.db.IResultSetParser;
import edu.valtarix.db.IResultSetRowParser;
import edu.valtarix.db.IResultSetSingleRowParser;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.java.util.odb1149;
import edu.valtarix.model.data.table.ITableVisitor;
import edu.valtarix.set.list.GetterList;
import edu.valtarix.set.map.odb5840;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class RsUtils {
    /**
     * Throws DbException with the result-set-null message key when rs is null; otherwise returns
     * without effect.
     */
    void checkNotNull(Object rs) {
        if (rs == null) {
            error("odb7545.CAN_err_result_set_null");
        }
    }

    /**
     * Each error overload throws a DbException and never returns normally; callers still write a
     * return after calling it so that the method compiles.
     */
    public static void error(String msg) {
        throw new DbException(msg);
    }

    public static void error(SQLException e, String msg) {
        throw new DbException(e, msg);
    }

    public static void error(SQLException e) {
        throw new DbException(e);
    }

    /**
     * Returns 0 for a null ResultSet. The count comes from the metadata rather than from reading
     * rows, so the cursor does not move.
     */
    public static int getColumnCount(ResultSet rs) {
        if (rs == null) {
            return 0;
        }
        try {
            return rs.getMetaData().getColumnCount();
        } catch (SQLException e) {
            error(e);
            return 0;
        }
    }

    /**
     * Names are lowercased so they match the lowercase keys used by rsToRowMap and the GetterList
     * helpers, and JDBC columns are 1-based, hence i + 1. For example, selecting ID and Name gives
     * {"id", "name"}.
     */
    public static String[] getColumnNames(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        try {
            ResultSetMetaData meta = rs.getMetaData();
            int n = meta.getColumnCount();
            String[] names = new String[n];
            for (int i = 0; i < n; i++) {
                names[i] = meta.getColumnName(i + 1).toLowerCase();
            }
            return names;
        } catch (SQLException e) {
            error(e, "odb7545.CAN_err_get_column_name");
            return null;
        }
    }

    /**
     * Reads columns 1 to columnCount of the current row into a new array; the caller must already
     * have placed the cursor on a row. Because error always throws, the trailing return only
     * satisfies the compiler.
     */
    static Object[] getRowValues(ResultSet rs, int columnCount) {
        Object[] result = new Object[columnCount];
        try {
            for (int i = 0; i < columnCount; i++) {
                Object value = rs.getObject(i + 1);
                result[i] = value;
            }
            return result;
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_get_columns");
        }
        return result;
    }

    /**
     * Reads every column of the current row without advancing the cursor.
     */
    public static Object[] getCurrentColumns(ResultSet rs) {
        Debug.check(rs);
        return getRowValues(rs, getColumnCount(rs));
    }

    /**
     * index holds 1-based JDBC column positions, so {3, 1} returns the third column's value
     * followed by the first.
     */
    public static Object[] getCurrentColumns(ResultSet rs, int[] index) {
        Debug.check(rs);
        Debug.check(index);
        int n = index.length;
        Object[] result = new Object[n];
        try {
            for (int i = 0; i < n; i++) {
                result[i] = rs.getObject(index[i]);
            }
            return result;
        } catch (SQLException e) {
            error(e, "odb11588.odb11589");
        }
        return result;
    }

    /**
     * Gives false for a null ResultSet and turns the checked SQLException into a DbException.
     */
    public static boolean next(ResultSet rs) {
        if (rs == null) {
            return false;
        }
        try {
            return rs.next();
        } catch (SQLException e) {
            error(e);
            return false;
        }
    }

    /**
     * Collects every remaining row as an Object[] in a Vector. Returns null rather than an empty
     * list when no row is left, so callers must check for null. The column count is fetched once
     * and reused for each row.
     */
    public static List rsToMatrix(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        int columnCount = getColumnCount(rs);
        List result = null;
        try {
            // The first next() decides whether the list is created at all; the do-while then reads
            // that row before advancing again.
            if (rs.next()) {
                result = new Vector();
                do {
                    result.add(getRowValues(rs, columnCount));
                }
                while (rs.next());
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_move");
        }
        return result;
    }

    /**
     * Paged form in which absolute(startPos) jumps to a 1-based row number and at most maxCount
     * rows are collected. For startPos 11 and maxCount 10, rows 11 to 20 are read where they
     * exist. If startPos is past the last row, absolute returns false and the method returns null.
     */
    public static List rsToMatrix(ResultSet rs, int startPos, int maxCount) {
        if (rs == null) {
            return null;
        }
        int columnCount = getColumnCount(rs);
        List result = null;
        try {
            if (rs.absolute(startPos)) {
                result = new Vector();
                int i = 0;
                do {
                    result.add(getRowValues(rs, columnCount));
                    // i counts the rows already added. The loop test calls rs.next() before
                    // checking i < maxCount, so the cursor ends one row past the page. A maxCount
                    // of 0 still yields one row because the body runs before the test.
                    i++;
                }
                while (rs.next() && i < maxCount);
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_move");
        }
        return result;
    }

    /**
     * Returns the first column of every row as a list. Extra columns are ignored and only traced,
     * SQL NULLs become null entries, and null is returned when there are no rows.
     */
    public static List rsToList(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        int columnCount = getColumnCount(rs);
        if (columnCount > 1) {
            Debug.trace(new StringBuffer().append("odb11588.CAN_more_than_one_column::").append(columnCount).
                        toString());
        }
        List result = null;
        try {
            if (rs.next()) {
                result = new Vector();
                do {
                    result.add(rs.getObject(1));
                }
                while (rs.next());
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_move");
        }
        return result;
    }

    /**
     * Same as rsToList but reads with getString, so a numeric value 42 is added as "42".
     */
    public static List rsToStringList(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        int columnCount = getColumnCount(rs);
        if (columnCount > 1) {
            Debug.trace(new StringBuffer().append("odb11588.CAN_more_than_one_column::").append(columnCount).
                        toString());
        }
        List result = null;
        try {
            if (rs.next()) {
                result = new Vector();
                do {
                    result.add(rs.getString(1));
                }
                while (rs.next());
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_move");
        }
        return result;
    }

    /**
     * Maps column 1 to column 2 for each row. At least two columns are required, and the coded
     * exception is thrown before any row is read when there are fewer. Rows whose key or value is
     * null are skipped, and null is returned when there are no rows.
     */
    public static Map rsToMap(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        int columnCount = getColumnCount(rs);
        if (columnCount < 2) {
            throw Exceptions.code("odb11588.CAN_err_column_count_too_small").param(new
                Integer(columnCount));
        }

        Map result = null;
        try {
            if (rs.next()) {
                result = new odb5840();
                do {
                    Object key = rs.getObject(1);
                    Object value = rs.getObject(2);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
                while (rs.next());
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_move");
        }
        return result;
    }

    /**
     * String-keyed variant that replaces null keys and values with empty strings instead of
     * skipping the row. Every row is therefore put, and any rows with a NULL first column all land
     * under the key "".
     */
    public static Map rsToStringMap(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        int columnCount = getColumnCount(rs);
        if (columnCount < 2) {
            throw Exceptions.code("odb11588.CAN_err_column_count_too_small").param(new
                Integer(columnCount));
        }

        Map result = null;
        try {
            if (rs.next()) {
                result = new odb5840();
                do {
                    String key = rs.getString(1);
                    Object value = rs.getObject(2);
                    if (key == null) {
                        key = "";
                    }
                    if (value == null) {
                        value = "";
                    }
                    result.put(key, value);
                }
                while (rs.next());
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_move");
        }
        return result;
    }

    /**
     * Strict form that reads the first column of the first row as an int. An empty result is
     * raised as an error with the result-set-null key, and -1 is never returned because error
     * always throws. A SQL NULL comes back as 0, as JDBC getInt defines.
     */
    public static int rsToInt(ResultSet rs) {
        try {
            if (rs.next()) {
                return rs.getInt(1);
            }
        } catch (SQLException e) {
            error(e);
        }
        error("odb7545.CAN_err_result_set_null");
        return -1;
    }

    /**
     * Lenient form in which a null ResultSet, no rows, or any exception (traced, not rethrown)
     * yields defaultValue. A SQL NULL in the column still yields 0 rather than defaultValue.
     */
    public static int rsToInt(ResultSet rs, int defaultValue) {
        if (rs == null) {
            return defaultValue;
        }
        try {
            if (rs.next()) {
                return rs.getInt(1);
            }
        } catch (Exception e) {
            Debug.trace(e);
        }
        return defaultValue;
    }

    /**
     * Returns null both for no rows and for a SQL NULL in the first column, so those two cases
     * look the same to callers.
     */
    public static String rsToString(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        try {
            if (rs.next()) {
                return rs.getString(1);
            }
        } catch (SQLException e) {
            error(e);
        }
        return null;
    }

    /**
     * Strict double reader built like rsToInt(ResultSet): no row is an error, and a SQL NULL reads
     * as 0.0.
     */
    public static double rsToDouble(ResultSet rs) {
        try {
            if (rs.next()) {
                return rs.getDouble(1);
            }
        } catch (SQLException e) {
            error(e);
        }
        error("odb7545.CAN_err_result_set_null");
        return -1;
    }

    /**
     * Lenient double reader in which a null ResultSet, no rows or any traced exception give
     * defaultValue.
     */
    public static double rsToDouble(ResultSet rs, double defaultValue) {
        if (rs == null) {
            return defaultValue;
        }
        try {
            if (rs.next()) {
                return rs.getDouble(1);
            }
        } catch (Exception e) {
            Debug.trace(e);
        }
        return defaultValue;
    }

    /**
     * Strict long reader, same pattern as rsToInt(ResultSet).
     */
    public static long rsToLong(ResultSet rs) {
        try {
            if (rs.next()) {
                return rs.getLong(1);
            }
        } catch (SQLException e) {
            error(e);
        }
        error("odb7545.CAN_err_result_set_null");
        return -1;

    }

    /**
     * Lenient long reader, same pattern as rsToInt(ResultSet, int).
     */
    public static long rsToLong(ResultSet rs, long defaultValue) {
        if (rs == null) {
            return defaultValue;
        }
        try {
            if (rs.next()) {
                return rs.getLong(1);
            }
        } catch (Exception e) {
            Debug.trace(e);
        }
        return defaultValue;
    }

    /**
     * Lenient byte reader that returns defaultValue for a null ResultSet, no rows, or any traced
     * exception.
     */
    public static byte rsToByte(ResultSet rs, byte defaultValue) {
        if (rs == null) {
            return defaultValue;
        }
        try {
            if (rs.next()) {
                return rs.getByte(1);
            }
        } catch (Exception e) {
            Debug.trace(e);
        }
        return defaultValue;
    }

    /**
     * Strict byte reader that raises an error when there is no row.
     */
    public static byte rsToByte(ResultSet rs) {
        try {
            if (rs.next()) {
                return rs.getByte(1);
            }
        } catch (SQLException e) {
            error(e);
        }
        error("odb7545.CAN_err_result_set_null");
        return -1;
    }

    /**
     * Takes character 0 of the value rsToString returns. No row or a NULL value makes that value
     * null, and an empty string has no index 0, so these cases throw here.
     */
    public static char rsToChar(ResultSet rs) {
        return rsToString(rs).charAt(0);
    }

    /**
     * Any exception from rsToChar, including those for no row, NULL or an empty string, is traced
     * and replaced by defaultValue.
     */
    public static char rsToChar(ResultSet rs,
                                char defaultValue) {
        try {
            return rsToChar(rs);
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    /**
     * A String result is parsed with Double.valueOf, so "12.5" gives 12.5 and non-numeric text
     * throws NumberFormatException. Any other non-Number value fails the cast, and null passes
     * through as null.
     */
    public static Number rsToNumber(ResultSet rs) {
        Object o = rsToObject(rs);
        if (o instanceof String) {
            return Double.valueOf( (String) o);
        }
        else {
            return (Number) o;
        }
    }

    /**
     * Returns the first column of the first row, or null for a null ResultSet or when there are no
     * rows.
     */
    public static Object rsToObject(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        try {
            if (rs.next()) {
                return rs.getObject(1);
            }
        } catch (SQLException e) {
            error(e);
        }
        return null;
    }

    /**
     * Dispatches on a result-type keyword. "cursor" and "matrix" both give the list of Object[]
     * rows, "number" and "double" both give a Double, and an unknown keyword is traced and falls
     * back to the matrix. Each branch consumes rows through its own helper, so one call per result
     * set is expected.
     */
    public static Object rsToObject(ResultSet rs, String resultType) {
        if ("cursor".equals(resultType)) {
            return rsToMatrix(rs);
        }
        else if ("matrix".equals(resultType)) {
            return rsToMatrix(rs);
        }
        else if ("map".equals(resultType)) {
            return rsToMap(rs);
        }
        else if ("vector".equals(resultType)) {
            return rsToList(rs);
        }
        else if ("row".equals(resultType)) {
            return rsToRowGetterList(rs);
        }
        else if ("integer".equals(resultType)) {
            // The strict numeric readers throw when there is no row, unlike the "string" and
            // "object" branches, which return null.
            return new Integer(rsToInt(rs));
        }
        else if ("number".equals(resultType)) {
            return new Double(rsToDouble(rs));
        }
        else if ("double".equals(resultType)) {
            return new Double(rsToDouble(rs));
        }
        else if ("string".equals(resultType)) {
            return rsToString(rs);
        }
        else if ("boolean".equals(resultType)) {
            return rsToBoolean(rs) ? Boolean.TRUE : Boolean.FALSE;
        }
        else if ("object".equals(resultType)) {
            return rsToObject(rs);
        }
        else {
            Debug.trace(new StringBuffer().append("odb7545.CAN_err_unknown_result_type::").append(resultType).
                        toString());
            return rsToMatrix(rs);
        }
    }

    /**
     * Converts the first value with Coercions.toBoolean, using false as the fallback; what counts
     * as true is decided there.
     */
    public static boolean rsToBoolean(ResultSet rs) {
        return Coercions.toBoolean(rsToObject(rs), false);
    }

    public static boolean rsToBoolean(ResultSet rs, boolean defaultValue) {
        return Coercions.toBoolean(rsToObject(rs), defaultValue);
    }

    /**
     * Reads only the first row into a Vector sized to the column count. Returns null when there
     * are no rows, and also when the metadata reports no columns; that second case is traced and
     * leaves the cursor unmoved.
     */
    public static List rsToRow(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        int columnCount = getColumnCount(rs);
        if (columnCount <= 0) {
            Debug.trace("odb11588.CAN_err_no_col");
            return null;
        }
        List result = null;
        try {
            if (rs.next()) {
                result = new Vector(columnCount);
                for (int i = 0; i < columnCount; i++) {
                    result.add(rs.getObject(i + 1));
                }
                return result;
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_get_row");
        }
        return result;
    }

    /**
     * Maps lowercased column names to the first row's values, with each SQL NULL stored as an
     * empty string. The metadata is read only after next() succeeds, and null is returned when
     * there are no rows.
     */
    public static Map rsToRowMap(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        Map map = null;
        try {
            if (rs.next()) {
                ResultSetMetaData meta = rs.getMetaData();
                int columnCount = meta.getColumnCount();
                map = new odb5840(columnCount);
                for (int i = 0; i < columnCount; i++) {
                    String name = meta.getColumnName(i + 1).toLowerCase();
                    Object value = rs.getObject(i + 1);
                    if (value == null) {
                        value = "";
                    }
                    map.put(name, value);
                }
                return map;
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_get_row_map");
        }
        return map;
    }

    /**
     * nameMap translates each lowercased column name into the key to store under. The looked-up
     * key is passed to Debug.check before it is used.
     */
    public static Map rsToRowMap(ResultSet rs, Map nameMap) {
        if (rs == null) {
            return null;
        }
        Map map = null;
        try {
            if (rs.next()) {
                map = new odb5840();
                ResultSetMetaData meta = rs.getMetaData();
                int columnCount = meta.getColumnCount();
                for (int i = 0; i < columnCount; i++) {
                    String name = meta.getColumnName(i + 1).toLowerCase();
                    Object key = nameMap.get(name);
                    Debug.check(key);
                    Object value = rs.getObject(i + 1);

                    if (value == null) {
                        value = "";
                    }
                    map.put(key, value);
                }
                return map;
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_get_row_map");
        }
        return map;
    }

    /**
     * names gives the key for each column position, so names[0] keys column 1, and only columns 1
     * to names.length are read. A null array falls back to the metadata names through
     * rsToRowMap(rs).
     */
    public static Map rsToRowMap(ResultSet rs,
                                 String[] names) {
        if (rs == null) {
            return null;
        }
        if (names == null) {
            return rsToRowMap(rs);
        }
        Map map = null;
        try {
            if (rs.next()) {
                map = new odb5840();
                int columnCount = names.length;
                for (int i = 0; i < columnCount; i++) {
                    String name = names[i];
                    Object value = rs.getObject(i + 1);
                    if (value == null) {
                        value = "";
                    }
                    map.put(name, value);
                }
                return map;
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_get_row_map");
        }
        return map;
    }

    /**
     * List form of the positional variant; each element is cast to String, so a non-String entry
     * throws ClassCastException.
     */
    public static Map rsToRowMap(ResultSet rs, List names) {
        if (rs == null) {
            return null;
        }
        if (names == null) {
            return rsToRowMap(rs);
        }
        Map map = null;
        try {
            if (rs.next()) {
                map = new odb5840();
                int columnCount = names.size();
                for (int i = 0; i < columnCount; i++) {
                    String name = (String) names.get(i);
                    Object value = rs.getObject(i + 1);
                    if (value == null) {
                        value = "";
                    }
                    map.put(name, value);
                }
                return map;
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_get_row_map");
        }
        return map;
    }

    /* package */
    static void setBeanAttrs(ResultSet rs, Object bean, Map nameMap) throws
        Exception {
        // Copies every column of the current row into bean. The lowercased column name goes
        // through nameMap, the result selects a setter from the map that odb1149.odb2403 returns
        // for the bean's class, and that setter is invoked with the raw getObject value.
        Map setters = odb1149.odb2403(bean.getClass());
        // One argument array is reused for every setter call, since each invocation completes
        // before the next value is stored in it.
        Object[] args = new Object[1];
        ResultSetMetaData meta = rs.getMetaData();
        int columnCount = meta.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            String name = meta.getColumnName(i + 1).toLowerCase();
            Method setter = (Method) setters.get(nameMap.get(name));
            Debug.check(setter);
            args[0] = rs.getObject(i + 1);
            MethodUtils.invokeMethod(bean, setter, args);
        }
    }

    /**
     * Fills an existing bean from the first row and returns true, or returns false when there is
     * no row. SQLExceptions become DbException, and other failures, such as a setter rejecting the
     * value's type, are rethrown through Exceptions.source.
     */
    public static boolean rsToBeanAttrs(ResultSet rs, Object bean, Map nameMap) {
        if (rs == null) {
            return false;
        }
        try {
            if (rs.next()) {
                setBeanAttrs(rs, bean, nameMap);
                return true;
            }
        } catch (SQLException e) {
            error(e);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
        return false;
    }

    /**
     * The bean is created with Class.newInstance only after a row was found, so an empty result
     * never instantiates beanClass.
     */
    public static Object rsToRowBean(ResultSet rs, Class beanClass, Map nameMap) {
        if (rs == null) {
            return null;
        }
        try {
            if (rs.next()) {
                Object bean = beanClass.newInstance();
                setBeanAttrs(rs, bean, nameMap);
                return bean;
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_get_row_object");
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
        return null;
    }

    /* package */
    static void setBeanAttrs(ResultSet rs, Object bean, String[] attrNames) throws
        Exception {
        // Positional form in which attrNames[i] names the property for column i + 1. The name is
        // lowercased before the setter lookup, so "UserName" and "username" find the same setter.
        Map setters = odb1149.odb2403(bean.getClass());
        Object[] args = new Object[1];
        int n = attrNames.length;
        for (int i = 0; i < n; i++) {
            Method setter = (Method) setters.get(attrNames[i].toLowerCase());
            Debug.check(setter);
            args[0] = rs.getObject(i + 1);
            MethodUtils.invokeMethod(bean, setter, args);
        }
    }

    /**
     * Positional counterpart of the name-mapped rsToBeanAttrs, with the same true, false and
     * exception outcomes.
     */
    public static boolean rsToBeanAttrs(ResultSet rs,
                                        Object bean,
                                        String[] attrNames) {
        if (rs == null) {
            return false;
        }
        try {
            if (rs.next()) {
                setBeanAttrs(rs, bean, attrNames);
                return true;
            }
        } catch (SQLException e) {
            error(e);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
        return false;
    }

    /**
     * Passes the comparison of the column count with attrNames.length to Debug.check before
     * building the bean.
     */
    public static Object rsToRowBean(ResultSet rs, Class beanClass, String[] attrNames) {
        if (rs == null) {
            return null;
        }
        try {
            if (rs.next()) {
                Debug.check(getColumnCount(rs) == attrNames.length);
                Object bean = beanClass.newInstance();
                setBeanAttrs(rs, bean, attrNames);
                return bean;
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_get_row_object");
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
        return null;
    }

    /**
     * Builds one bean per remaining row. The setters are resolved once, as an array parallel to
     * attrNames, by the two-argument odb1149.odb2403 and reused for every row. Returns null when
     * there are no rows.
     */
    public static List rsToBeanMatrix(ResultSet rs, Class beanClass, String[] attrNames) {
        if (rs == null) {
            return null;
        }
        List result = null;
        try {
            if (rs.next()) {
                Method[] setters = odb1149.odb2403(beanClass, attrNames);
                result = new Vector();
                Object[] args = new Object[1];
                int n = attrNames.length;
                do {
                    Object bean = beanClass.newInstance();
                    for (int i = 0; i < n; i++) {
                        Method setter = setters[i];
                        args[0] = rs.getObject(i + 1);
                        MethodUtils.invokeMethod(bean, setter, args);
                    }
                    result.add(bean);
                }
                while (rs.next());
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_get_bean_matrix");
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
        return result;
    }

    /**
     * Name-mapped variant. Setters and metadata are fetched once, but the lowercasing and the
     * nameMap lookup repeat for each column of each row.
     */
    public static List rsToBeanMatrix(ResultSet rs, Class beanClass, Map nameMap) {
        if (rs == null) {
            return null;
        }
        List result = null;
        try {
            if (rs.next()) {
                Map setters = odb1149.odb2403(beanClass);
                result = new Vector();
                Object[] args = new Object[1];
                ResultSetMetaData meta = rs.getMetaData();
                int columnCount = meta.getColumnCount();
                do {
                    Object bean = beanClass.newInstance();
                    for (int i = 0; i < columnCount; i++) {
                        String name = meta.getColumnName(i + 1).toLowerCase();
                        Method setter = (Method) setters.get(nameMap.get(name));
                        Debug.check(setter);
                        args[0] = rs.getObject(i + 1);
                        MethodUtils.invokeMethod(bean, setter, args);
                    }
                    result.add(bean);
                }
                while (rs.next());
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_get_bean_matrix");
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
        return result;
    }

    /**
     * Wraps the first row in a GetterList paired with names; a null from rsToRow is returned as it
     * is, without wrapping.
     */
    public static List rsToRowGetterList(ResultSet rs, String[] names) {
        List result = rsToRow(rs);
        if (result == null) {
            return result;
        }
        return new GetterList(names, result);
    }

    public static List rsToRowGetterList(ResultSet rs) {
        return rsToRowGetterList(rs, getColumnNames(rs));
    }

    /**
     * Replaces each Object[] row from rsToMatrix in place with a GetterList that shares one name
     * list. Arrays.asList wraps each row array as a view rather than copying it.
     */
    public static List rsToGetterMatrix(ResultSet rs, String[] names) {
        List result = rsToMatrix(rs);
        if (result == null) {
            return null;
        }
        List nameList = Arrays.asList(names);
        int n = result.size();
        for (int i = 0; i < n; i++) {
            Object[] row = (Object[])result.get(i);
            result.set(i, new GetterList(nameList, Arrays.asList(row)));
        }
        return result;
    }

    public static List rsToGetterMatrix(ResultSet rs) {
        return rsToGetterMatrix(rs, getColumnNames(rs));
    }

    /**
     * Drives an IResultSetRowParser: beginParse once on the first row, parse for each row with a
     * 0-based index, then endParse supplies the result. For three rows, parse sees 0, 1 and 2.
     * With no rows, no parser method runs and null is returned.
     */
    public static Object rsParse(ResultSet rs, IResultSetRowParser parser) {
        if (rs == null) {
            return null;
        }
        try {
            int row = 0;
            if (rs.next()) {
                parser.beginParse(rs);
                do {
                    parser.parse(rs, row);
                    row++;
                }
                while (rs.next());
                return parser.endParse();
            }
            else {
                return null;
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Collects parseRow's result for each row, passing 0-based row numbers, and adds null results
     * as entries too. Returns null for an empty result.
     */
    public static List rsParseList(ResultSet rs,
                                   IResultSetSingleRowParser parser) {
        if (rs == null) {
            return null;
        }
        List result = null;
        try {
            if (rs.next()) {
                int row = 0;
                result = new Vector();
                do {
                    Object o = parser.parseRow(rs, row++);
                    result.add(o);
                }
                while (rs.next());
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
        return result;
    }

    /**
     * Parses only the first row, as row 0, and leaves later rows unread.
     */
    public static Object rsParse(ResultSet rs, IResultSetSingleRowParser parser) {
        if (rs == null) {
            return null;
        }
        try {
            if (rs.next()) {
                return parser.parseRow(rs, 0);
            }
            else {
                return null;
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Paged parser drive that starts at the 1-based absolute row startPos while the index passed
     * to parse restarts at 0. As in the paged rsToMatrix, next() runs before the row < maxCount
     * test, and at least one row is parsed. Returns null without beginParse when startPos is not a
     * valid row.
     */
    public static Object rsParse(ResultSet rs,
                                 int startPos,
                                 int maxCount,
                                 IResultSetRowParser parser) {
        if (rs == null) {
            return null;
        }
        try {
            int row = 0;
            if (rs.absolute(startPos)) {
                parser.beginParse(rs);
                do {
                    parser.parse(rs, row);
                    row++;
                }
                while (rs.next() && row < maxCount);
                return parser.endParse();
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_move");
        }
        return null;
    }

    /**
     * Visitor-driven paging. Column names are fetched only when the visitor reports feature 1;
     * otherwise visitBegin receives null names, and -1 is always passed as its second argument.
     * Each row is reported with its absolute number, startPos + row.
     */
    public static Object rsParse(ResultSet rs, int startPos, int maxCount,
                                 ITableVisitor visitor) {
        if (rs == null) {
            return null;
        }

        try {

            int row = 0;

            if (rs.absolute(startPos)) {

                List names = null;
                if (visitor.supportFeature(1)) {
                    names = Arrays.asList(getColumnNames(rs));
                }
                int columnCount = getColumnCount(rs);

                visitor.visitBegin(names, -1);
                Object[] values = null;
                do {
                    values = getRowValues(rs, columnCount);
                    // The short-circuit order matters. A false from visitRow stops before the
                    // cursor moves, next() stops at the last row, and only then is the page count
                    // checked. With startPos 5 and maxCount 3, the visitor sees rows 5, 6 and 7,
                    // or fewer if it returns false.
                    if (! (visitor.visitRow(Arrays.asList(values),
                                            startPos + row) &&
                           rs.next() &&
                           ++row < maxCount)) {
                        break;
                    }
                }while(true);//break in the loop is essential

                // visitEnd runs however the loop ended: by the visitor, at the end of the data, or
                // at the page limit.
                return visitor.visitEnd();

            }
        } catch (SQLException e) {
            error(e, "db.CAN_err_move");
        }
        return null;
    }

    /**
     * Unpaged visitor drive that numbers rows from 1. The visitor can stop early by returning
     * false from visitRow, in which case next() is not called again. An empty result returns null
     * without calling visitBegin or visitEnd.
     */
    public static Object rsParse(ResultSet rs, ITableVisitor visitor) {
        if (rs == null) {
            return null;
        }
        try {
            int row = 1;
            if (rs.next()) {
                List names = null;
                if (visitor.supportFeature(1)) {
                    names = Arrays.asList(getColumnNames(rs));
                }
                int columnCount = getColumnCount(rs);

                visitor.visitBegin(names, -1);
                Object[] values = null;
                do {
                    values = getRowValues(rs, columnCount);
                    // The post-increment passes 1 for the first row, 2 for the second, and so on.
                    if (!visitor.visitRow(Arrays.asList(values), row++)||!rs.next()){
                        break;
                    }
                }while(true);//break in the loop is essential
                return visitor.visitEnd();
            } else {
                return null;
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Paged list of parseRow results. The indices passed to the parser restart at 0 even though
     * reading starts at absolute row startPos, and null is returned when startPos is not a row.
     */
    public static List rsParseList(ResultSet rs,
                                   int startPos,
                                   int maxCount,
                                   IResultSetSingleRowParser parser) {
        if (rs == null) {
            return null;
        }
        List result = null;
        try {
            int row = 0;
            if (rs.absolute(startPos)) {

                result = new Vector();
                do {
                    Object o = parser.parseRow(rs, row++);
                    result.add(o);
                }
                while (rs.next() && row < maxCount);
            }
        } catch (SQLException e) {
            error(e, "odb11588.CAN_err_move");
        }
        return result;
    }

    /**
     * Hands the whole ResultSet to the parser, which decides how far to move the cursor; only
     * SQLException is wrapped.
     */
    public static Object rsParse(ResultSet rs, IResultSetParser parser) {
        if (rs == null) {
            return null;
        }
        try {
            return parser.parse(rs);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Reads the first column of the first row as raw bytes; returns null for no rows or a SQL
     * NULL.
     */
    public static byte[] rsToBytes(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        try {
            if (rs.next() == true) {
                return rs.getBytes(1);
            }
        } catch (SQLException e) {
            error(e, "db.CAN_err_rs_get_bytes");
        }
        return null;
    }

    /**
     * The stream reads from the current row, and JDBC expects it to be consumed before the cursor
     * moves or another column is read.
     */
    public static InputStream rsToInputStream(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        try {
            if (rs.next() == true) {
                return rs.getBinaryStream(1);
            }
        } catch (SQLException e) {
            error(e, "db.CAN_err_rs_get_bytes");
        }
        return null;
    }

    /**
     * Character counterpart of rsToInputStream; the same rule of reading the stream before moving
     * the cursor applies.
     */
    public static Reader rsToReader(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        try {
            if (rs.next() == true) {
                return rs.getCharacterStream(1);
            }
        } catch (SQLException e) {
            error(e, "db.CAN_err_rs_get_bytes");
        }
        return null;
    }

    /**
     * Reads the first column as a java.sql.Timestamp, returned typed as java.util.Date, so the
     * time of day and fractional seconds are kept.
     */
    public static Date rsToDate(ResultSet rs) {
        if (rs == null) {
            return null;
        }
        try {
            if (rs.next() == true) {
                return rs.getTimestamp(1);
            }
        } catch (SQLException e) {
            error(e, "db.CAN_err_rs_get_bytes");

        }
        return null;
    }
}
