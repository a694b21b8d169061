/*
 * A VarValue whose content can be loaded later from a database: once setSource stores a query, the
 * first objectValue call runs it, deserializes the returned stream into value and drops the query,
 * so later calls return the cached value.
 */
package edu.valtarix.java.var.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;

public class LazyVarValue extends VarValue {

    TransactionMode db;
    
    SQL query;
    
    public LazyVarValue(String name, Object value) {
        super(name, value);
    }
    
    public void setSource(TransactionMode db, SQL query) {
        Debug.check(db);
        Debug.check(query);
        this.db = db;
        this.query = query;
    }
    
    public Object objectValue() {
        if (this.query != null) {
            java.io.InputStream istream = this.query.query(this.db).streamValue();
            if (istream == null)
                this.value = null;
            else {
                try {
                    this.value = edu.valtarix.io.IoUtils.deserialize(istream);
                }
                finally {
                    edu.valtarix.io.IoUtils.safeClose(istream);
                }
            }
            // Cleared after a load, including when the stream was null, so a finished load is not
            // repeated.
            this.query = null;
        }
        return this.value;
    }
}
