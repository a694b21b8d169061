/*
 * Builds SQL DDL text by appending fragments to one per-instance odb2127 buffer through chained
 * calls, then wraps the accumulated text in an SQL object via end(). Keyword methods append
 * space-padded constants, and most methods that take a name uppercase it before appending. The
 * field helpers write a column name, let the SqlType write its own type text into the same buffer,
 * then optionally add NOT NULL, DEFAULT or PRIMARY KEY. Callers add punctuation themselves, in the
 * order the statement needs, with lb(), comma() and rb(), and nothing here checks that the result
 * is well-formed SQL.
 */
package edu.valtarix.db;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.odb2127;

public class SqlDml {

    // KEY WORDS
    public static final String ADD = " ADD ";
    /**
     * Each keyword carries a leading and a trailing space so adjacent fragments never fuse;
     * create().table("t") appends " CREATE " and " TABLE " and then "T", and the doubled space
     * between the keywords is harmless to SQL.
     */
    public static final String ALTER = " ALTER ";
    public static final String CHECK = " CHECK ";
    public static final String COLUMN = " COLUMN ";
    public static final String CONSTRAINT = " CONSTRAINT ";
    public static final String CREATE = " CREATE ";
    public static final String DEFAULT = " DEFAULT ";
    public static final String DROP = " DROP ";
    public static final String FOREIGN_KEY = " FOREIGN KEY ";
    public static final String INDEX = " INDEX ";
    public static final String ON = " ON ";
    public static final String REFERENCES = " REFERENCES ";
    public static final String GRANT = " GRANT ";
    public static final String SCHEMA = " SCHEMA ";
    public static final String TABLE = " TABLE ";
    public static final String UNIQUE = " UNIQUE ";
    public static final String VIEW = " VIEW ";
    public static final String PRIMARY_KEY = " PRIMARY KEY ";

    // DB FIELDS
    public static final String ID = "ID";
    /**
     * Standard audit column names, used by the audit helpers further down (create_time,
     * creater_id, update_time, updater_id, active_flag).
     */
    public static final String CREATER_ID = "CREATER_ID";
    public static final String UPDATER_ID = "UPDATER_ID";
    public static final String CREATE_TIME = "CREATE_TIME";
    public static final String UPDATE_TIME = "UPDATE_TIME";
    public static final String ACTIVE_FLAG = "ACTIVE_FLAG";

    /**
     * Values stored in the CHAR columns written by boolField(name, defaultValue), which uses one
     * of them as the column default.
     */
    public static final String YES = "Y";
    public static final String NO = "N";

    // SYMBOLS
    public static final String COMMA = ",";
    public static final String LEFT_PAREN = "(";
    public static final String RIGHT_PAREN = ")";
    public static final String QUOTE = "'";
    /**
     * Appended after comma() and lb() so each column definition starts on its own line; rb() adds
     * no newline.
     */
    public static final String NEW_LINE = "\r\n";

    /**
     * Accumulates the whole statement and is never cleared, so one instance builds one statement;
     * a second end() returns the same text plus anything appended since.
     */
    odb2127 sqlBuilder = new odb2127();

    public static SqlDml getInstance() {
        // A fresh instance on every call, so separate builders never share a buffer.
        return new SqlDml();
    }

    // ---------------------------------------------------------------------------

    public SQL end() {
        // Snapshots the buffer's current text into a new SQL object and leaves the buffer
        // unchanged.
        return new SQL(sqlBuilder.toString(), null, "integer");
    }

    public SqlDml sql(String sql) {
        // Every keyword and name helper funnels through here, so each fragment goes to Debug.check
        // before it is appended.
        Debug.check(sql);
        sqlBuilder.append(sql);
        return this;
    }

    public SqlDml sql(SQL txt) {
        // Appends the text held by an existing SQL object, taken from its getSql().
        return sql(txt.getSql());
    }

    public SqlDml add() {
        return sql(ADD);
    }

    public SqlDml alter() {
        return sql(ALTER);
    }

    public SqlDml comma() {
        // A separator is always followed by CRLF, so in a column list the next definition begins
        // on a new line.
        return sql(COMMA).sql(NEW_LINE);
    }

    public SqlDml column() {
        return sql(COLUMN);
    }

    public SqlDml constraint() {
        return sql(CONSTRAINT);
    }

    public SqlDml constraint(String constraintName) {
        Debug.check(constraintName);
        // The constraint name is appended exactly as given, while the view, column, table and
        // index helpers uppercase their names.
        return constraint().sql(constraintName);
    }

    public SqlDml foreign_key() {
        return sql(FOREIGN_KEY);
    }

    public SqlDml index() {
        return sql(INDEX);
    }

    public SqlDml on() {
        return sql(ON);
    }

    public SqlDml references() {
        return sql(REFERENCES);
    }

    public SqlDml quote() {
        return sql(QUOTE);
    }

    public SqlDml lb() {
        // Opens a definition list and moves to a new line; the matching rb() closes it without a
        // line break.
        return sql(LEFT_PAREN).sql(NEW_LINE);
    }

    public SqlDml rb() {
        return sql(RIGHT_PAREN);
    }

    public SqlDml view(String viewName) {
        Debug.check(viewName);
        return view().sql(viewName.toUpperCase());
    }

    public SqlDml check() {
        return sql(CHECK);
    }

