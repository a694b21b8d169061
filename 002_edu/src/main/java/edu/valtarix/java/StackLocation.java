/*
 * Parses one printed stack-trace frame line into package, class, method, file and line-number
 * strings, and formats them back in several shapes. Equality and hashing use only the package,
 * method and line number.
 */
package edu.valtarix.java;

/**
 * 栈的调用顺序定位，即一个文件及在该文件中的位置。
 */
public final class StackLocation
{
    /**
     * Every field keeps "<unknown>" when parsing stops early, so callers always get a non-null
     * string.
     */
    String packageName = "<unknown>";
    String className = "<unknown>";
    String method = "<unknown>";
    String lineNumber = "<unknown>";
    String qualifiedClass = "<unknown>";
    String fileName = "<unknown>";

    /**
     * 根据StackTrace的输出字符串构造一个StackLocation对象。
     */
    public StackLocation(String traceLine)
    {
        // The identity runs from three characters past the marker text up to the first '('.
        int start = traceLine.indexOf("odb17 ") + 3;
        int end = traceLine.indexOf("(");
        if (start == -1 || end == -1)
            return;
        String identity = traceLine.substring(start, end);
        // The last dot splits class from method: "a.b.C.run" gives qualifiedClass a.b.C and method
        // run, then package a.b and class C. A class with no dot gets package "<default>".
        end = identity.lastIndexOf(".");
        if (end == -1)
            return;

        qualifiedClass = identity.substring(0, end); // the full package+qualifiedClass name
        method = identity.substring(end + 1);
        end = qualifiedClass.lastIndexOf(".");
        if (end == -1)
        {
            packageName = "<default>";
            className = qualifiedClass;
        }
        else
        {
            packageName = qualifiedClass.substring(0, end);
            className = qualifiedClass.substring(end + 1);
        }
        // at pkg.____.Method(filename:lineNum)
        start = traceLine.indexOf("(") + 1;
        // The file name lies between '(' and the first ':' in the line, and the line number runs
        // to the last ')', or to the end when there is none: "(C.java:42)" gives C.java and 42.
        end = traceLine.indexOf(":");
        if (start == -1 || end == -1)
            return;
        fileName = traceLine.substring(start, end);
        start = end + 1;
        end = traceLine.lastIndexOf(")");
        if (end == -1)
        {
            lineNumber = traceLine.substring(start);
        }
        else
            lineNumber = traceLine.substring(start, end);
    }

    public String caller()
    {
        return qualifiedMethod() + "(), line " + lineNumber;
    }

    /**
     * 返回当前调用位置的输出描述字符串。
     */
    public String dump()
    {
        return "  " + qualifiedMethod() + "(" + fileName + ":" + lineNumber + ")";
    }

    /**
     * 测试指定位置和当前位置是否相同，比较包名、方法名及行号。
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof StackLocation)
        {
            StackLocation loc = (StackLocation) obj;
            if (packageName.equals(loc.packageName) &&
                    method.equals(loc.method) &&
                    lineNumber.equals(loc.lineNumber))
                return true;
            else
                return false;
        }
        else
            return false;
    }

    private String qualifiedMethod()
    {
        return qualifiedClass.length() <= 0 ? method :
                (qualifiedClass + "." + method);
    }

    /**
     * 返回当前调用位置的哈希值。
     */
    public int hashCode()
    {
        // This is the XOR of the same three fields that equals compares, so equal locations hash
        // alike.
        return packageName.hashCode() ^
                method.hashCode() ^
                lineNumber.hashCode();
    }

    /**
     * 用来打印方法调用的位置。返回值的格式是"package1.___.ClassName.Method(FILE:LINE)"。
     */
    public String fullLocation()
    {
        return qualifiedClass + "." + method +
                "(" + fileName + ":" + lineNumber + ")";
    }

    /**
     * 方法调用位置的标志输出。返回值的格式是
     * "[packageName1.___.ClassName.Method() - line] (n): "。
     */
    public String tag(int count)
    {
        // tag(3) on that frame gives "[a.b.C.run() - 42] (3): "; a count of zero drops the
        // bracketed count.
        return "[" + qualifiedClass +
                "." + method + "()" +
                " - " + lineNumber +
                "] " + (count == 0 ? "" : "(" + count + ")") + ": ";
    }
}
