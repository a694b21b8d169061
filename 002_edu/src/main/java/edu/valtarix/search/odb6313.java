package edu.valtarix.search;

/**
 * A query given as an already built SQL object, for the sql argument of a transactional query.
 */
public interface odb6313 extends IQuery, SqlProvider{
}
