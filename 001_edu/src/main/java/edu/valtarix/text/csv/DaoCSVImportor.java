/*
 * Stores imported CSV rows through an EntityDao, which setDao must supply before any hook runs.
 * New rows become saved entities, existing rows are found by equality on key values and have their
 * properties overwritten.
 */
package edu.valtarix.text.csv;

import edu.valtarix.db.SQL;
import edu.valtarix.ext.hibernate.EntityDao;

import java.util.Map;

public class DaoCSVImportor extends AbstractCSVImportor{
    EntityDao dao;
    
    public void setDao(EntityDao dao) {
        this.dao = dao;
    }
    
    @Override
    protected boolean doAddRow(Map row) {
        Object entity = dao.newEntity(row);
        dao.saveEntity(entity);
        return true;
    }

    @Override
    protected Object doGetRow(Map keyValues) {
        // Builds an equality condition from every key value and returns the first match.
        SQL cond = EntityDao.eq(keyValues);
        return dao.findFirst(cond);
    }

    @Override
    protected boolean doUpdateRow(Object entity, Map row) {
        dao.setProperties(entity,row);
        return true;
    }

    @Override
    protected void flush() {
        dao.flushSession();
        // Flushes pending writes first, then clears the session.
        dao.orm().clearSession();
    }

}
