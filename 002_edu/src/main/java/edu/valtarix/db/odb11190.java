package edu.valtarix.db;

/**
 * A clause that writes itself into a SqlBuilder.
 */
public interface odb11190 extends SqlFragment {
}
