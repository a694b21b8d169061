/*
 * Opens files, or the process's raw standard descriptors, as buffered streams and installs them as
 * System.in, System.out and System.err. openInput and openOutput wrap a file stream in a buffer;
 * if setup fails they close the file stream and rethrow it through Exceptions.source. The reset
 * methods build fresh streams on FileDescriptor.in, out and err, so they reach the real console
 * whatever was installed before. The path-based set opens every requested file first and swaps the
 * system streams only after all opens succeed.
 */
package edu.valtarix.io;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.FileUtils;
import edu.valtarix.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public final class StreamRedirect {

  public static InputStream openInput(String path)
  {
    // Declared outside the try so the catch can close the file stream; it is still null when the
    // FileInputStream constructor itself throws.
    FileInputStream in = null;
    try {
      in = new FileInputStream(path);
      return new BufferedInputStream(in);
    }
    catch (Exception e) {
      IoUtils.safeClose(in);
      throw Exceptions.source(e);
    }
  }


  public static PrintStream openOutput(String path, boolean append)
  {
    OutputStream out = null;
    try {
      out = new FileOutputStream(path, append);
      // Autoflush flushes on println or on a written newline, but print without a newline stays in
      // the 128-byte buffer until flush is called.
      return new PrintStream(new BufferedOutputStream(out, 128), true);
    }
    catch (Exception e) {
      IoUtils.safeClose(out);
      throw Exceptions.source(e);
    }
  }

  public static InputStream stdin()
  {
    // Wraps the process descriptor directly, so the result reads the real standard input even when
    // System.in has been replaced.
    FileInputStream in = new FileInputStream(FileDescriptor.in);
    return new BufferedInputStream(in);
  }

  public static PrintStream stdout()
  {
    FileOutputStream out = new FileOutputStream(FileDescriptor.out);
    return new PrintStream(new BufferedOutputStream(out, 128), true);
  }

  public static PrintStream stderr()
  {
    FileOutputStream out = new FileOutputStream(FileDescriptor.err);
    return new PrintStream(new BufferedOutputStream(out, 128), true);
  }

  public static void resetIn()
  {
    InputStream old = System.in;
    System.setIn(stdin());
  }

  public static void resetOut()
  {
    PrintStream old = System.out;
    System.setOut(stdout());
  }

  public static void resetErr()
  {
    PrintStream old = System.err;
    System.setErr(stderr());
  }

  public static void reset()
  {
    StreamRedirect.resetIn();
    StreamRedirect.resetOut();
    StreamRedirect.resetErr();
  }

  public static void setIn(String path)
  {
    System.setIn(openInput(path));
  }

  public static void setOut(String path, boolean append)
  {
    System.setOut(openOutput(path, append));
  }

  public static void setErr(String path, boolean append)
  {
    System.setErr(openOutput(path, append));
  }

  public static void setOutAndErr(String path, boolean append)
  {
    // One shared stream means the file is opened, and truncated when append is false, only once,
    // and out and err writes interleave in call order.
    PrintStream os = openOutput(path, append);
    System.setOut(os);
    System.setErr(os);
  }



  public static void set(InputStream in, PrintStream out, PrintStream err)
  {
    InputStream oldin = System.in;
    PrintStream oldout = System.out;
    PrintStream olderr = System.err;
    // A null argument leaves that system stream as it is.
    if (in != null) System.setIn(in);
    if (out != null) System.setOut(out);
    if (err != null) System.setErr(err);
  }

  public static void set(String in, String out, boolean outappend, String err, boolean errappend)
  {
    in = StringUtils.strip(in);
    out = StringUtils.strip(out);
    err = StringUtils.strip(err);

    InputStream oin = null;
    PrintStream oout = null;
    PrintStream oerr = null;

    try {
      if (in != null) oin = StreamRedirect.openInput(in);
      if (out != null) {
        oout = StreamRedirect.openOutput(out, outappend);
        // With an out path and no err path, err shares the out stream; for example set(null,
        // "log.txt", false, null, false) sends both to log.txt.
        if (err== null) oerr = oout;
      }
      if (err != null) oerr = StreamRedirect.openOutput(err, errappend);
    }
    catch (Exception e) {
      // Any open failure closes every stream opened so far and installs none of them; oerr may be
      // the same object as oout.
      IoUtils.safeClose(oin);
      IoUtils.safeClose(oout);
      IoUtils.safeClose(oerr);
      throw Exceptions.source(e);
    }
    set(oin, oout, oerr);
  }


  public static void main(String[] args)
  {
    StreamRedirect.setOutAndErr("f:/odb10547.txt", false);

    System.out.print("odb340");
    // The explicit flush is needed because print without a newline does not trigger autoflush, and
    // the file is read back next.
    System.out.flush();

    // Keeps the file stream, which stays writable after resetOut points System.out back at the
    // console.
    PrintStream old = System.out;

    String s = FileUtils.loadText(new File("f:/odb10547.txt"));

    Debug.check(s.equals("odb340"));

    StreamRedirect.resetOut();
    old.print("odb658");

    Debug.trace("end");
  }
}
