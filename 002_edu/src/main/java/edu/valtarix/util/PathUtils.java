package edu.valtarix.util;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.odb4085;
import edu.valtarix.odb2376.odb4084;

/**
 * File Path utility methods.
 */
public final class PathUtils
{
    /**
     * Maps a java class name to its corresponding full path components, for
     * example <code>myApp/Main.class</code> for <code>myApp.Main</code>.
     * @param name The java class name.
     * @return The class path components.
     */
    public static String toClassPath (String name)
    {
        // Dots are replaced before ".class" is appended, so the extension's dot stays.
        return name.replace('.', '/').concat(".class");
    }

    /**
     * Maps a java source file name to its corresponding full path components,
     * for example "myApp/Main.java" for "myApp.Main".
     * @param name The Java src file name.
     * @return The full path of the src file.
     */
    public static String toSourcePath (String name)
    {
        return name.replace('.', '/').concat(".java");
    }

    /**
     * Tests whether the path starts with the input prefix.
     * @param path The path in question.
     * @param prefix The prefix.
     * @return True if the path starts with the input prefix.
     */
    public static boolean startsWith (String path, String prefix)
    {
        Debug.check(path);
        if (prefix == null) return false;
        // When odb4084.odb4088() is true the comparison is case-sensitive, otherwise case is
        // ignored.
        if (odb4084.odb4088()) {
            return path.startsWith(prefix);
        }
        else {
            return StringUtils.startsWithIgnoreCase(path, prefix);
        }
    }

    /**
     * Tests whether the path ends with the input suffix.
     * @param path The path in question.
     * @param suffix The suffix.
     * @return True if the path ends with the input suffix.
     */
    public static boolean endsWith (String path, String suffix)
    {
        Debug.check(path);
        if (suffix == null) return false;
        // Same case rule as startsWith.
        if (odb4084.odb4088()) {
            return path.endsWith(suffix);
        }
        else {
            return StringUtils.endsWithIgnoreCase(path, suffix);
        }
    }

    /**
     * Tests whether a file path ends with a separator.
     * @param path The file path.
     * @return True if the file path ends with a separator. 
     */
    public static boolean endsWithSeparator (String path)
    {
        if (path == null) return false;
        if (path.endsWith("/") || path.endsWith("\\")) return true;
        return false;
    }

    /**
     * Tests whether a file path does not contain hidden current dir
     * references, i.e., it does not contain "./" or ".\".
     * @param path The file path.
     * @return True if the input path does not contain hidden current dir
     * references.
     */
    public static boolean hasNoCurrentDirRef (String path)
    {
        if (path == null) return false;
        if (path.indexOf("./") < 0 && path.indexOf(".\\") < 0) return true;
        return false;
    }

    /**
     * Gets the file name of a file path.
     * @param path The file path.
     * @return The file name.
     */
    public static String getName (String path)
    {
        Debug.check(path);
        int length = path.length();
        // A trailing separator is excluded from the name: "a/b/" gives "b".
        int end = (endsWithSeparator(path)) ? (length - 1) : length;
        int slashPos = path.lastIndexOf("/", end - 1);
        int backslashPos = path.lastIndexOf("\\", end - 1);
        if (slashPos < 0 && backslashPos < 0) return path.substring(0, end);
        // Both separator kinds are searched and the later one wins: "a\b/c" gives "c".
        int begin = (slashPos > backslashPos) ? slashPos + 1 : backslashPos + 1;
        return path.substring(begin, end);
    }

    /**
     * Gets the parent flie path.
     * @param path The current file path.
     * @return The parent file path.
     */
    public static String getParent (String path)
    {
        String name = getName(path);
        // The last occurrence of the name is its final segment, so "a/b/" gives parent "a/" with
        // its separator kept.
        int pos = path.lastIndexOf(name);
        return path.substring(0, pos);
    }

    /**
     * Gets a relative path to the input base path.
     * @param base The base path.
     * @param path The path.
     * @return The relative path to the input base path.
     */
    public static String relativeTo (String base, String path)
    {
        // Plain case-sensitive prefix: "/a/b" relative to "/a/" gives "b".
        if (!path.startsWith(base)) return path;
        return path.substring(base.length());
    }

    /**
     * Gets the names sequence components of a object path.
     * @param path The object path in question.
     * @return The parts sequence.
     */
    public static String getPath (odb4085 path)
    {
        StringBuffer buffer = new StringBuffer();
        // Walks from the given node through odb4097() until null, appending each odb4096() value
        // followed by '/'; a null path gives "".
        while (path != null) {
            buffer.append(path.odb4096());
            buffer.append("/");
            path = path.odb4097();
        }
        return buffer.toString();
    }

    /**
     * Joins a path with a base path, concatenate them into a reasonably
     * result if necessary. For example, joining "index.html" with the
     * "/mypage/" results in "/mypage/index.html".
     * @param base The base path.
     * @param path The path.
     * @return The element path.
     */
    public static String joinPath (String base, String path)
    {
        Debug.check(base);
        Debug.check(path);
        Debug.check(base.endsWith("/"));
        // A path already under base is returned as is, so base is not doubled:
        // "/mypage/index.html" stays unchanged.
        if (path.startsWith(base)) return path;
        Debug.check(!path.startsWith("/"));
        return new StringBuffer(base).append(path).toString();
    }
}
