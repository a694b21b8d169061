/*
 * Finds the caller of a given class at run time. getCallerClass reads the thread's class context
 * through a lazily created SecurityManager subclass. getCallerMethod and getCallerStack print a
 * fresh Throwable's stack trace to a string and scan it with a four-state machine. Each returns
 * the frame text that follows the first run of frames belonging to the type.
 */
package edu.valtarix.java;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 用于在运行时获取方法调用者的实用程序类。
 */
public final class CallerFinder
{
    /**
     * 用于访问受保护的getClassContext的安全管理器扩展类。
     */
    private static final class CallerSecurityManager extends SecurityManager
    {
        CallerSecurityManager()
        {
        }

        /**
         * Exposes the protected getClassContext; the returned array starts at the innermost frame
         * and ends at the outermost one.
         */
        public Class[] get()
        {
            return getClassContext();
        }
    }

    private static CallerSecurityManager instance;

    /**
     * 不能创建本类的实例的私有构造函数。
     */
    private CallerFinder()
    {
    }

    /**
     * Creates the shared instance once under the class lock; constructing a SecurityManager can
     * throw SecurityException when the installed security manager forbids it.
     */
    private synchronized static CallerSecurityManager getInstance()
            throws SecurityException
    {
        if (instance == null)
            instance = new CallerSecurityManager();
        return instance;
    }

    /**
     * 从调用栈底部向上查找最后一个可赋值给指定类型的类，返回紧随其后的类。
     *
     * @param type 指定要搜索的类型。
     * @return 调用者的类型，未找到返回null。
     * @throws SecurityException 如果没有权限访问调用堆栈。
     */
    public static final Class getCallerClass(Class type) throws SecurityException
    {
        Class stack[] = getInstance().get();
        // Walking from the outermost frame inward finds the outermost frame of the type, and
        // stack[i + 1] is its caller; a hit in the last slot yields null. Example:
        // [CallerSecurityManager, CallerFinder, Foo, Main] with type Foo gives Main.
        for (int i = stack.length - 1; i >= 0; i--)
            if (type.isAssignableFrom(stack[i]))
                return i + 1 < stack.length ? stack[i + 1] : null;
        return null;
    }

    /**
     * 返回调用指定类型的方法的方法及位置。
     */
    public final static String getCallerMethod(Class type)
    {
        String typestr = type.getName();
        StringWriter sw = new StringWriter();
        Throwable dmy = new Throwable();
        dmy.printStackTrace(new PrintWriter(sw, true));
        StringBuffer sb = sw.getBuffer();
        StringBuffer name = new StringBuffer();
        int nSize = sb.length();
        boolean inMethod = false;
        int state = 0;
        for (int i = 0; i < nSize; i++)
        {
            char c = sb.charAt(i);
            switch (state)
            {
                // The states work as follows: 0 skips the trace header line, 1 waits for the 't'
                // of "at" on a frame line, 2 drops the following space and clears the buffer, and
                // 3 collects the rest of the line, such as "a.B.run(B.java:5)".
                case 0: //<stacktrace>
                    if ('\n' == c)
                        state = 1;
                    break;

                case 1:
                    if ('t' == c)
                        state = 2;
                    break;

                case 2:
                    name.setLength(0);
                    state = 3;
                    break;

                case 3:
                {
                    if ('\n' != c)
                    {
                        name.append(c);
                        break;
                    }

                    String obj = name.toString();
                    // This is a prefix match, so nested classes such as a.B$Inner count too; the
                    // first non-matching frame after the first match is returned.
                    boolean match = obj.startsWith(typestr);
                    if (!inMethod && match)
                        inMethod = true;

                    else if (inMethod && !match)
                        return obj;
                    state = 1;
                }
                break;
            }
        }

        return "";
    }

    /**
     * 返回调用指定类型的方法的调用栈，最多包含maxEntries条，以换行分隔；
     * 不足maxEntries条时返回空字符串。
     */
    public final static String getCallerStack(Class type, int maxEntries)
    {
        String typestr = type.getName();
        StringWriter sw = new StringWriter();
        Throwable dmy = new Throwable();
        dmy.printStackTrace(new PrintWriter(sw, true));
        StringBuffer sb = sw.getBuffer();
        StringBuffer name = new StringBuffer();
        StringBuffer result = new StringBuffer();
        int nSize = sb.length();
        boolean inMethod = false;
        int state = 0;
        for (int i = 0; i < nSize; i++)
        {
            char c = sb.charAt(i);
            switch (state)
            {
                case 0: //<stacktrace>
                    if ('\n' == c)
                        state = 1;
                    break;

                case 1:
                    if ('t' == c)
                        state = 2;
                    break;

                case 2:
                    name.setLength(0);
                    state = 3;
                    break;

                case 3:
                {
                    if ('\n' != c)
                    {
                        name.append(c);
                        break;
                    }

                    String obj = name.toString();
                    boolean match = obj.startsWith(typestr);
                    if (!inMethod && match)
                        inMethod = true;

                    else if (inMethod && !match)
                    {
                        result.append(obj);
                        // Frames of the type that come after the run are skipped and not counted.
                        // With maxEntries 2 and callers X then Y, the result is X, a newline, then
                        // Y. Fewer callers, or a maxEntries of zero or less, fall through to the
                        // empty string.
                        if (--maxEntries == 0)
                            return result.toString();
                        result.append("\n");
                    }
                    state = 1;
                }
                break;
            }
        }

        return "";
    }
}
