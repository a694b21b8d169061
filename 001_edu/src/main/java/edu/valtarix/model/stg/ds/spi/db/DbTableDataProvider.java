package edu.valtarix.model.stg.ds.spi.db;

import edu.valtarix.db.IResultSetSingleRowParser;
import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.db.util.RsUtils;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.table.IRowSet;
import edu.valtarix.model.data.table.IRowVisitor;
import edu.valtarix.model.data.table.ITableVisitor;
import edu.valtarix.model.data.table.spi.AbstractTableVisitor;
import edu.valtarix.model.stg.ds.IDataProvider;
import edu.valtarix.model.stg.ds.IRecordProcessor;
import edu.valtarix.model.stg.ds.spi.DsImpls;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IConditionQuery;
import edu.valtarix.search.IFieldQuery;
import edu.valtarix.search.IPreparedQuery;
import edu.valtarix.search.IPrimaryKeyQuery;
import edu.valtarix.search.IQueriable;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.spi.QueryImpls;
import edu.valtarix.service.ICancelMonitor;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.txn.ITransactionMode;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data provider over one table (or view) of a database, the provider of
 * &lt;provider&gt;&lt;table&gt;name&lt;/table&gt;&lt;/provider&gt; in a ds.xml. Queries are built
 * from the query's fields and condition tree; records are added, updated and removed with the
 * values as statement parameters. An added record without a pk value gets one from the id map of
 * the transaction (under idMapName, the table name by default). A provider over a view is read
 * only.
 */
public class DbTableDataProvider implements IDataProvider {
	TransactionMode db;
	String tableName;
	String pkField;
	String idMapName;
	boolean readOnly;

	public DbTableDataProvider(TransactionMode db, String tableName, String pkField, String idMapName,
			boolean readOnly) {
		Debug.check(db);
		Debug.check(tableName);
		this.db = db;
		this.tableName = tableName;
		this.pkField = pkField;
		this.idMapName = idMapName == null ? tableName : idMapName;
		this.readOnly = readOnly;
	}

	/**
	 * The same table on another transaction.
	 */
	DbTableDataProvider copy(TransactionMode newDb) {
		return new DbTableDataProvider(newDb, tableName, pkField, idMapName, readOnly);
	}

	void checkWritable() {
		if (readOnly)
			throw Exceptions.code("ds.CAN_err_data_provider_read_only").param(tableName);
	}

	/**
	 * Appends the where, group by and order by of query: its condition tree, or pk = value for a
	 * primary key query.
	 */
	void appendCondition(SqlBuilder sb, IQuery query) {
		if (query instanceof IConditionQuery) {
			QueryImpls.conditionToSql(sb, ((IConditionQuery) query).getCondition());
		} else if (query instanceof IPrimaryKeyQuery) {
			IPrimaryKeyQuery pk = (IPrimaryKeyQuery) query;
			sb.where().eq(pk.getPkName(), pk.getPkValue());
		} else if (query != null) {
			throw Exceptions.code("ds.CAN_err_unsupported_query").param(query);
		}
	}

	/**
	 * The where clause only, for update and delete.
	 */
	void appendWhere(SqlBuilder sb, IQuery query) {
		if (query instanceof IConditionQuery) {
			QueryImpls.buildWhere(sb, ((IConditionQuery) query).getCondition());
		} else {
			appendCondition(sb, query);
		}
	}

	List getFields(IQuery query) {
		return query instanceof IFieldQuery ? ((IFieldQuery) query).getFields() : null;
	}

	SQL buildSelect(IQuery query, ICancelMonitor monitor) {
		return buildSelect(query, getFields(query), monitor);
	}

	SQL buildSelect(IQuery query, List fields, ICancelMonitor monitor) {
		boolean distinct = query instanceof IFieldQuery && ((IFieldQuery) query).onlyQueryDistinct();
		SqlBuilder sb = SQL.begin();
		QueryImpls.fieldToSql(sb, distinct, fields);
		sb.from().table(tableName);
		appendCondition(sb, query);
		SQL sql = sb.end();
		if (monitor != null)
			sql.monitor(monitor);
		return sql;
	}

	public Object add(Map info, Object updater) {
		checkWritable();
		Map values = new LinkedHashMap(info);
		Object id = null;
		if (pkField != null) {
			id = values.get(pkField);
			if (id == null) {
				id = db.generateId(idMapName);
				values.put(pkField, id);
				info.put(pkField, id);
			}
		}
		SQL.begin().insert().into(tableName, values).end().execute(db);
		return id;
	}

	/**
	 * All records are added in one transaction.
	 */
	public void addMany(Collection infos, Object updater) {
		checkWritable();
		IDataProvider tmDp = (IDataProvider) beginTransaction();
		boolean result = false;
		try {
			for (Iterator it = infos.iterator(); it.hasNext();)
				tmDp.add((Map) it.next(), updater);
			result = true;
		} finally {
			tmDp.endTransaction(result);
		}
	}

	/**
	 * Updates the records of cond with info; an empty info updates nothing.
	 */
	public int update(Map info, IQuery cond, Object updater) {
		checkWritable();
		if (info == null || info.isEmpty())
			return 0;
		SqlBuilder sb = SQL.begin().update().table(tableName).set(info);
		appendWhere(sb, cond);
		return sb.end().execute(db);
	}

