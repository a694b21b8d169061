package edu.valtarix.util.validate;

/**
 * Collects the errors of a validation run; the members are those of ValidationCollector.
 */
public interface odb3811 extends ValidationCollector
{
}
