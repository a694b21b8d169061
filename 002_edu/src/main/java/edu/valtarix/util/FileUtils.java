package edu.valtarix.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class FileUtils {

    public static final String TEMP_POSTFIX = ".tmp";

    /**
     * Creates dir if needed, and a null prefix becomes a timestamp. File.createTempFile needs a
     * prefix of at least three characters and uses ".tmp" when postfix is null. The file is
     * deleted when the JVM exits.
     */
    public static File createTempFile(File dir, String prefix, String postfix) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (prefix == null) {
            prefix = StampUtils.getTimestampString();
        }
        try {
            File file = File.createTempFile(prefix, postfix, dir);
            file.deleteOnExit();
            return file;
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    public static File createTempFile(File dir) {
        return createTempFile(dir, StampUtils.getTimestampString(),
                TEMP_POSTFIX);
    }

    public static boolean isExistingFile(File file) {
        if (file.exists() && file.isFile()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isExistingDir(File dir) {
        if (dir.exists() && dir.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the file has no parent; otherwise returns what mkdirs returns, which is
     * false when the directory already exists. Callers here ignore the result.
     */
    public static boolean assureParentExists(File file) {
        File parent = file.getParentFile();
        if (parent == null) {
            return true;
        } else {
            return parent.mkdirs();
        }
    }

    /**
     * FileReader and FileWriter use the platform default charset, here and in the text methods
     * below. The caller must close the returned stream.
     */
    public static Reader toReader(File file) {
        try {
            return new FileReader(file);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    public static InputStream toInputStream(File file) {
        try {
            return new FileInputStream(file);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    /**
     * Parent directories are created first so that opening a new path does not fail. The caller
     * must close the returned writer.
     */
    public static PrintWriter toWriter(File file) {
        assureParentExists(file);

        try {
            return new PrintWriter(new FileWriter(file));
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    public static OutputStream toOutputStream(File file) {
        assureParentExists(file);

        try {
            return new FileOutputStream(file);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    /**
     * The stream is closed even when writing fails.
     */
    public static void save(File file, byte[] data, boolean append) {
        assureParentExists(file);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(data);
        } catch (IOException e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(out);
        }
    }

    public static void save(File file, byte[] data) {
        save(file, data, false);
    }

    public static void append(File file, byte[] data) {
        save(file, data, true);
    }

    /**
     * A missing source does nothing. Otherwise the source bytes are appended to target, creating
     * target and its parents if needed.
     */
    public static void append(File target, File source) {
        if (!source.exists()) {
            return;
        }

        assureParentExists(target);

        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target, true);
            IoUtils.copy(in, out);
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(in);
            IoUtils.safeClose(out);
        }
    }

    /**
     * The same path counts as success. Returns false when from is missing or to is an existing
     * directory. If rename fails, for example across file systems, the content is copied and from
     * is deleted; the result is then whether that delete succeeded.
     */
    public static boolean moveFile(File from, File to) {
        if (from.equals(to)) {
            return true;
        }
        if (from.exists() && !to.isDirectory()) {
            assureParentExists(to);
            if (from.renameTo(to)) {
                return true;
            } else {
                copyContent(from, to);
                return from.delete();
            }
        } else {
            return false;
        }
    }

    /**
     * Overwrites to, and throws if either file cannot be opened.
     */
    static void copyContent(File from, File to) {
        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);

            IoUtils.copy(in, out);
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(in);
            IoUtils.safeClose(out);
        }
    }

    /**
     * Copying onto the same path returns false, because opening to for writing would truncate the
     * file being read.
     */
    public static boolean copyFile(File from, File to) {
        if (from.equals(to)) {
            return false;
        }
        if (from.exists() && !to.isDirectory()) {
            assureParentExists(to);
            copyContent(from, to);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null both when the file is missing and when it cannot be read or parsed; the error
     * is only traced.
     */
    public static Properties loadProperties(File file) {
        if (!file.exists()) {
            return null;
        }

        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            Properties props = new Properties();
            props.load(is);
            return props;
        } catch (Exception e) {
            Debug.trace(e);
            return null;
        } finally {
            IoUtils.safeClose(is);
        }
    }

    /**
     * A null map deletes the file. Properties rejects null keys and values, and store fails on
     * keys or values that are not Strings.
     */
    public static void saveProperties(File file, Map map) {
        if (map == null) {
            file.delete();
            return;
        }

        assureParentExists(file);

        Properties props = new Properties();
        props.putAll(map);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            props.store(out, "");
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(out);
        }
    }

    /**
     * Merges map into the stored properties and rewrites the whole file, with entries from map
     * winning. A null or empty map leaves the file untouched. A file that fails to load counts as
     * empty, so it is rewritten with the map entries alone.
     */
    public static void updateProperties(File file, Map map) {
        if (map == null || map.isEmpty()) {
            return;
        }

        Properties props = loadProperties(file);
        if (props == null) {
            props = new Properties();
        }

        assureParentExists(file);
        props.putAll(map);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            props.store(out, "");
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(out);
        }
    }

    /**
     * A missing or unreadable file is left as it is; otherwise the file is rewritten without the
     * given keys.
     */
    public static void removeProperties(File file, Collection keys) {
        if (keys == null || keys.isEmpty()) {
            return;
        }

        Properties props = loadProperties(file);
        if (props == null) {
            return;
        }

        props.keySet().removeAll(keys);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            props.store(out, "");
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(out);
        }
    }

    /**
     * Returns null, not an empty list, for an empty file or a missing one, since length is 0 for a
     * missing file. Each line is stripped, and lines that end up null or empty are dropped.
     */
    public static List loadStringList(File file) {
        if (file.length() <= 0) {
            return null;
        }

        List list = new Vector();
        Reader in = toReader(file);
        try {
            BufferedReader reader = new BufferedReader(in);
            String line = null;

            while ((line = reader.readLine()) != null) {
                line = StringUtils.strip(line);
                if (line != null && line.length() > 0) {
                    list.add(line);
                }
            }

            return list;
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(in);
        }
    }

    /**
     * Writes each element's toString followed by '\n'; a null element throws.
     */
    public static void saveStringList(File file, Collection list, boolean append) {
        assureParentExists(file);

        Writer writer = null;
        try {
            writer = new FileWriter(file, append);
            writer = new BufferedWriter(writer);

            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                String line = iterator.next().toString();
                writer.write(line);
                writer.write('\n');
            }
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(writer);
        }
    }

    public static void saveStringList(File file, Collection list) {
        saveStringList(file, list, false);
    }

    /**
     * Returns null for an empty or missing file. The size is used only as the initial buffer
     * capacity.
     */
    public static String loadText(File file) {
        int size = (int) file.length();
        if (size <= 0) {
            return null;
        }

        StringBuffer buffer = new StringBuffer(size);

        FileReader reader = null;
        try {
            char[] tmp = new char[1024];
            reader = new FileReader(file);
            int n;
            while ((n = reader.read(tmp)) > 0) {
                buffer.append(tmp, 0, n);
            }
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(reader);
        }

        return buffer.toString();
    }

    /**
     * Closes only the file writer.
     */
    public static void save(File file, String text, boolean append) {
        assureParentExists(file);

        FileWriter out = null;
        try {
            out = new FileWriter(file, append);
            IoUtils.copy(text, out);
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(out);
        }
    }

    public static void save(File file, String text) {
        save(file, text, false);
    }

    /**
     * Closes only the file stream; the caller still owns in.
     */
    public static void save(File file, InputStream in, boolean append) {
        assureParentExists(file);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            IoUtils.copy(in, out);
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(out);
        }
    }

    public static void save(File file, InputStream in) {
        save(file, in, false);
    }

    /**
     * Closes only the file writer; the caller still owns in.
     */
    public static void save(File file, Reader in, boolean append) {
        assureParentExists(file);

        FileWriter out = null;
        try {
            out = new FileWriter(file, append);
            IoUtils.copy(in, out);
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(out);
        }
    }

    public static void save(File file, Reader in) {
        save(file, in, false);
    }

    /**
     * Copies the file into out without closing out. A missing file writes nothing.
     */
    public static void saveTo(File file, OutputStream out) {
        if (!file.exists()) {
            return;
        }

        FileInputStream in = null;

        try {
            in = new FileInputStream(file);
            IoUtils.copy(in, out);
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(in);
        }
    }

    /**
     * Returns false when the file is missing and true after copying; out is left open.
     */
    public static boolean saveTo(File file, Writer out) {
        if (!file.exists()) {
            return false;
        }

        FileReader in = null;

        try {
            in = new FileReader(file);
            IoUtils.copy(in, out);
        } catch (Exception e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(in);
        }

        return true;
    }

    /**
     * Deletes everything under dir but keeps dir itself. Returns true when dir is empty afterwards
     * or cannot be listed, which includes a dir that does not exist. A failed delete throws out of
     * this method.
     */
    public static boolean removeSub(File dir) {
        FileOps.navigator().forEachSub(dir, FileOps.REMOVER);
        String[] s = dir.list();
        if (s == null || s.length <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes a file or a whole tree, children before their directory. Returns true when nothing
     * remains at the path.
     */
    public static boolean remove(File file) {
        FileOps.navigator().forEach(file, FileOps.REMOVER);
        return !file.exists();
    }

    /**
     * Compares the first magic.length bytes of the file with magic. A file shorter than magic
     * gives false, and an empty magic gives true for any existing file.
     */
    public static boolean startsWithMagic(File file, byte[] magic) {
        if (!file.exists()) {
            return false;
        }

        FileInputStream is = null;

        try {
            is = new FileInputStream(file);

            int n = magic.length;
            byte[] content = new byte[n];

            int j=0;
            // read may return fewer bytes than asked, so i advances by the count read until n
            // bytes are in; j < 0 means the file ended first.
            for (int i = 0; i < n; i+= j) {
                j = is.read(content, i, n - i);
                if (j < 0) {
                    return false;
                }
            }

            for (int i = 0; i < n; i++) {
                if (content[i] != magic[i]) {
                    return false;
                }
            }

            return true;
        } catch (IOException e) {
            Debug.trace(e);
            return false;
        } finally {
            IoUtils.safeClose(is);
        }
    }

}
