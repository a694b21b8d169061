/*
 * Declares drop and truncate operations for tables, views, constraints and references.
 */
package edu.valtarix.db.odb11834;

public interface IDdlOperations {
	void dropTable(String table);

	void dropView(String view);

	void truncateTable(String table);

	void dropReference(String table, String ref);

	void dropConstraint(String table, String ref);
}
