/*
 * Reads configuration variables from two database tables whose names come from a prefix: one for
 * system-wide variables and one for per-user variables. The table names are fixed in the
 * constructor, and each query method returns all matching rows as a list of rows over the shared
 * transaction mode.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.odb11902;
import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;

import java.util.List;

class BaseDbConfigManager implements odb11902,
        ConfigTableConstants {

    TransactionMode db;
    
    String varsTable;
    
    String userVarsTable;

    public BaseDbConfigManager(String dataSource, String prefix) {
        Debug.check(dataSource);
        this.db = new TransactionMode(dataSource);
        // String.valueOf turns a null prefix into the text null rather than throwing, so the table
        // name is always built.
        varsTable = new StringBuffer(String.valueOf(prefix)).append(VARS_SUFFIX).toString();
        userVarsTable = new StringBuffer(String.valueOf(prefix)).append(USER_VARS_SUFFIX).toString();
    }

    public List odb11945() {
        return SQL.begin().select().fields(ALL_FIELDS).from().table(varsTable)
            .end().query(db).matrixValue();
    }

    /**
     * Only rows whose user id column equals the given user.
     */
    public List odb11946(Object user) {
        return SQL
        .begin().select().fields(USER_ALL_FIELDS).from().table(userVarsTable).where().eq(
                USER_ID, user).end().query(db).matrixValue();
    }

    /**
     * Rows for every user, with no filter.
     */
    public List odb11947() {
        return SQL
        .begin().select().fields(USER_ALL_FIELDS).from().table(userVarsTable).end()
                .query(db).matrixValue();
    }
    
}
