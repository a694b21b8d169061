package edu.valtarix.ext.hibernate;

import edu.valtarix.global.Debug;

import java.util.Iterator;

import org.hibernate.Session;

/**
 * Hibernate批量数据处理的类，使用方法：
 *   Session session = orm().getSessionFactory().openSession();
 *   Iterator it = session.iterate(hql, params);
 *   HibernateBatchProcessor proc = new HibernateBatchProcessor(
 *   	session, it, 10);
 *   Object res = proc.execute(new IEntityProcessor() {
				public boolean process(Object obj, Session session) {
					session.update(obj);
					return true;
				} 
				public Object getResult() {
					return null;
				}
		});
 */

public class HibernateBatchProcessor {
	/**
	 * Entities are processed one by one, and the session is cleared every batchSize entities.
	 */
	Session session;
	int batchSize;
	Iterator it;
	boolean autoFlush = true;
	
	public HibernateBatchProcessor(Session session, Iterator it, int batchSize) {
		Debug.check(batchSize > 0);
		this.session = session;
		this.it = it;
		this.batchSize = batchSize;
	}
	
	public void setAutoFlush(boolean autoFlush) {
		this.autoFlush = autoFlush;
	}
	
	/**如果有一个processor返回false则中止处理，返回最后一个getResult()的结果*/
	public Object execute(IEntityProcessor proc) {
		int cnt = 0;
		boolean bContinue = true;
		while(it.hasNext() && bContinue) {
			cnt++;
			Object entity = it.next();
			bContinue = proc.process(entity, session);
			// With batchSize 10 and 25 entities, flush and clear run after 10 and 20; the last 5
			// stay unflushed for the caller.
			if(cnt % batchSize == 0) {
				// Flush comes before clear, because clear drops pending changes; with autoFlush
				// off they are discarded.
				if(autoFlush)
					session.flush();
				session.clear();
			}
		}
		return proc.getResult();
	}

}
