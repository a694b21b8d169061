package edu.valtarix.model.data;

/**
 * Marks a class that gives property, index, iteration and function access to arbitrary data
 * objects.
 */
public interface DataAccess
{
}