    public SqlDml create() {
        return sql(CREATE);
    }

    public SqlDml default_value() {
        return sql(DEFAULT);
    }

    public SqlDml drop() {
        return sql(DROP);
    }

    public SqlDml grant() {
        return sql(GRANT);
    }

    public SqlDml not_null() {
        // Written as a lowercase literal rather than as a padded constant, but it is still
        // surrounded by spaces.
        return sql(" not null ");
    }

    public SqlDml schema() {
        return sql(SCHEMA);
    }

    public SqlDml table() {
        return sql(TABLE);
    }

    public SqlDml unique() {
        return sql(UNIQUE);
    }

    public SqlDml view() {
        return sql(VIEW);
    }

    public SqlDml default_value(int value) {
        // Numbers go in unquoted: default_value(0) appends " DEFAULT " and then "0".
        return default_value().sql(Integer.toString(value));
    }

    public SqlDml default_value(String value) {
        // A null value becomes an empty literal, giving DEFAULT ''; O'Brien is written as
        // 'O''Brien'.
        if (value == null)
            value = "";
        // single quotes inside the literal are doubled
        return default_value().quote().sql(value.replace("'", "''")).quote();
    }

    public SqlDml primary_key() {
        return sql(PRIMARY_KEY);
    }

    public SqlDml column(String columnName) {
        Debug.check(columnName);
        return column().sql(columnName.toUpperCase());
    }

    public SqlDml table(String tableName) {
        Debug.check(tableName);
        return table().sql(tableName.toUpperCase());
    }

    public SqlDml index(String indexName) {
        Debug.check(indexName);
        return index().sql(indexName.toUpperCase());
    }

    // ---------------------------------------------------------------------------

    public SqlDml field(String name, SqlType type) {
        return field(name, type, true);
    }

    public SqlDml field(String name, SqlType type, boolean nullable) {
        // A null name fails at toUpperCase before anything is appended.
        sql(name.toUpperCase());
        // The type writes straight into the buffer, bypassing sql() and its Debug.check.
        type.toSql(sqlBuilder);
        // A nullable column gets no text at all, so it takes the database's default nullability.
        if (!nullable)
            not_null();
        return this;
    }

    public SqlDml field(String name, SqlType type, Object defaultValue) {
        // Uses the literal " DEFAULT " and the type's own valueToString rather than
        // default_value(...), so the formatting of the value follows the SqlType. The column is
        // left nullable.
        return field(name, type).sql(" DEFAULT ").sql(type.valueToString(defaultValue));
    }

    public SqlDml boolField(String name) {
        // A CHAR flag column that must always hold a value.
        return field(name, SqlTypes.CHAR).not_null();
    }

    public SqlDml boolField(String name, boolean defaultValue) {
        // The Y or N default is added, but unlike the one-argument form no NOT NULL is appended.
        return field(name, SqlTypes.CHAR, defaultValue ? YES : NO);
    }

    public SqlDml stampField(String name) {
        // Nullable here; the audit helpers create_time() and update_time() add NOT NULL
        // themselves.
        return field(name, SqlTypes.DATETIME);

    }

    public SqlDml idField(String name) {
        return field(name, SqlTypes.INTEGER).not_null();
    }

    public SqlDml id() {
        return pk(ID);
    }

    public SqlDml pk(String name, SqlType type) {
        // The column is written nullable and then followed by PRIMARY KEY; id() makes the key an
        // INTEGER column named ID.
        return field(name, type).primary_key();
    }

    public SqlDml pk(String name) {
        return pk(name, SqlTypes.INTEGER);
    }

    // ---------------------------------------------------------------------------

    public SqlDml update_time() {
        return stampField(UPDATE_TIME).not_null();
    }

    public SqlDml updater_id() {
        return idField(UPDATER_ID);
    }

    public SqlDml create_time() {
        return stampField(CREATE_TIME).not_null();
    }

    public SqlDml creater_id() {
        return idField(CREATER_ID);
    }

    public SqlDml active_flag() {
        return boolField(ACTIVE_FLAG);
    }

    public SqlDml active_flag(boolean hasActiveFlag) {
        // A comma is added first, so this is meant to follow a previous column. After
        // creater_id(), active_flag(true) appends "," and CRLF, then ACTIVE_FLAG, its CHAR type
        // text and " not null ". With false, nothing is appended.
        if (hasActiveFlag)
            return comma().active_flag();
        return this;
    }

    public SqlDml active_flag(DbEngineObject db) {
        // Whether the flag column is written is taken from db.getHasActiveFlag().
        return active_flag(db.getHasActiveFlag());
    }

    public SqlDml appendFields(String sql) {
        // A null or empty string leaves the statement untouched; otherwise a comma and CRLF come
        // first and the text is appended without uppercasing.
        if (sql != null && sql.length() > 0)
            return comma().sql(sql);
        return this;
    }

    public static void main(String[] args) {
        SqlDml dml = new SqlDml();
        // Builds a CREATE TABLE with one INTEGER column. The default value is formatted by the
        // type, and NOT NULL is appended after the DEFAULT clause. The statement then runs through
        // SQL.execute with "default".
        dml.create().table("odb8195").lb().
            field("odb691", SqlTypes.INTEGER, "3").
            not_null().rb().end().execute("default");
    }
}
