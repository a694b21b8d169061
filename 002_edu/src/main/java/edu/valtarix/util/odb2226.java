package edu.valtarix.util;

import edu.valtarix.model.tree.odb4085;

/**
 * File path helpers; each method is the one of PathUtils that it hands on to.
 */
public final class odb2226
{
    public static boolean startsWith (String path, String prefix)
    {
        return PathUtils.startsWith(path, prefix);
    }

    public static String getName (String path)
    {
        return PathUtils.getName(path);
    }

    public static String getParent (String path)
    {
        return PathUtils.getParent(path);
    }

    public static String getPath (odb4085 path)
    {
        return PathUtils.getPath(path);
    }

    /**
     * Whether the path ends with a separator, as PathUtils.endsWithSeparator.
     */
    public static boolean odb4089 (String path)
    {
        return PathUtils.endsWithSeparator(path);
    }

    /**
     * Whether the path has no "./" reference, as PathUtils.hasNoCurrentDirRef.
     */
    public static boolean odb4090 (String path)
    {
        return PathUtils.hasNoCurrentDirRef(path);
    }

    /**
     * The path relative to base, as PathUtils.relativeTo.
     */
    public static String odb4093 (String base, String path)
    {
        return PathUtils.relativeTo(base, path);
    }

    /**
     * Joins path to base, as PathUtils.joinPath.
     */
    public static String odb2172 (String base, String path)
    {
        return PathUtils.joinPath(base, path);
    }
}
