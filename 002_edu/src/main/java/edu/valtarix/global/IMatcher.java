/*
 * Contract deciding whether a source object matches a given pattern.
 */
package edu.valtarix.global;

/**
 * Matcher
 */
public interface IMatcher{
    public boolean match(Object source,Object pattern);
}
