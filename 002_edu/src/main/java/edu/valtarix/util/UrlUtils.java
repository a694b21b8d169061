package edu.valtarix.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Utility methods for manipulating url strings (without dependencies on
 * {@link java.net.URL java.net.URL}.)
 */
public final class UrlUtils
{
    /**
     * Converts backward slashes to forward slashes and makes sure the
     * path ends with a slash.
     * @param path The path.
     * @return The directory path.
     */
    public static String normalizePath (String path)
    {
        // Backslashes become slashes before the trailing check, so "a\b" becomes "a/b/".
        if (path.indexOf('\\') >= 0) {
            path = path.replace('\\', '/');
        }
        if (!path.endsWith("/")) path = new StringBuffer(path).append('/').toString();
        return path;
    }

    /**
     * Tests whether the path contains encoded "%", "/", "." or "\" characters.
     * @param path The path.
     * @return True if such an encoded character is found.
     */
    public static boolean containsInvalidEncodedChar (String path)
    {
        Debug.check(path);
        // Upper- and lowercase hex forms are both checked because percent escapes are
        // case-insensitive.
        if (path.indexOf("%25") < 0 && path.indexOf("%2F") < 0 &&
            path.indexOf("%2E") < 0 && path.indexOf("%5C") < 0 &&
            path.indexOf("%2f") < 0 && path.indexOf("%2e") < 0 &&
            path.indexOf("%5c") < 0) {
            return false;
        }
        return true;
    }

    /**
     * Normalizes a user typed url, strip all the "/./", ".." and "//"
     * and backward slash.
     * @param path The path to normalize.
     * @return The normalized path.
     */
    public static String normalize (String path)
    {
        if (path == null) return "";
        String result = path;

        // normalize current path
        if (result.equals("/.")) return "/";

        // Backslashes are converted first so the slash passes below also collapse them.
        if (result.indexOf('\\') >= 0) {
            result = result.replace('\\', '/');
        }

        // remove multiple slashes
        while (true) {
            // Each pass drops one slash of a pair: "a///b" becomes "a//b", then "a/b".
            int index = result.indexOf("//");
            if (index < 0) break;
            result = new StringBuffer(result.substring(0, index)).
                    append(result.substring(index + 1)).toString();
        }

        // remove current dir references
        while (true) {
            int index = result.indexOf("/./");
            if (index < 0) break;
            // Keeps the first slash and drops "/.": "a/./b" becomes "a/b".
            result = new StringBuffer(result.substring(0, index)).
                    append(result.substring(index + 2)).toString();
        }

        // remove parent dir references
        if (result.endsWith("/..")) result = new StringBuffer(result).append('/').toString();
        while (true) {
            int index = result.indexOf("/../");
            if (index < 0) break;
            // A leading "/../" would climb above the root, so the whole path is rejected as an
            // empty string.
            if (index == 0) return "";
            // next is the slash before the previous segment: for "a/b/../c" index is 3 and next is
            // 1, giving "a" + "/c" = "a/c".
            int next = result.lastIndexOf('/', index - 1);
            if (next < 0) {
                result = result.substring(index + 4);
                continue;
            }
            result = new StringBuffer(result.substring(0, next)).
                    append(result.substring(index + 3)).toString();
        }

        // Any segment starting with three dots yields null, so callers must handle both null and
        // "".
        if (result.indexOf("/...") >= 0) return null;

        return result;
    }

    /**
     * Gets the file extension of a URL.  The "extension" of a file is the
     * portion of a file's name after the last dot (period) and before any
     * fragment part, i.e., the ID portion of the URL. Returns
     * <code>null</code> if no extension is found.
     * @param path The path.
     * @return The file extension of a URL.
     */
    public static String getExtension (String path)
    {
        int length = path.length();
        int hashIndex = path.lastIndexOf('#');
        if (hashIndex == -1) hashIndex = length;
        int i = path.lastIndexOf('.', hashIndex);
        // "x/a.html#top" gives "html"; text after '#' is excluded.
        if (i != -1 && i > path.lastIndexOf('/', hashIndex)) return path.substring(i + 1, hashIndex);
        return null;
    }

    /**
     * Gets the path part of a url, the path part of a url has a
     * inner supplement that returns "/" if no path could found
     * in the specified url.
     * @param url The url.
     * @return The path part of a url.
     */
    public static String getPath (String url)
    {
        Debug.check(url);
        int pos = url.indexOf('?');
        // Without a query the backward search starts at the last character, so "a/b/" keeps its
        // trailing slash; "a/b.jsp?x=1" gives "a/" and a string with no slash gives "/".
        if (pos < 0) pos = url.length() - 1;
        pos = url.lastIndexOf('/', pos);
        if (pos < 0) return "/";
        return url.substring(0, pos + 1);
    }

