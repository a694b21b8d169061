/*
 * Captures the current thread's call stack as a list of StackLocation objects by printing a new
 * Exception into a byte buffer and reading it back line by line. Entries can then be fetched by
 * index or dumped to a stream.
 */
package edu.valtarix.java;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * 当前代码位置的堆栈跟踪。
 */
public final class StackTrace
{
    ArrayList locations;

    /**
     * The constructor is private, so every trace is built through get(); the three skipped lines
     * assume exactly that call chain, which leaves the caller of get() at index 0.
     */
    private StackTrace()
    {
        locations = new ArrayList();
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(bos);
            new Exception().printStackTrace(ps);
            byte[] trace = bos.toByteArray();
            ByteArrayInputStream bis = new ByteArrayInputStream(trace);
            BufferedReader reader = new BufferedReader(new InputStreamReader(bis));
            ps.close();
            //skip first 3 lines: line one is java.lang.Exception, line two is
            //StackTrace's constructor line, line three is StackTrace.get line.
            reader.readLine();
            reader.readLine();
            reader.readLine();
            String line;
            // Each remaining frame line becomes a StackLocation, in order from innermost to
            // outermost.
            while ((line = reader.readLine()) != null)
                locations.add(new StackLocation(line));
        }
        catch (IOException ex)
        {
            // Any IOException raised while reading the in-memory buffer is rethrown as a coded
            // exception.
            throw Exceptions.code("java.CAN_err_stack_trace");
        }
    }

    /**
     * 将堆栈跟踪信息打印输出到指定的流中。
     * @param ps 用来打印输出的流。
     * @param msg 首行显示的提示信息。
     */
    public void dump(PrintStream ps, String msg)
    {
        ps.println(msg);
        for (int i = 0; i < locations.size(); i++)
            ps.println(location(i).dump());
    }

    /**
     * 返回堆栈中指定序号的调用点。
     *
     * @return <code>StackLocation</code>对象。
     * @see StackLocation
     */
    public StackLocation location(int n)
    {
        // n must be in 0..size()-1, otherwise ArrayList.get throws IndexOutOfBoundsException.
        return ((StackLocation) locations.get(n));
    }

    public int size()
    {
        return locations.size();
    }

    public static StackTrace get()
    {
        return new StackTrace();
    }

    /**
     * 打印当前的堆栈跟踪。
     */
    public static void main(String[] args)
    {
        StackTrace st = StackTrace.get();
        st.dump(System.out, "odb2087");
    }
}
