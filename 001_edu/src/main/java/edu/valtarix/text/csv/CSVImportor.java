/*
 * Imports CSV rows as entities through an EntityDao. Each row must match the header count. A row
 * whose mapped values match an existing entity goes to onExisting; any other row is saved as a new
 * entity.
 */
package edu.valtarix.text.csv;

import edu.valtarix.ext.hibernate.EntityDao;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CSVImportor {
	List headers;
	EntityDao dao;
	List keyFields;
	
	
	public void importTable(Iterator it) {
		while (it.hasNext()) {
			List row = (List)it.next();
			if (row.size() != headers.size())
				throw Exceptions.code("csv.CAN_err_invalid_row_size").param(row);
			Map map = toMap(row);
			// Existence is tested with equality conditions built from the whole row map.
			if (dao.exists(EntityDao.eq(map))) {
				onExisting(row);
				continue;
			}
			dao.saveEntity(dao.newEntity(map));
		}
	}
	
	/**
	 * Does nothing by default, so existing rows are silently skipped.
	 */
	protected void onExisting(List row) {
	}
	Map toMap(List row) {
		return null;
	}

}