    /**
     * Gets the query part (the string after the question mark) of
     * the controlled URI.
     * @param uri The URI in question.
     * @return The query part ("" if no question mark in the URI.)
     */
    public static String getQuery (String uri)
    {
        Debug.check(uri);
        int pos = uri.indexOf('?');
        if (pos < 0) return "";
        return uri.substring(pos + 1);
    }

    /**
     * Gets the url part of the controlled uri, the url part does
     * not include fragment and query components. For example,
     * returns "h/a.html" for "h/a.html?name=1#home".
     * @param uri The controlled uri.
     * @return The url part of the controlled uri.
     */
    public static String getURL (String uri)
    {
        Debug.check(uri);
        int pos = uri.indexOf('?');
        if (pos >= 0) uri = uri.substring(0, pos);
        // The fragment is cut after the query is removed.
        pos = uri.lastIndexOf('#');
        if (pos < 0) return uri;
        return uri.substring(0, pos);
    }

    /**
     * Gets the protocol part of the controlled uri.
     * @param uri The controlled uri.
     * @return The protocol part or empty string if no protocol could be found
     * in the controlled uri.
     */
    public static String getProtocol (String uri)
    {
        int pos = uri.indexOf("://");
        if (pos < 0) return "";
        return uri.substring(0, pos);
    }

    /**
     * Gets the host URL part of the controlled uri.
     * @param uri The controlled uri.
     * @return The host part or the whole uri if no path follows the host.
     */
    public static String getHostURL (String uri)
    {
        String url = getURL(uri);
        int pos = url.indexOf("://");
        if (pos < 0) pos = 0; else pos += 3;
        pos = url.indexOf('/', pos);
        if (pos < 0) return uri;
        return uri.substring(0, pos);
    }

    /**
     * Normalizes the controlled uri.
     * @param uri The controlled uri.
     * @return The normalized uri.
     */
    public static String normalizeURI (String uri)
    {
        // The query, including '?', is appended verbatim so normalization never alters its text.
        int pos = uri.lastIndexOf('?');
        if (pos < 0) return normalize(uri);
        String query = uri.substring(pos);
        String url = normalize(uri.substring(0, pos));
        if (url == null) return null;
        return new StringBuffer(url).append(query).toString();
    }

    /**
     * Gets the full file name of the controlled URI. A full file name
     * might have an extension or not.
     * @param uri The controlled URI.
     * @return The full file name.
     */
    public static String getFullName (String uri)
    {
        String url = getURL(uri);
        int pos = url.lastIndexOf('/');
        if (pos < 0) return url;
        return url.substring(pos + 1);
    }

    /**
     * Gets the name part (the part before the first dot) of the controlled uri.
     * @param uri The controlled uri.
     * @return The name part of the uri.
     */
    public static String getName (String uri)
    {
        String fullName = getFullName(uri);
        // The name ends at the first dot: "a/b.tar.gz" gives "b".
        int pos = fullName.indexOf('.');
        if (pos < 0) return fullName;
        return fullName.substring(0, pos);
    }

    /**
     * Tests whether a resource URL contains absolute protocol title.
     * @param uri The resource URL to be tested.
     * @return Ture if it does contain absolute protocol title.
     */
    public static boolean hasProtocol (String uri)
    {
        int pos = uri.indexOf("://");
        if (pos < 0) return false;
        // A "://" inside the query, as in "a.jsp?url=http://x", is not the URL's own protocol.
        int query = uri.indexOf('?');
        if (query < 0 || pos < query) return true;
        return false;
    }

    /**
     * The scheme key characters.
     */
    public final static String SCHEME_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+.-";

