package edu.valtarix.db.spi;

import java.sql.Statement;

/**
 * Cancels a running JDBC statement, as StatementCanceler does.
 */
public class odb11439 extends StatementCanceler {
	public odb11439(Statement stm) {
		super(stm);
	}
}
