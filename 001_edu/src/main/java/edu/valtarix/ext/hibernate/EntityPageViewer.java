/*
 * Pages an entity DAO's rows under a fixed base SQL, adding the filters and sort orders kept by
 * the table page viewer base class. The combined condition is built on demand and handed to
 * dao.list, and the resulting viewer is cached until markChange clears it. Only the base SQL is
 * serialized by default; the DAO is written and read through EntityDao's writeDao and readDao, and
 * the cached viewer is rebuilt on first use after deserialization.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.spi.AbstractTablePageViewer;
import edu.valtarix.model.stg.view.spi.FilterItem;
import edu.valtarix.model.stg.view.spi.OrderItem;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Condition;
import edu.valtarix.search.Query;
import edu.valtarix.search.spi.QueryImpls;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class EntityPageViewer extends AbstractTablePageViewer implements Serializable{
	private static final long serialVersionUID = -4934714067070839407L;
	
	transient IPageViewer viewer;
	transient EntityDao dao;
	SQL sql;
	
	public EntityPageViewer(EntityDao dao,SQL sql){
		Debug.check(dao);
		this.dao = dao;
		this.sql = sql;
	}
	
	/**
	 * Must read in the same order writeObject writes: default fields first, then the DAO.
	 */
	private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException{
		is.defaultReadObject();
		dao = (EntityDao)EntityDao.readDao(is);		
	}

	private void writeObject(ObjectOutputStream os) throws IOException {
		os.defaultWriteObject();
		EntityDao.writeDao(os, dao);		
	}
	/**
	 * 当表格数据需要变更时，这里应通知其修改
	 *
	 */
	public void markChange(){
		// Clearing the cache makes the next getViewer rebuild the query with the current filters
		// and orders.
		viewer = null;
	}

	/**
	 * Splits the base SQL at the first "order by ": the part before it is the condition, and the
	 * tail is kept as extra sort terms. Filters become TreeNodes (op defaults to eq, category o)
	 * joined by and, pass through dao.transformCondition, and are rendered. They are joined with "
	 * and " when the base already has " where ", or after a space otherwise. With orders, a base
	 * of "... order by o.a" plus a descending grid order on b ends as "order by o.b desc , o.a".
	 */
	public SQL getCondition(boolean includeOrderby){
		SQL cond = sql ;
		int orderByPos = sql == null ? -1 : sql.getText().indexOf("order by ");
		String orderby = null;
		if(orderByPos >= 0){
			orderby = sql.getText().substring(orderByPos + "order by".length());
			cond = new SQL(sql.getText().substring(0,orderByPos) , sql.getParams());
		}
		
		List filters = getFilters();
		if(filters != null && filters.size() > 0){
			Query.ConditionSpec qc = Condition.begin();
			SqlBuilder fc = SQL.begin();
			int n = filters.size();
			qc.and();
			for(int i=0;i<n;++i){
				FilterItem item = (FilterItem)filters.get(i);
				String op = item.getFilterOp() == null ? "eq" : item.getFilterOp();
				TreeNode node = TreeNode.make(op);
				node.setAttribute("name", item.getFilterField());
				node.setAttribute("category", "o");
				node.setAttribute("value", item.getFilterValue());
				qc.append(node);
			}
			Query q= qc.end();
			dao.transformCondition(q.getCondition());
			
			QueryImpls.buildQueryCondition(fc, q.getWhere().child("and"));
			if(cond == null)
				cond = fc.end();
			else{
				if(cond.getText().indexOf(" where ") >= 0){
					cond = cond.extend().sql(" and ").sql(fc.end()).end();
				}
				else{
					cond = cond.extend().sql(" ").sql(fc.end()).end();
				}
			}
		}
		// Without includeOrderby, both the grid orders and the base order tail are dropped.
		if( !includeOrderby) return cond;
		List orders = getOrders();
		if(orders != null && orders.size() > 0){
			SqlBuilder oc = SQL.begin().sql(" order by ");
			int n = orders.size();
			for(int i=0;i<n;++i){
				OrderItem item = (OrderItem)orders.get(i);
				oc.sql(" o.").sql(checkFieldName(item.getOrderField())).sql(item.isAsc() ? " asc " : " desc ");
				if(i != n-1)
					oc.sql(",");
			}
			if(cond == null)
				cond = oc.end();
			else
				cond = cond.extend(oc.end());
			if(orderby != null)
				cond.append(" ," + orderby , null);
			return cond;
		}
		else{
			if(orderby != null)
				cond.append(" order by " + orderby , null);
			return cond;			
		}
	}

	/**
	 * Same rule as EntityDao.checkFieldName, but null is also rejected.
	 */
	private static String checkFieldName(String name){
		if(name == null || name.length() == 0)
			throw new IllegalArgumentException("invalid order field:" + name);
		boolean start = true;
		for(int i=0;i<name.length();++i){
			char c = name.charAt(i);
			if(c == '.' && !start){
				start = true;
			}else if(start ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c)){
				start = false;
			}else{
				throw new IllegalArgumentException("invalid order field:" + name);
			}
		}
		if(start)
			throw new IllegalArgumentException("invalid order field:" + name);
		return name;
	}

	/**
	 * Built lazily from the full condition, including order by, and reused until markChange.
	 */
	protected IPageViewer getViewer() {
		if(viewer != null) return viewer;
		
		viewer = dao.list(getCondition(true));
		
		return viewer;
	}
}
