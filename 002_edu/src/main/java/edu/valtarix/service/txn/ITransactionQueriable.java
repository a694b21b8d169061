/*
 * Transactional query contract adding a query method that takes an odb6313 and returns an untyped
 * result.
 */
package edu.valtarix.service.txn;

import edu.valtarix.model.data.odb6312;
import edu.valtarix.search.IQueriable;
import edu.valtarix.search.odb6313;

/**
 * ITransactionQueriable
 * 基于事务的查询能力
 *
 */
public interface ITransactionQueriable 
	extends IQueriable, odb6312 {

	Object query(odb6313 sql);
	
}
