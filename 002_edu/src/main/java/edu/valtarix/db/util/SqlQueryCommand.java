/*
 * Runs one SQL template as a query step: the stored sql is resolved through
 * SqlTemplate.getTemplate, filled from the argument map, and executed in the given transaction.
 * The result is converted by TableDataImpls.transResult into the configured result type and
 * fields. When returnAs is set, the converted result is also stored into the argument map under
 * that key.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.IDbSubCommand;
import edu.valtarix.db.SqlTemplate;
import edu.valtarix.db.SqlQueryResult;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.spi.TableDataImpls;

import java.util.List;
import java.util.Map;

class SqlQueryCommand implements IDbSubCommand {

	String sql;
	String resultType;
	List fields;
	String returnAs;

	public SqlQueryCommand(String sql, String resultType, List fields,
			String returnAs) {
		Debug.check(sql);
		Debug.check(resultType);
		this.sql = sql;
		this.resultType = resultType;
		this.fields = fields;
		this.returnAs = returnAs;
	}

	/**
	 * The query result is closed in the finally block, whether the conversion succeeds or throws.
	 * When returnAs is set, args must be non-null and must accept put, because the result is
	 * written back into it.
	 */
	public Object execute(TransactionMode transaction, Map args) {
		SqlQueryResult sr = SqlTemplate.getTemplate(sql).params(args).end()
				.query(transaction);
		try {
			if (this.returnAs != null && args == null)
				throw Exceptions.code("db.CAN_err_null_args_input");
			Object result = TableDataImpls.transResult(sr, resultType, fields);
			if (returnAs != null)
				args.put(returnAs, result);
			return result;
		} finally {
			sr.close();
		}
	}
}