	public int remove(IQuery cond, Object updater) {
		checkWritable();
		SqlBuilder sb = SQL.begin().delete().from().table(tableName);
		appendWhere(sb, cond);
		return sb.end().execute(db);
	}

	public void clear(Object updater) {
		checkWritable();
		SQL.begin().delete().from().table(tableName).end().execute(db);
	}

	/**
	 * Gives each record of query, as a map of the query's fields, to the processor.
	 */
	public void process(IQuery query, IRecordProcessor processor, IServiceContext context) {
		final List fields = getFields(query);
		List rows = buildSelect(query, null).query(db).parseList(new IResultSetSingleRowParser() {
			public Object parseRow(ResultSet rs, int row) throws SQLException {
				Object[] values = RsUtils.getCurrentColumns(rs);
				Map map = new HashMap(values.length);
				for (int i = 0; i < values.length; i++)
					map.put(fields.get(i), values[i]);
				return map;
			}
		});
		if (rows == null)
			return;
		for (int i = 0, n = rows.size(); i < n; i++)
			processor.process(db, (Map) rows.get(i));
	}

	/**
	 * An updatable result set over the records of query; the pk is selected too (after the
	 * query's fields), as the driver needs it to update the rows.
	 */
	public IRowSet selectForUpdate(IQuery query) {
		checkWritable();
		List fields = getFields(query);
		if (pkField != null && fields != null && !fields.contains(pkField)) {
			fields = new ArrayList(fields);
			fields.add(pkField);
		}
		SQL sql = buildSelect(query, fields, null).scrollable(true).updatable(true);
		return new ResultSetRowSet(sql.query(db), fields);
	}

	public boolean exists(IQuery query, ICancelMonitor monitor) {
		SqlBuilder sb = SQL.begin().select().sql("1").from().table(tableName);
		appendCondition(sb, query);
		SQL sql = sb.end();
		if (monitor != null)
			sql.monitor(monitor);
		return sql.exists(db);
	}

	/**
	 * With a table visitor, its result over all records; with a row visitor, its result for the
	 * first record (null without records). A result type name is first turned into a visitor by
	 * DsImpls.transformResultType.
	 */
	public Object findOne(Object resultType, IQuery query, ICancelMonitor monitor) {
		if (!(resultType instanceof IRowVisitor) && !(resultType instanceof ITableVisitor))
			resultType = DsImpls.transformResultType(resultType, getFields(query), null);
		SQL sql = buildSelect(query, monitor);
		if (resultType instanceof ITableVisitor)
			return sql.query(db).parse((ITableVisitor) resultType);
		return sql.query(db).parse(new FirstRowVisitor((IRowVisitor) resultType));
	}

	/**
	 * The records of query, each one given by the row visitor (or the one-row result type).
	 */
	public IPageViewer findMany(Object resultType, IQuery query, ICancelMonitor monitor) {
		if (!(resultType instanceof IRowVisitor) && !(resultType instanceof ITableVisitor))
			resultType = DsImpls.transformResultType(resultType, getFields(query), null);
		if (!(resultType instanceof IRowVisitor))
			throw Exceptions.code("ds.CAN_err_find_many_needs_row_result_type").param(resultType);
		final IRowVisitor visitor = (IRowVisitor) resultType;
		return buildSelect(query, monitor).view(db, new IResultSetSingleRowParser() {
			public Object parseRow(ResultSet rs, int row) throws SQLException {
				return visitor.visitRow(Arrays.asList(RsUtils.getCurrentColumns(rs)), row);
			}
		});
	}

	public IPreparedQuery parseQuery(final Object resultType, final IQuery query) {
		final IQueriable dp = this;
		return new IPreparedQuery() {
			public boolean exists(ICancelMonitor monitor) {
				return dp.exists(query, monitor);
			}

			public Object findOne(ICancelMonitor monitor) {
				return dp.findOne(resultType, query, monitor);
			}

			public IPageViewer findMany(ICancelMonitor monitor) {
				return dp.findMany(resultType, query, monitor);
			}
		};
	}

	public boolean isParameterizable() {
		return false;
	}

	public Object parameterize(Map params) {
		return this;
	}

	public boolean supportTransaction() {
		return true;
	}

	public ITransactionMode getTransactionMode() {
		return db;
	}

	public Object beginTransaction() {
		return copy(db.beginTransaction());
	}

	public void endTransaction(boolean success) {
		db.endTransaction(success);
	}

	public Object cooperate(ITransactionMode mode) {
		return copy(db.cooperate((TransactionMode) mode));
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Keeps the row visitor's result for the first row and stops there.
	 */
	static class FirstRowVisitor extends AbstractTableVisitor {
		IRowVisitor visitor;
		Object result;

		FirstRowVisitor(IRowVisitor visitor) {
			this.visitor = visitor;
		}

		public boolean supportFeature(int feature) {
			return visitor.supportFeature(feature);
		}

		public void visitBegin(List headers, int estimateSize) {
			if (headers != null && visitor.supportFeature(ITableVisitor.FEATURE_DYNAMIC_HEADERS))
				visitor.setHeaders(headers);
		}

		public boolean visitRow(Object row, int index) {
			result = visitor.visitRow(row, index);
			return false;
		}

		public Object visitEnd() {
			return result;
		}
	}
}