    /**
     * Tests whether the <code>file</code> URL starts with a scheme like "http:".
     * @param url The String to be tested.
     * @return True if a scheme is present.
     */
    public static boolean hasSchema (String url)
    {
        if (url == null) return false;
        int colon;
        // Only characters before the first colon are checked, so a drive path such as "C:\x" also
        // counts as having a scheme.
        if ((colon = url.indexOf(":")) == -1) return false;
        for (int i = 0; i < colon; i++) {
            if (SCHEME_CHARS.indexOf(url.charAt(i)) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resolves an relative path with a base path and a root path, the
     * base field is used as the base path, the root field is used to
     * verify a valid intermediate resolved path. Returns the root field
     * when no valid path could be found.
     * @param baseUrl The base field.
     * @param root The root field.
     * @param relative The relative path.
     * @return Resolved path with the base path and root path.
     */
    public static String getAbsoluteURI (String baseUrl, String root, String relative)
    {
        return getRelativeURI(root, buildURI(baseUrl, root, relative));
    }

    /**
     * Resolves an relative path with a base path and a root path, the
     * base field is used as the base path, the root field is used to
     * verify a valid intermediate resolved path. Returns the root field
     * when no valid path could be found.
     *
     * @param baseUrl The base field.
     * @param root The root field.
     * @param relative The relative path.
     * @return Resolved path with the base path and root path.
     */
    public static String buildURI (String baseUrl, String root, String relative)
    {
        Debug.check(relative);
        Debug.check(baseUrl.indexOf("/../") < 0);
        // URLs with a protocol are returned untouched.
        if (hasProtocol(relative)) return relative;
        // A leading slash resolves against root, not base: root "/war/" with "/a/../b" gives
        // "/war/b".
        if (relative.charAt(0) == '/') {
            Debug.check(root.endsWith("/"));
            String normalized = normalize(relative);
            if (normalized == null || normalized.length() == 0) return root;
            return new StringBuffer(root).
                append(normalized.substring(1)).toString();
        }
        String path = getPath(baseUrl);
        String combined = normalize(new StringBuffer(path).append(relative).toString());
        // A base with an absolute path is re-rooted under root: base "/x/a.html", root "/war/" and
        // relative "b.html" give "/war/x/b.html".
        if (combined.startsWith("/")) return new StringBuffer(root).append(combined.substring(1)).toString();
        // A resolved path outside root falls back to root itself.
        if (!combined.startsWith(root)) return root;
        return combined;
    }

    /**
     * Gets the relative URI to the root path, for example,
     * "index.html" for "/war/index.html".
     * @param root The root path.
     * @param uri The uri with the root path as its ancestor directories.
     * @return The relative URI.
     */
    public static String getRelativeURI (String root, String uri)
    {
        if (root == null || uri == null) return uri;
        if (!root.endsWith("/")) root = new StringBuffer(root).append("/").toString();
        int rootLength = root.length();
        // rootLength - 1 keeps the leading slash: root "/war" and "/war/index.html" give
        // "/index.html".
        if (uri.regionMatches(0, root, 0, rootLength)) return uri.substring(rootLength - 1);
        return uri;
    }

    /**
     * Gets the timestamp of a resource uri.
     * @param resource The target resource.
     * @return The timestamp of the input resource uri.
     */
    public static long getTimestamp (Object resource)
    {
        long result = -1;
        if (resource instanceof String) {
            String url = (String) resource;
            if (url.indexOf("://") < 0) {
                File f = new File(url);
                // A missing local file gives -1.
                if (!f.exists()) return -1;
                result = f.lastModified();
            }
            else {
                try {
                    URL target = new URL(url);
                    // URLConnection reports 0 when the server gives no modification time;
                    // connection failures give -1.
                    result = lastModified(target);
                }
                catch (Exception e) {
                    result = -1;
                }
            }
        }
        else if (resource instanceof File) {
            // A File that does not exist gives 0 here, not -1.
            result = ((File) resource).lastModified();
        }
        else if (resource instanceof URL) {
            try {
                result = ((URL) resource).openConnection().getLastModified();
            }
            catch (IOException e) {
                result = -1;
            }
        }
        else {
            // null and any other type throw.
            throw Exceptions.code("util.CAN_err_unknown_url_resource").param(resource);
        }
        return result;
    }

    private static long lastModified (URL url) throws IOException
    {
        URLConnection connection = url.openConnection();
        try {
            return connection.getLastModified();
        }
        finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    /**
     * Reads a url into a reader.
     * @param url The url.
     * @return The reader.
     */
    public static Reader urlToReader (String url)
    {
        Reader reader = null;
        try {
            // Uses the platform default charset; the caller owns the reader and must close it.
            reader = new InputStreamReader(new URL(url).openStream());
        }
        catch (Exception e) {
            throw Exceptions.code("util.CAN_err_open_url").cause(e).param(url);
        }
        return reader;
    }

    /**
     * Reads a url into a reader.
     * @param url The url.
     * @param defaultReader The default reader.
     * @return The reader.
     */
    public static Reader urlToReader (String url, Reader defaultReader)
    {
        Reader reader = null;
        try {
            reader = new InputStreamReader(new URL(url).openStream());
        }
        catch (Exception e) {
            Debug.trace(e);
            // Any failure returns defaultReader, which may be null.
            reader = defaultReader;
        }
        return reader;
    }

    /**
     * Reads a url into a string.
     * @param url The url.
     * @param defaultText The default string.
     * @return The string.
     */
    public static String urlToText (String url, String defaultText)
    {
        Reader reader = urlToReader(url, null);
        // A null reader means the URL could not be opened.
        if (reader == null) return defaultText;
        return IoUtils.toString(reader);
    }

    /**
     * Reads a url into a string.
     * @param url The url.
     * @return The string.
     */
    public static String urlToText (String url)
    {
        Reader reader = urlToReader(url);
        return IoUtils.toString(reader);
    }
}
