package edu.valtarix.db.spi;

/**
 * Logs SQL text with its parameters inlined, as SqlDumper does.
 */
public class SqlLogger extends SqlDumper {
}
