/*
 * Contract for a current path that can be changed and resolved against.
 */
package edu.valtarix.global;

/**
 * Path context.
 */
public interface IPathContext{
    public String getCurrentPath();
    public String changeCurrentPath(String path);
    public String getAbsolutePath(String path);
}
