package edu.valtarix.java.util;

/**
 * Reads and writes bean properties by name, ignoring case: PropertyUtils.
 */
public class BeanProperties extends PropertyUtils
{
}
