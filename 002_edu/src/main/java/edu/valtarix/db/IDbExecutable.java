package edu.valtarix.db;

/**
 * A SQL statement that can be executed and can be written into another statement.
 */
public interface IDbExecutable extends SqlFragment {
}
