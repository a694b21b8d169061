/*
 * Produces ids through a TransactionMode, passing the namespace as well when one was configured. A
 * null type falls back to the default type. The constructors taking only a config or a
 * TransactionMode leave both namespace and default type null, so with them a null type is passed
 * on as null.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IUniqueIdGenerator;

public class DbIdGenerator implements IUniqueIdGenerator {
	TransactionMode db;
	String namespace;
	String defaultType;
	public DbIdGenerator (String config, String namespace, String defaultType) {
		Debug.check(config);
		this.db = new TransactionMode(config);
		this.namespace = namespace;
		this.defaultType = defaultType;
	}
    public DbIdGenerator (String config) {
        this.db = new TransactionMode(config);
    }

	public DbIdGenerator (TransactionMode db) {
		Debug.check(db);
		this.db = db;
	}
	public Object generateId(String type) {
		if (type == null) {
			type = this.defaultType;
		}
		if (this.namespace != null) {
			return this.db.generateId(this.namespace, type);
		} else {
			return this.db.generateId(type);
		}
	}
	
}
