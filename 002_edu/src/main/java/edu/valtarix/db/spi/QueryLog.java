package edu.valtarix.db.spi;

/**
 * Logs the SQL that an engine sends, with its parameters inlined, as SqlDumper does.
 */
public class QueryLog extends SqlDumper {
}
