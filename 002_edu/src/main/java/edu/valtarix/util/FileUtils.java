package edu.valtarix.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.odb3919;
import edu.valtarix.model.tree.odb3920;
import edu.valtarix.model.tree.odb3921;
import edu.valtarix.model.tree.spi.odb3923;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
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
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 文件操作工具类
 */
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
     * Returns true when the file has no parent or its parent exists or was made.
     */
    public static boolean assureParentExists(File file) {
        File parent = file.getParentFile();
        if (parent == null) {
            return true;
        } else {
            return parent.mkdirs() || parent.exists();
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


  /**
   * Suffix for files made by createTempFile(File); File.createTempFile puts it after its own
   * unique part of the name.
   */
  public static final String TEMP_SUFFIX = ".tmp";

  /**
   * Create a unique temporary file in a particular directory
   * @param prefix  prefix of the file name
   * @param suffix  suffix of the file name
   * @param parent  the directory where the file is created
   * @return  full path of newly created file
   */
  static public String createTempFile(String prefix, String suffix, String parent) {
    File file = null;
    try {
      // File.createTempFile needs a prefix of at least three characters. Any failure is wrapped,
      // including that one. Unlike createTempFile(File), the parent directory is not created here.
      file = File.createTempFile(prefix, suffix, new File(parent));
      return file.getAbsolutePath();
    }
    catch (Exception e) {
      throw Exceptions.source(e);
    }
  }

  /**
   * Create a unique temporary file in a particular directory
   * @param dirPath  the full path of the directory where file is going to create
   */
  static public File createTempFile(String dirPath) {
    // Goes through the File overload, so the directory is created when missing and the file is
    // deleted on JVM exit.
    return createTempFile(new File(dirPath));
  }

  /**
   * Check whether the specified file name indicates an existing regular file
   * @return true if the specified file is an existing regular file
   */
  static public boolean isExistingFile(String filename) {
    File file = new File(filename);
    if (file.exists() && file.isFile()) {
      return true;
    }
    return false;
  }

  /**
   * Write byte array into a file  <br>
   * The directories to the file will be created automatically.
   * @param filePath
   * @param data      byte array to be written
   * @param isAppend  if true, write data to the end of file; else replace the whole file.
   */
  static public void write(String filePath, byte[] data, boolean isAppend) {
    // The result of prepareParent is not checked. A missing parent shows up as the IOException
    // from opening the stream.
    prepareParent(filePath);
    FileOutputStream out = null;
    try {
      // With isAppend false, any existing content is truncated before writing.
      out = new FileOutputStream(filePath, isAppend);
      out.write(data);
    }
    catch (IOException e) {
      throw Exceptions.source(e);
    }
    finally {
      IoUtils.safeClose(out);
    }
  }

  /**
   * 确保目录的存在性
   * @param dir  目录名
   * @return 若成功，返回 true
   */
  static public boolean ensureDirectory(String dir) {
    File file = new File(dir);
    if (file.exists()) {
      // An existing regular file with this name gives false; it is neither removed nor replaced.
      return file.isDirectory(); // already exists
    }
    return file.mkdirs();
  }

  /**
   * This method will check the directory of the given file, and try to create it and all its parent
   * directories if it doesn't exist.
   * @param file  the path of file.
   * @return true if everything OK, or all parent directories are prepared.
   */
  static public boolean prepareParent(String file) {
    Debug.check(file);
    // A trailing separator makes the whole path a directory to create. "a/b/" creates a/b, while
    // "a/b" only creates a.
    if (file.endsWith("/") || file.endsWith("\\")) { // is directory
      return ensureDirectory(file);
    }
    File filePtr = new File(file);
    File dirPtr = filePtr.getParentFile();
    if (dirPtr == null) {
      // A bare name such as "x.txt" resolves against the working directory, which already exists.
      return true; // no parent directory
    }

    if (dirPtr.exists()) {
      // False when a regular file occupies the parent's name.
      return dirPtr.isDirectory();
    }
    else {
      return dirPtr.mkdirs();
    }
  }

  /**
   * 取得文件内容的 Reader
   * @param filePath
   * @return
   */
  static public Reader openReader(String filePath) {
    try {
      // FileReader decodes with the platform default charset.
      return new FileReader(filePath);
    }
    catch (Exception e) {
      throw Exceptions.source(e);
    }
  }

  /**
   * 打开一个文件的读取流
   * @param filePath
   * @return
   */
  static public InputStream openInputStream(String filePath) {
    try {
      return new FileInputStream(filePath);
    }
    catch (Exception e) {
      throw Exceptions.source(e);
    }
  }

  /**
   * Get a writer for a file.
   * @param filePath  Name of the file this writer writes to.
   * @return  the newly opened writer
   */
  static public PrintWriter openWriter(String filePath) {
    prepareParent(filePath);
    try {
      // FileWriter truncates the file; the caller owns and must close the returned writer.
      // PrintWriter reports later write errors only through checkError().
      return new PrintWriter(new FileWriter(filePath));
    }
    catch (Exception e) {
      throw Exceptions.source(e);
    }
  }

  /**
   * Get content of the specified file, split up with lines.
   * @param fileName
   * @return  list of lines in the file
   */
  static public List readLines(String fileName) {
    List lines = new Vector();
    Reader reader = openReader(fileName);
    try {
      BufferedReader in = new BufferedReader(reader);
      String line = null;
      while ((line = in.readLine()) != null) {
        // Lines are stripped and blank ones dropped, so list positions do not match line numbers
        // in the file.
        line = StringUtils.strip(line);
        if (line == null || line.length() <= 0) {
          continue;
        }
        lines.add(line);
      }
      return lines;
    }
    catch (Exception e) {
      throw Exceptions.source(e);
    }
    finally {
      IoUtils.safeClose(reader);
    }
  }

  /**
   *  Write/append a string to a file <br>
   *  The directories to the file will be created automatically.
   */
  static public void write(String filePath, String content, boolean isAppend) {
    prepareParent(filePath);
    FileWriter out = null;
    try {
      out = new FileWriter(filePath, isAppend);
      out.write(content);
    }
    catch (Exception e) {
      throw Exceptions.source(e);
    }
    finally {
      IoUtils.safeClose(out);
    }
  }

  /**
   * Write/append a string array to a file, each with a newline  <br>
   * The directories to the file will be created automatically.
   * @param filePath  Name of the file.
   * @param content   content to be write. must be string array.
   * @param isAppend  if true, append content; else write from scratch.
   */
  static public void write(String filePath, String[] content, boolean isAppend) {
    prepareParent(filePath);
    FileWriter out = null;
    try {
      out = new FileWriter(filePath, isAppend);
      // Every element, the last included, ends with '\n' whatever the platform. A null element
      // makes Writer.write throw, which is reported below.
      for (int i = 0, n = content.length; i < n; ++i) {
        out.write(content[i]);
        out.write('\n');
      }
    }
    catch (Exception e) {
      // Unlike the other write overloads, the failure is reported by message code with the file
      // path as parameter.
      throw Exceptions.code("util.CAN_err_write_file").cause(e).param(filePath);
    }
    finally {
      IoUtils.safeClose(out);
    }
  }

  /**
   * Write/append a string list to a file, each with a newline  <br>
   * The directories to the file will be created automatically.
   * @param filePath  Name of the file.
   * @param content   content to be write. must be string list.
   * @param isAppend  if true, append content; else write from scratch.
   */
  static public void write(String filePath, List content, boolean isAppend) {
    Iterator iterator = content.iterator();
    write(filePath, iterator, isAppend);
  }

  static public void write(String filePath, Iterator iterator, boolean isAppend) {
    prepareParent(filePath);
    Writer out = null;
    try {
      out = new FileWriter(filePath, isAppend);
      BufferedWriter bw = new BufferedWriter(out);
      while (iterator.hasNext()) {
        // Each element is written through toString.
        bw.write(iterator.next().toString());
        bw.write('\n');
      }
      // Only the FileWriter is closed in finally, not the BufferedWriter. Without this flush the
      // buffered text would be lost.
      bw.flush();
    }
    catch (Exception e) {
      throw Exceptions.source(e);
    }
    finally {
      IoUtils.safeClose(out);
    }
  }

  /**
   * Delete file specified by path
   * @param filePath  Name of file to be delete.
   * @return  true if and only if the file is successfully deleted; false otherwise
   */
  static public boolean deleteFile(String filePath) {
    File file = new File(filePath);
    // Per File.delete, a directory is removed only when empty.
    return file.delete();
  }

  /**
   * Check if two files are equal in size and modification time.
   * @param file1  Path of the first file.
   * @param file2  Path of another file
   * @return  true if fileSize(file1) == fileSize(file2)
   * and compareModified(file1, file2) == 0
   */
  static public boolean sameSizeAndTime(String file1, String file2) {
    // File.length is 0 for a missing file, and compareModified returns 0 when either file is
    // missing. So two missing paths count as the same.
    if (fileSize(file1) != fileSize(file2)) {
      return false;
    }
    if (compareModified(file1, file2) == 0) {
      return true;
    }
    return false;
  }

  /**
   * Normalize the path. If a path represents a directory, then it must ends with '/'.
   * @param path  the path to normalize
   * @return
   */
  static public String normalize(String path) {
    if (path == null) return null;
    // Backslashes become '/', so later code only searches for '/'.
    if (path.indexOf('\\') >= 0) {
      path = path.replace('\\', '/');
    }
    // Example: an existing directory "C:\tmp" becomes "C:/tmp/".
    if (isDirPath(path) && !path.endsWith("/")) {
      path = path + "/";
    }
    return path;
  }

  /**
   * Check whether the specified name is a normal file
   * @param path 要检查的对象
   * @return true 如果是一个正常的文件
   */
  static public boolean isFile(String path) {
    // A path that does not exist and has no trailing separator counts as a file.
    return !isDirPath(path);
  }

  /**
   * Check whether the specified name represents a directory
   * @param path 要检查的文件
   * @return true 如果是一个目录
   */
  static public boolean isDirPath(String path) {
    File file = new File(path);
    // The filesystem is checked first. Only a path that does not exist falls back to its trailing
    // separator.
    if (file.isDirectory()) {
      return true;
    }
    if (file.isFile()) {
      return false;
    }
    if (path.endsWith("/") || path.endsWith("\\")) {
      return true;
    }
    return false;
  }

  /**
   * Get the path part of specified filePath. <br>
   * Note: this function will not check whether the file is really a directory<br>
   * e.g. getPath("/ab/cd/ef.txt") = "/ab/cd/" <br>
   * e.g. getPath("/ab/cd/xxx") = "/ab/cd/" <br>
   * e.g. getPath("abc.txt") = "/" <br>  
   * @param filePath
   * @return
   */
  static public String getPath(String filePath) {
    String path = normalize(filePath);
    if(path.endsWith("/")) { // no filename
      return path;
    }
    int i = path.lastIndexOf("/");
    if (i < 0) {
      return "/"; // in root directory
    }
    return path.substring(0, i + 1);
  }

  /**
   * Copy from source file to destination file. IO is closed automatically.<br>
   * The directories to the destination file will be created automatically.
   * @param src    the path of source file.
   * @param dest  the path of destination file.
   */
  static public void copyFile(String src, String dest) {
    prepareParent(dest);
    InputStream is = null;
    OutputStream os = null;
    try {
      is = new FileInputStream(src);
      // FileOutputStream replaces any existing destination content.
      os = new FileOutputStream(dest);
    }
    catch (Exception e) {
      IoUtils.safeClose(is);
      throw Exceptions.source(e);
    }
    try {
      IoUtils.copy(is, os);
    }
    finally {
      IoUtils.safeClose(is);
      IoUtils.safeClose(os);
    }
  }

  static public String readFile(String fileName) {
    int fileSize = fileSize(fileName);
    // The byte length is only an initial capacity; the read loop alone decides what is returned.
    StringBuffer sb = new StringBuffer(fileSize);
    FileReader reader = null;
    try {
      char[] tmp = new char[1024];
      reader = new FileReader(fileName);
      int n = 0;
      while ((n = reader.read(tmp)) > 0) {
        sb.append(tmp, 0, n);
      }
    }
    catch (Exception e) {
      throw Exceptions.source(e);
    }
    finally {
      IoUtils.safeClose(reader);
    }
    return sb.toString();
  }

  static public boolean isSamePath(String p1, String p2) {
    p1 = StringUtils.strip(p1);
    p2 = StringUtils.strip(p2);
    // True when both are null after stripping. Exactly one null gives false below.
    if (p1 == p2) {
      return true;
    }
    if (p1 == null || p2 == null) {
      return false;
    }
    if (p1.equals(p2)) {
      return true;
    }
    File f1 = new File(p1);
    File f2 = new File(p2);
    // File.equals compares abstract pathnames, not canonical ones, so "a/b" and "a/./b" differ.
    return f1.equals(f2);
  }

  static public boolean fileContains(String fileName, String keyName) {
    // The whole file is read into memory for each check.
    String content = readFile(fileName);
    if (content.indexOf(keyName) >= 0) {
      return true;
    }
    return false;
  }

  /**
   * Copy the whole file tree from source to destination,
   * applying the filter if given.
   * @param src
   * @param dest
   * @param filter
   * @return
   */
  static public boolean copyTreeImpl(String src, String dest, odb3920 filter) {
    // Always true. Failures surface as exceptions thrown from the procedure.
    navigate(src, dest, filter, new CopyProc());
    return true;
  }

  static public boolean copyTreeImpl(String src, String dest) {
    return copyTreeImpl(src, dest, null);
  }

  static public String lastDirName(String filePath) {
    filePath = normalize(filePath);
    // Examples: "/ab/cd/ef.txt" gives "cd", a directory "/ab/cd/" gives "cd", "ab/x" gives "ab",
    // and "x" gives "".
    int l = filePath.lastIndexOf("/");
    if (l < 0) {
      return "";
    }
    int f = filePath.lastIndexOf("/", l - 1);
    if (f < 0) {
      return filePath.substring(0, l);
    }
    return filePath.substring(f + 1, l);
  }

  /**
   * Check whether a file object is a root
   * @param fileName
   * @return
   */
  static public boolean isRoot(String fileName) {
    File file = new File(fileName);
    // getParent is null for "/" and "C:\", and also for a bare relative name such as "a.txt".
    if (file.getParent() == null) {
      return true;
    }
    return false;
  }

  /**
   * 从源文件（或者文件夹）拷贝到目标文件，要求过滤字符
   * @param src
   * @param dest
   * @return
   */
  static public boolean copy(String src, String dest, odb3920 filter) {
    src = normalize(src);
    dest = normalize(dest);
    if (isRoot(src)) {
      return copyTreeImpl(src, dest, filter);
    }
    else {
      if (isDirPath(src) && isDirPath(dest)) {
        // A directory copied onto a directory lands inside it as a subdirectory: copy("/a/b/",
        // "/c/") writes to "/c/b/".
        dest += lastDirName(src) + "/";
      }
      return copyTreeImpl(src, dest, filter);
    }
  }

  /**
   * 删除指定文件，如果是目录，则删除其所有子目录和文件
   * @param filePath
   * @param filter
   * @return
   */
  static public boolean remove(String filePath, odb1900 filter) {
    // Files are deleted when visited. Directories are deleted after their children, so they are
    // already empty.
    navigate(filePath, filter, new DeleteAllProc());
    return true;
  }

  static public boolean remove(String filePath) {
    return remove(filePath, null);
  }

  static public boolean removeFiles(String dir, odb1900 filter) {
    FileDeleteProc proc = new FileDeleteProc();
    navigate(dir, filter, proc);
    return true;
  }

  static public boolean removeFiles(String dir) {
    return removeFiles(dir, null);
  }

  /**
   * 从远程获取一个文件
   * @param host  远程技术的完整URL地址
   * @param filePath 目标文件路径
   */
  static public void download(String host, String filePath) {
    // Parent directories are created before the URL is opened, so they remain even if the download
    // fails.
    prepareParent(filePath);
    InputStream is = null;
    OutputStream os = null;
    try {
      URL url = new URL(host);
      is = url.openStream();
      os = new FileOutputStream(filePath);
    }
    catch (Exception e) {
      IoUtils.safeClose(is);
      throw Exceptions.source(e);
    }
    try {
      IoUtils.copy(is, os);
    }
    finally {
      IoUtils.safeClose(is);
      IoUtils.safeClose(os);
    }
  }

  /**
   * 列出目录下的所有文件。不进入下层子目录。
   * 参数dir所指定的对象需要是一个目录。
   * @param dir  目录路径
   * @param full 未使用
   * @return
   */
  static public Vector listNames(String dir, boolean full) {
    File dirFile = new File(dir);
    // dir must be an existing directory; File.list returns null otherwise.
    String[] names = dirFile.list();
    int n = names.length;
    Vector result = new Vector(n);
    for (int i = 0; i < n; ++i) {
      result.add(names[i]);
    }
    return result;
  }

  /**
   * 对源文件（或者文件目录），和目标文件（或者文件目录），根据指定条件（过滤器），进行浏览。
   * 需要提供一个对象的过滤器，和操作过滤字符的过程。
   * 对于源对象，如果是文件，则直接检查过滤器，如果满足条件，对过滤字符进行操作；如果是目录，则深入子目录。
   * 默认目标目录有与源目录相同的结构，不再特别指定。
   * 如果目标不存在，则创建该文件夹容器。
   * @param pathSrc  要复制的对象源路径。可以是一个文件，也可以是一个目录。
   * @param pathDest 要复制到的目标地址。可以是一个文件，也可以是一个目录。
   * @param filter   对过滤字符的过滤器。如果符合并且类型为文件则对其进行操作。
   * @param proc     对每个文件或目录过滤对象的操作。
   */
  static public void navigate(String pathSrc, String pathDest,
                              odb3920 filter, odb3921 proc) {
    // After normalizing, directory paths end in '/', so children are joined below by plain
    // concatenation.
    pathSrc = normalize(pathSrc);
    pathDest = normalize(pathDest);
    File srcFile = new File(pathSrc);
    File destFile = new File(pathDest);

    boolean ok = false;
    if (isFile(pathSrc)) { // 在文件模式中操作
      if (isDirPath(pathDest)) {
        // Example: source "/a/x.txt" into destination "/b/" gives "/b/x.txt".
        pathDest = pathDest + srcFile.getName();
      }
      if (filter == null || filter.odb4000(pathSrc, pathDest)) {
        ok = true;
      }
      if (ok) {
// 确保目标文件的存在性
        FileUtils.prepareParent(pathDest);
        // A false return ends only this call. The parent's loop still visits the remaining
        // siblings.
        if(!proc.odb2174(pathSrc, pathDest)) {
          return; // stop navigation
        }
      }
    }
    else { // 在目录模式中操作
      // The destination is treated as a directory even if it does not exist yet.
      if (!pathDest.endsWith("/")) pathDest+="/";
      if (filter == null || filter.odb4001(pathSrc, pathDest)) {
        ok = true;
      }
      if (ok) {
        // Called before the children are visited. odb2173 below is called after all of them.
        if(!proc.odb2171(pathSrc, pathDest)) {
          return;
        }
        String[] children = srcFile.list();
        for (int i = 0; children != null && i < children.length; ++i) {
          String src = pathSrc + children[i];
          String dest = pathDest + children[i];
          navigate(src, dest, filter, proc);
        }
        if(!proc.odb2173(pathSrc, pathDest)) {
          return;
        }
      }
    }
  }

  /**
   * 对一个文件，或者非空的文件夹，根据指定条件（过滤器），进行浏览。<br>
   * 需要提供一个文件的过滤器，和操作过滤字符的过程。<br>
   * 对于源对象，如果是文件，则直接检查过滤器，如果满足条件，对过滤字符进行操作；如果是目录，则深入子目录。<br>
   * @param path  要复制的对象源路径。可以是一个文件，也可以是一个目录。<br>
   *   注意: 当path为目录时，其子目录或文件也将会一样处理。如果要处理空的文件夹，应该设计proc实现。<br>
   * @param filter   对过滤字符的过滤器。如果符合并且类型为文件则对其进行操作。
   * @param proc     对每个文件或目录过滤对象的操作。
   */  
  static public void navigate(String path, odb1900 filter, odb2162 proc) {
    path = normalize(path);
    File file = new File(path);

    boolean ok = false;
    if (isFile(path)) { // 在文件模式中操作
      if (filter == null || filter.odb4000(path)) {
        ok = true;
      }
      if (ok) {
        if(!proc.odb2174(path)) {
          return;
        }
      }
    }
    else { // 在目录模式中操作
      if (filter == null || filter.odb4001(path)) {
        ok = true;
      }
      if (ok) {
        if(!proc.odb2171(path)) {
          return; // isFully not navigated
        }
        String[] children = file.list();
        // File.list returns null for a directory that is missing or unreadable. Its children are
        // then skipped, but odb2173 still runs.
        if(children != null) {
          for (int i = 0, n=children.length; i < n; ++i) {
            String subPath = path + children[i];
            navigate(subPath, filter, proc);
          }
        }
        if(!proc.odb2173(path)) {
          return; // isFully not navigated
        }
      }
    }
  }
  
  static public void navigate(String[] paths, odb1900 filter, odb2162 proc) {
    // A null array is a no-op; each path is walked on its own.
    if(paths==null) return;
    for(int i=0, n=paths.length; i<n; ++i) {
      navigate(paths[i], filter, proc);
    }
  }

  /**
   * 同navigate, 但是只导航当前目录的孩子节点，不涉及当前目录本身需要导航
   * @param path
   * @param filter
   * @param proc
   */  
  static public void navigateChildren(String path, odb1900 filter, odb2162 proc) {
    path = normalize(path);
    File dir = new File(path);
    String[] children = dir.list();
    // Only a path that normalizes to a trailing '/' is walked. The directory itself gets no
    // callbacks.
    if(children!=null && path.endsWith("/")) {
      for (int i = 0, n=children.length; i < n; ++i) {
        String subPath = path + children[i];
        navigate(subPath, filter, proc);
      }
    }    
  }
  
  /**
   * 删除指定目录下面的子文件和目录，但不包括当前指定的目录本身。
   * @param filePath
   * @param filter
   * @return
   */
  static public void removeSub(String filePath, odb1900 filter) {
    DeleteAllProc proc = new DeleteAllProc();
    navigateChildren(filePath, filter, proc);
  }
  
  static public void removeSub(String filePath) {
    removeSub(filePath, null);
  }
  
  /**
   * Comparing modification time of two file 
   * @param file1 Path of the first file.
   * @param file2 Path of another file.
   * @return < 0: file1 is modified ealier than file2;
   *         = 0: file1 is modified at the same time as file2;
   *         > 0: file1 is modified later than file2.
   */
  static public int compareModified(String file1, String file2) {
    File file_1 = new File(file1);
    File file_2 = new File(file2);
    return compareModified(file_1, file_2);
  }
  
  static public int compareModified(File file1, File file2) {
    if (!file1.exists() || !file2.exists()) {
      return 0; // can't compare when a file does not exist
    }
    long last1 = file1.lastModified();
    long last2 = file2.lastModified();
    if (last1 < last2) {
      return -1;
    }
    if (last1 == last2) {
      return 0;
    }
    // last1 > last2
    return 1;
  }
  
  /**
   * 更改文件的名字
   * @param src  源文件名，可以是文件，也可以是目录。是绝对路径
   * @param dst  新的文件名字，不含路径
   * @return
   */
  static public boolean rename(String src, String dst) {
    src = normalize(src);
    File file = new File(src);
    // dst is resolved against the source's parent, so only the name changes.
    File newFile = new File(file.getParentFile(), dst);
    return file.renameTo(newFile);
  }
  
  /**
   * Get file size in bytes.
   * @param fileName 文件的名字。该文件必须存在且可读。
   */
  static public int fileSize(String fileName) {
    fileName = normalize(fileName);
    File file = new File(fileName);
    // File.length returns 0 for a missing file, so this never throws for one.
    return (int) file.length();
  }
  
  /**
   * 计算文件或目录的长度总和。当遇到目录时，要递归下去。
   * @param path
   * @param filter
   * @return
   */
  static public int totalSize(String path, odb1900 filter) {
    path = normalize(path);
    File file = new File(path);
    SizeCollector collector = new SizeCollector();
    // Only files accepted by the filter add to the total.
    navigate(path, filter, collector);
    return collector.getTotal();
  }

  /**
   * 比较两个文件（文件夹）是否相同。调用了navigate，所以文件的状态要求不变。
   * @param file1
   * @param file2
   * @return
   */
  static public boolean isSameTree(String file1, String file2, odb3920 filter) {
    EqualChecker checker = new EqualChecker();
    // Files are compared by size and timestamp only; contents are never read. A tree with no files
    // yields true.
    navigate(file1, file2, filter, checker);
    return checker.isEqual;    
  }

  static public boolean isSameTree(String file1, String file2) {
    return isSameTree(file1, file2, null);
  }
  

  /**
   * 查找某个子定的文件夹下面的所有文件名字
   * 注意，这个和removeAll的递归极其相似，需要对比有选择性的重构
   * @param dir 文件夹的相对路径
   * @param filter the filter
   * @return
   */
  static public List search(String dir, odb1900 filter) {
    NameCollector collector = new NameCollector();
    navigate(dir, filter, collector);
    return collector.getNames();
  }
  
  static public List search(String dir) {
    return search(dir, null);
  }

  /**
   * 将源文件拷贝到目标文件，并删除源文件。
   * 实际的实现是，在拷贝的时候过滤掉不要的文件，然后删除源文件所在的内容。
   * @param src
   * @param dest
   * @param filter 过滤掉不要的文件，由该过滤器过滤
   */
  static public void move(String src, String dest, odb1900 filter) {
    src = normalize(src);
    dest = normalize(dest); 
    int i = dest.indexOf(src);
    if(i > 0 || (i == 0 && src.endsWith("/"))){
      return; //不允许移动到下层文件夹
    }
    // The filter is wrapped by odb3923 into the two-path type copy takes. The same filter goes
    // unwrapped to remove.
    odb3920 filterFile = filter == null ? null : new odb3923(filter);
    // Copy runs first, so if it throws the source is still intact.
    copy(src, dest, filterFile);
    remove(src, filter);
  }
  
  /**
   * 
   * 1.调用内部的处理流程，得到所有可能的结果
   * 如果测试文件被过滤就不进行内容筛选
   * 2.筛选
   * @param dir 文件夹的相对路径
   * @param filter the filter
   * @return 名字的列表
   */
  static public List searchContent(String dir,String text, odb1900 filter) {
    dir = normalize(dir);
    ContentMatcher matcher = new ContentMatcher(text);
    // For a file that does not match, the matcher returns false, which only ends that file's call.
    navigate(dir, filter, matcher);
    return matcher.getName();
  }
  
  /**
   * navigate友好的用户过滤器
   * @param path
   * @param filter
   * @param proc
   */  
  static public void navigateWith(String path, odb1900 filter, odb3919 proc) {
    // Wrapped in odb3947 so it can be passed where navigate takes an odb2162.
    odb2162 procFile = new odb3947(proc);
    navigate(path, filter, procFile);
  }
  
  static public int countFiles(String path, odb1900 filter) {
    FileCounter counter = new FileCounter();
    navigateWith(path, filter, counter);
    return counter.getCount();
  }

  /**
   * 添加文件到zip中去，被zip调用的函数
   * @param filePath    要添加的文件名
   * @param basePath    文件名可以减短到什么位置
   * @param zos         添加到的zip文件
   */
  static public void addToZip(String filePath, String basePath, ZipOutputStream zos) {
    filePath = normalize(filePath); 
    
    File file = new File(filePath);
    int readed = 0;
    
    int fileSize = fileSize(filePath);
    byte[] buffer = new byte[1024];
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(file);
      zos.setMethod(ZipOutputStream.DEFLATED);
      String filePath_ = file.getPath();
      // The entry name is the path minus the basePath prefix: "/d/sub/a.txt" with basePath "/d/"
      // gives "sub/a.txt".
      String modPath = filePath_.substring(basePath.length(), filePath.length());
      zos.putNextEntry(new ZipEntry(modPath));
      while ((readed = fis.read(buffer, 0, buffer.length)) > 0) {
        zos.write(buffer, 0, readed);
      }
      // The entry is closed so the next putNextEntry on the shared stream starts cleanly.
      zos.closeEntry();
    }
    catch (Exception e) {
      throw Exceptions.source(e);
    }
    finally {
      IoUtils.safeClose(fis);    
    }  
  }
  
  /**
   * 将一个文件夹中的所有文件打成zip包
   * @param dir  文件夹
   * @param zipfile zip文件名 
   */
  static public void zip(String dir, String zipfile) {
    ZipOutputStream zos = null;
    try {
      zipfile = normalize(zipfile);
      zos = new ZipOutputStream(new FileOutputStream(zipfile));
      odb3950 proc = new odb3950(zos, dir);
      navigate(dir, null, proc);
    }
    catch (IOException ie) {
      throw Exceptions.source(ie);
    }
    finally {
      // Closing the ZipOutputStream writes the central directory; without it the archive cannot be
      // read.
      IoUtils.safeClose(zos);
    }
  }
  
  static public Vector listZipEntries(String zipfile) {
    zipfile = normalize(zipfile);
    FileInputStream fis = null;
    ZipEntry zipEntry = null;
    ZipInputStream zis = null;
    Vector entries = new Vector();
    try {
      fis = new FileInputStream(zipfile);
      zis = new ZipInputStream(fis);
      zipEntry = zis.getNextEntry();
      while (zipEntry != null) {
        // Directory entries are skipped; only file names are listed.
        if (!zipEntry.isDirectory()) {
          entries.add(zipEntry.getName());
        }      
        zipEntry = zis.getNextEntry();
      }    
      return entries;
    }
    catch (IOException ie) {
      throw Exceptions.source(ie);
    }
    finally {
      IoUtils.safeClose(zis);
    }    
  }

  /**
   * 将zip文件解包到指定的文件夹
   * @param zipfile
   * @param dir 如果没有会自动创建
   */
  static public void unzip(String zipfile, String dir) {
    zipfile = normalize(zipfile);
    dir = normalize(dir);
    FileInputStream fis = null;
    FileOutputStream fos = null;
    ZipEntry zipEntry = null;
    String filepath = "";
    ZipInputStream zis = null;
    
    try {
      // The canonical base ends with a separator so the prefix check below rejects a sibling: base
      // "/out/" does not match "/out2/x". An empty dir means the working directory.
      String basePath = new File(dir.length() == 0 ? "." : dir).getCanonicalPath();
      if (!basePath.endsWith(File.separator)) {
        basePath = basePath + File.separator;
      }
      fis = new FileInputStream(zipfile);
      zis = new ZipInputStream(fis);
      zipEntry = zis.getNextEntry();
      while (zipEntry != null) {
        // Directory entries are skipped. Folders come from prepareParent per file, so empty
        // folders in the archive are not recreated.
        if (zipEntry.isDirectory()) {
          //not consider empty zip folder 
        }
        else {
          //gets the entry path
          filepath = (dir.length() == 0 || dir.endsWith("/") ? dir : dir + "/") + zipEntry.getName();
          // An entry such as "../x" whose canonical path leaves basePath aborts the whole
          // extraction. Files already written stay.
          if (!new File(filepath).getCanonicalPath().startsWith(basePath)) {
            throw new IOException("zip entry is outside of the target directory: " + zipEntry.getName());
          }
          prepareParent(filepath);
          //open the output file
          fos = new FileOutputStream(filepath);
          try {
            // ZipInputStream signals end of stream at the end of the current entry, so only this
            // entry is copied.
            IoUtils.copy(zis, fos);
          }
          finally {
            IoUtils.safeClose(fos);
          }
        }
        zipEntry = zis.getNextEntry();
      }
    }
    catch (IOException ie) {
      throw Exceptions.source(ie);
    }
    finally {
      IoUtils.safeClose(zis);
    }
  }
 
  /**
   * 给一个文件进行压缩。
   * @param file  要压缩的文件
   * @param zipFile  压缩后的文件
   */
  static public void zipFile(String file, String zipFile) {
    file = normalize(file);
    zipFile = normalize(zipFile);
    File in = new File(file);
    File out = new File(zipFile);
    // With a missing input, no zip file is created and nothing is reported.
    if (!in.exists()) {
      return;
    }
    int size = fileSize(file);
    // The buffer holds the whole file. For an empty file it has length 0, read returns 0, and the
    // entry stays empty.
    byte[] buffer = new byte[size];
    FileInputStream fis = null;
    ZipOutputStream zos;
    FileOutputStream fos = null;
    try {
      fis = new FileInputStream(in);
      fos = new FileOutputStream(out);
      zos = new ZipOutputStream(fos);

      zos.setMethod(ZipOutputStream.DEFLATED);
      zos.putNextEntry(new ZipEntry(in.getName()));
      DataOutputStream dos = new DataOutputStream(zos);
      int n = 0;
      while ((n = fis.read(buffer, 0, buffer.length)) > 0) {
        dos.write(buffer, 0, n);
      }
      // Closing dos also closes zos and fos, which finishes the archive.
      dos.close();
    }
    catch (IOException e) {
      throw Exceptions.source(e);
    }
    finally {
      IoUtils.safeClose(fis);
      IoUtils.safeClose(fos);
    }
  }

  /**
   * Using for testing
   * @param args
   */
  static public void main(String[] args) {
    FileUtils fileUtils1 = new FileUtils();
    String s1 = "e:/odb4040/odb4041/112233/";
    String s2 = "e:/odb4040/odb4041/112233/2233/233.txt";
    String s3 = "";
    String s4 = "1";
    FileUtils.searchContent(s1,s4,null);
  }
}
