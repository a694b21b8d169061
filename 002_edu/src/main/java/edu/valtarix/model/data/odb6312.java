package edu.valtarix.model.data;

/**
 * Marks data access that ITransactionQueriable combines with IQueriable; no file shows members of
 * its own.
 */
public interface odb6312
{
}
