/*
 * Wraps one query result, the odb11184 held in dbResult, and turns it into lists, maps, scalars,
 * beans, streams or parser output, mostly by handing resultSet() to an RsUtils converter. Most
 * value methods close the result in a finally block, so an instance yields one value: afterwards
 * dbResult is null, isNull() reports true, and the variants that take a default return that
 * default. Those default variants also catch any exception, trace it through Debug and fall back
 * to the default, while the plain variants let exceptions propagate. Streams and readers stay open
 * until their wrapper closes the owner, and beanSet never closes.
 */
package edu.valtarix.db;

import edu.valtarix.db.util.RsUtils;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.io.util.odb10645;
import edu.valtarix.io.util.odb10648;
import edu.valtarix.java.IVariant;
import edu.valtarix.model.data.table.IRowVisitor;
import edu.valtarix.model.data.table.ITableVisitor;
import edu.valtarix.model.data.table.TableToListVisitor;
import edu.valtarix.set.odb1351.odb1311;
import edu.valtarix.util.StringUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SqlQueryResult implements IVariant {
    /**
     * Null means either never set or already closed; close() and most default variants test it.
     */
    odb11184 dbResult;

    public void close() {
        // Idempotent: the field is nulled after the first close, so later calls do nothing. This
        // lets nested value methods each close in their own finally block.
        if (dbResult != null) {
            dbResult.close();
            dbResult = null;
        }
    }

    public void setDbResult(odb11184 dbResult) {
        // Replaces the held result without closing the previous one.
        this.dbResult = dbResult;
    }
    
    public SqlQueryResult detachEngine() {
    	// Passes null to the held result's odb11169 and returns this for chaining. Unlike close(),
    	// it leaves dbResult set.
    	dbResult.odb11169(null);
    	return this;
    }

    public ResultSet resultSet() {
        // There is no null check, so after close() any plain variant fails here with a
        // NullPointerException; only the default variants guard against that.
        return dbResult.getResultSet();
    }

    public List matrixValue() {
        try {
            // Takes the matrix from the held result's odb11188 instead of going through RsUtils;
            // the result is closed whether or not this throws.
            return dbResult.odb11188();
        } finally {
            close();
        }
    }

    public List matrixValue(List defaultValue) {
        // Checked first, so a closed wrapper returns the default without tracing anything. A null
        // matrix or any exception also gives the default.
        if (dbResult == null)
            return defaultValue;
        try {
            List m = matrixValue();
            return m == null ? defaultValue : m;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public List listValue() {
        try {
            // The result is released in the finally block, even when RsUtils throws.
            return RsUtils.rsToList(resultSet());

        } finally {
            close();
        }
    }

    public List listValue(List defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            List l = listValue();
            return l == null ? defaultValue : l;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public List stringListValue() {
        try {
            return RsUtils.rsToStringList(resultSet());
        } finally {
            close();
        }
    }

    public List stringListValue(List defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            List l = stringListValue();
            return l == null ? defaultValue : l;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public Map mapValue() {
        try {
            return RsUtils.rsToMap(resultSet());
        } finally {
            close();
        }
    }

    public Map mapValue(Map defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            Map m = mapValue();
            return m == null ? defaultValue : m;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public Map stringMapValue() {
        try {
            return RsUtils.rsToStringMap(resultSet());
        } finally {
            close();
        }
    }

    public Map stringMapValue(Map defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            Map m = stringMapValue();
            return m == null ? defaultValue : m;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public List rowListValue() {
        try {
            return RsUtils.rsToRow(resultSet());
        } finally {
            close();
        }
    }

    public List rowListValue(List defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            List l = rowListValue();
            return l == null ? defaultValue : l;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public List rowGetterListValue() {
        try {
            return RsUtils.rsToRowGetterList(resultSet());
        } finally {
            close();
        }
    }

    public List rowGetterListValue(String[] nameMap) {
        try {
            // nameMap is passed to RsUtils unchanged.
            return RsUtils.rsToRowGetterList(resultSet(), nameMap);
        } finally {
            close();
        }
    }

    public List rowGetterListValue(List defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            List l = rowGetterListValue();
            return l == null ? defaultValue : l;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public List getterMatrixValue() {
        try {
            return RsUtils.rsToGetterMatrix(resultSet());
        } finally {
            close();
        }
    }

    public List getterMatrixValue(List defaultValue) {
        // This variant has no dbResult check. On a closed wrapper resultSet() throws a
        // NullPointerException, which is caught and traced, and the default is returned, so the
        // outcome matches the other variants but is logged.
        try {
            List m = getterMatrixValue();
            return m == null ? defaultValue : m;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public List getterMatrixValue(String[] nameMap) {
        try {
            return RsUtils.rsToGetterMatrix(resultSet(), nameMap);
        } finally {
            close();
        }
    }

    public List rowMapMatrix(List nameMap) {
        List matrix = matrixValue();
        // The matrix is read and closed first, then passed with nameMap to odb1311.odb5717. The
        // same list object is returned.
        odb1311.odb5717(matrix, nameMap);
        return matrix;
    }

    public List rowMapMatrix(String[] nameMap) {
        List matrix = matrixValue();
        // Arrays.asList gives a fixed-size list backed by the nameMap array.
        odb1311.odb5717(matrix, Arrays.asList(nameMap));
        return matrix;
    }

    public Map rowMapValue() {
        try {
            return RsUtils.rsToRowMap(resultSet());
        } finally {
            close();
        }
    }

    public Map rowMapValue(String[] nameMap) {
        try {
            return RsUtils.rsToRowMap(resultSet(), nameMap);
        } finally {
            close();
        }
    }

    public Map rowMapValue(List nameMap) {
        try {
            return RsUtils.rsToRowMap(resultSet(), nameMap);
        } finally {
            close();
        }
    }

    public Map rowMapValue(Map nameMap) {
        try {
            return RsUtils.rsToRowMap(resultSet(), nameMap);
        } finally {
            close();
        }
    }

    public Map rowMapValue(String[] nameMap, Map defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            Map m = rowMapValue(nameMap);
            return m == null ? defaultValue : m;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public Map rowMapValue(Map nameMap, Map defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            Map m = rowMapValue(nameMap);
            return m == null ? defaultValue : m;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public boolean beanSet(Object bean, String[] nameMap) {
        Debug.check(bean);
        Debug.check(nameMap);
        // The result is not closed here, so the caller must call close() or another value method
        // afterwards. The return value is whatever rsToBeanAttrs reports.
        return RsUtils.rsToBeanAttrs(resultSet(), bean, nameMap);
    }

    public boolean beanSet(Object bean, Map nameMap) {
        Debug.check(bean);
        Debug.check(nameMap);
        return RsUtils.rsToBeanAttrs(resultSet(), bean, nameMap);
    }

    public Object beanValue(Class beanClass, String[] nameMap) {
        try {
            // RsUtils builds a new instance of beanClass from the row, mapping columns through
            // nameMap.
            return RsUtils.rsToRowBean(resultSet(), beanClass, nameMap);
        } finally {
            close();
        }
    }

    public Object beanValue(Class beanClass, Map nameMap) {
        try {
            return RsUtils.rsToRowBean(resultSet(), beanClass, nameMap);
        } finally {
            close();
        }
    }

    public Object beanValue(Class beanClass, String[] nameMap, Object defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            Object o = beanValue(beanClass, nameMap);
            // A null bean from RsUtils also falls back to the default.
            return o == null ? defaultValue : o;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public Object beanValue(Class beanClass, Map nameMap, Object defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            Object o = beanValue(beanClass, nameMap);
            return o == null ? defaultValue : o;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public List beanMatrixValue(Class beanClass, String[] nameMap) {
        try {
            return RsUtils.rsToBeanMatrix(resultSet(), beanClass, nameMap);
        } finally {
            close();
        }
    }

    public List beanMatrixValue(Class beanClass, Map nameMap) {
        try {
            return RsUtils.rsToBeanMatrix(resultSet(), beanClass, nameMap);
        } finally {
            close();
        }
    }

    public List beanMatrixValue(Class beanClass, String[] nameMap, List defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            List m = beanMatrixValue(beanClass, nameMap);
            return m == null ? defaultValue : m;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public List beanMatrixValue(Class beanClass, Map nameMap, List defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            List m = beanMatrixValue(beanClass, nameMap);
            return m == null ? defaultValue : m;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public Object objectValue() {
        try {
            return RsUtils.rsToObject(resultSet());
        } finally {
            close();
        }
    }

    public Object objectValue(Object defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            Object o = objectValue();
            return o == null ? defaultValue : o;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public String stringValue() {
        try {
            return RsUtils.rsToString(resultSet());
        } finally {
            close();
        }
    }

    public String stringValue(String defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            String s = stringValue();
            return s == null ? defaultValue : s;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public int intValue() {
        try {
            return RsUtils.rsToInt(resultSet());
        } finally {
            close();
        }
    }

    public int intValue(int defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            // A primitive cannot be null, so only a closed wrapper or an exception yields the
            // default; whatever rsToInt returns is passed through as is.
            return intValue();
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public long longValue() {
        try {
            return RsUtils.rsToLong(resultSet());
        } finally {
            close();
        }
    }

    public long longValue(long defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            return longValue();
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public double doubleValue() {
        try {
            return RsUtils.rsToDouble(resultSet());
        } finally {
            close();
        }
    }

    public double doubleValue(double defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            return doubleValue();
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public char charValue() {
        try {
            return RsUtils.rsToChar(resultSet());
        } finally {
            close();
        }
    }

    public char charValue(char defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            return charValue();
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public byte byteValue() {
        try {
            return RsUtils.rsToByte(resultSet());
        } finally {
            close();
        }
    }

    public byte byteValue(byte defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            return byteValue();
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public Number numberValue() {
        try {
            return RsUtils.rsToNumber(resultSet());
        } finally {
            close();
        }
    }

    public Number numberValue(Number defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            Number n = numberValue();
            return n == null ? defaultValue : n;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public boolean booleanValue() {
        try {
            return RsUtils.rsToBoolean(resultSet());
        } finally {
            close();
        }
    }

    public boolean booleanValue(boolean defaultValue) {
        try {
            // Unlike the other default variants, the default is handed to RsUtils and nothing is
            // caught or checked, so a closed wrapper or a failing read still throws.
            return RsUtils.rsToBoolean(resultSet(), defaultValue);
        } finally {
            close();
        }
    }

    public Object parse(IResultSetRowParser parser) {
        try {
            return RsUtils.rsParse(resultSet(), parser);
        } finally {
            close();
        }
    }

    public Object parse(IResultSetSingleRowParser parser) {
        try {
            return RsUtils.rsParse(resultSet(), parser);
        } finally {
            close();
        }
    }

    public List parseList(IResultSetSingleRowParser parser) {
        try {
            return RsUtils.rsParseList(resultSet(), parser);
        } finally {
            close();
        }
    }

    public List parseList(IRowVisitor visitor) {
        try {
            // The visitor is wrapped in a TableToListVisitor and the parse result is cast to List.
            // The inner parse closes the result and this finally closes it again, which is
            // harmless because close() returns at once when dbResult is null.
            return (List) parse(new TableToListVisitor(visitor));
        } finally {
            close();
        }
    }

    public Object parse(int startPos, int maxCount, IResultSetRowParser parser) {
        try {
            // startPos and maxCount go to RsUtils unchanged.
            return RsUtils.rsParse(resultSet(), startPos, maxCount, parser);
        } finally {
            close();
        }
    }

    public Object parse(ITableVisitor visitor) {
        try {
            return RsUtils.rsParse(resultSet(), visitor);
        } finally {
            close();
        }
    }

    public Object parse(int startPos, int maxCount, ITableVisitor visitor) {
        try {
            return RsUtils.rsParse(resultSet(), startPos, maxCount, visitor);
        } finally {
            close();
        }
    }

    public List parseList(int startPos, int maxCount, IResultSetSingleRowParser parser) {
        try {
            return RsUtils.rsParseList(resultSet(), startPos, maxCount, parser);
        } finally {
            close();
        }
    }

    public List parseList(int startPos, int maxCount, IRowVisitor visitor) {
        try {
            return (List) parse(startPos, maxCount, new TableToListVisitor(visitor));
        } finally {
            close();
        }
    }

    public Object parse(IResultSetParser parser) {
        try {
            return RsUtils.rsParse(resultSet(), parser);
        } finally {
            close();
        }
    }

    public byte[] bytesValue() {
        try {
            return RsUtils.rsToBytes(resultSet());
        } finally {
            close();
        }
    }

    public byte[] bytesValue(byte[] defaultValue) {
        try {
            // There is no dbResult check; on a closed wrapper the NullPointerException from
            // resultSet() is caught and traced, and the default is returned.
            byte[] n = bytesValue();
            return n == null ? defaultValue : n;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    static class StreamWrapper extends odb10645 {
        /**
         * Keeps its SqlQueryResult so that the odb10647 override can close it after the stream has
         * been handed out.
         */
        final SqlQueryResult owner;

        public StreamWrapper(SqlQueryResult result, InputStream is) {
            super(is);
            owner = result;
        }

        protected void odb10647() {
            owner.close();
        }
    }

    public InputStream streamValue() {
        try {
            // There is no finally here: on success the result stays open, and only the wrapper's
            // odb10647 closes it later. A null stream or any exception closes the result at once,
            // and null is returned instead of an exception.
            InputStream is = RsUtils.rsToInputStream(resultSet());
            if (is == null) {
                close();
                return null;
            }
            return new StreamWrapper(this, is);
        } catch (Exception e) {
            Debug.trace(e);
            close();
            return null;
        }
    }

    public InputStream streamValue(InputStream defaultValue) {
        try {
            // streamValue already catches its own exceptions, so null from it is the usual way
            // this falls back to the default.
            InputStream is = streamValue();
            return is == null ? defaultValue : is;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    static class ReaderWrapper extends odb10648 {
        final SqlQueryResult owner;

        public ReaderWrapper(SqlQueryResult result, Reader reader) {
            super(reader);
            owner = result;
        }

        protected void odb10647() {
            owner.close();
        }
    }

    public Reader readerValue() {
        try {
            Reader reader = RsUtils.rsToReader(resultSet());
            if (reader == null) {
                close();
                // The reader is null at this point; the result is closed first so nothing stays
                // open.
                return reader;
            }
            // Same ownership as streamValue: the ReaderWrapper's odb10647 closes the result later.
            return new ReaderWrapper(this, reader);
        } catch (Exception e) {
            Debug.trace(e);
            close();
            return null;
        }
    }

    public Reader readerValue(Reader defaultValue) {
        try {
            Reader reader = readerValue();
            return reader == null ? defaultValue : reader;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public void out(OutputStream stm) {
        Debug.check(stm);
        InputStream is = streamValue();
        // With no stream, nothing is written and no exception is raised.
        if (is == null)
            return;
        IoUtils.copy(is, stm);
    }

    public void out(Writer writer) {
        Debug.check(writer);
        Reader reader = readerValue();
        if (reader == null)
            return;
        // The reader comes from readerValue, so the result stays open until the ReaderWrapper
        // closes it.
        IoUtils.copy(reader, writer);
    }

    public Object[] arrayValue() {
        List list = listValue();
        if (list == null)
            return null;
        return list.toArray();
    }

    public Object[] arrayValue(Object[] defaultValue) {
        // Uses listValue(null) so that a closed wrapper, a null list or a failure all give the
        // default rather than an exception.
        List list = listValue(null);
        if (list == null)
            return defaultValue;
        return list.toArray();
    }

    public Collection collectionValue() {
        return listValue();
    }

    public Collection collectionValue(Collection defaultValue) {
        // The default is cast to List, so it must be a List or the cast throws before any reading
        // happens.
        return listValue((List) defaultValue);
    }

    public Date dateValue() {
        try {
            return RsUtils.rsToDate(resultSet());
        } finally {
            close();
        }
    }

    public Date dateValue(Date defaultValue) {
        if (dbResult == null)
            return defaultValue;
        try {
            Date d = dateValue();
            return d == null ? defaultValue : d;
        } catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public boolean isNull() {
        // This reports whether the wrapper still holds a result, not whether the query returned
        // SQL NULL; it is true before setDbResult and after any value method has closed the
        // result.
        if (dbResult == null)
            return true;
        return false;
    }

    public double rangeValue(double defaultValue, double min, double max) {
        // The default goes through the same clamp as a read value. With min 1 and max 10, a read
        // value of 42 gives 10, and a missing result with default 0 gives 1.
        double value = doubleValue(defaultValue);
        if (value < min)
            value = min;
        else if (value > max)
            value = max;
        return value;
    }

    public int rangeValue(int defaultValue, int min, int max) {
        int value = intValue(defaultValue);
        if (value < min)
            value = min;
        else if (value > max)
            value = max;
        return value;
    }

    public void setValue(Object value) {
        // Results are read-only, so assignment always throws.
        throw Exceptions.notAllowed();
    }

    public String stripedStringValue() {
        return StringUtils.strip(stringValue());
    }

    public String stripedStringValue(String defaultValue) {
        // The default is stripped too, because stringValue(defaultValue) returns it before
        // StringUtils.strip is applied.
        return StringUtils.strip(stringValue(defaultValue));
    }
}
