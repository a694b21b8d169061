/*
 * Keeps at most one TransactionMode per thread: beginTransaction opens one on the default engine,
 * endTransaction closes and clears it, and joinTransaction lets other modes cooperate with it in
 * between. Calls must come in begin, join, end order on the same thread.
 */
package edu.valtarix.service.txn;

import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.exceptions.Exceptions;

/**
 * 主要用来在Web环境中识别事务环境，建议每一个被事务共享的对象都能识别TxnManager
 * beginTransaction, endTransaction需要程序员自己调用
 * 同一线程产生出来的对象，用joinTransaction加入事务
 */
public class TxnManager
{
	static TransactionMode db = new TransactionMode("default");
	private static ThreadLocal threadTm = new ThreadLocal()
	{
		protected synchronized Object initialValue()
		{
			return null;
		}
	};
	
	public static void beginTransaction() {
		TransactionMode tm = (TransactionMode) threadTm.get();
		// A second begin on the same thread is rejected rather than nested.
		if (tm!=null) throw Exceptions.code("txn.CAN_err_invalid_begin_transaction");
		tm = db.beginTransaction();
		threadTm.set(tm);
	}
	
	public static void endTransaction(boolean result) {
		TransactionMode tm = (TransactionMode) threadTm.get();
		if (tm==null) throw Exceptions.code("txn.CAN_err_invalid_end_transaction");
		tm.endTransaction(result);
		// Clearing the slot lets the same thread begin again later.
		threadTm.set(null);
	}
	
	/**
	 * @param db 若当前线程已开启事务，则db加入该事务，否则原样返回
	 */
	public static TransactionMode joinTransaction(TransactionMode db) {
		TransactionMode tm = (TransactionMode) threadTm.get();
		if (tm==null) return db;
		return db.cooperate(tm);
	}
}
