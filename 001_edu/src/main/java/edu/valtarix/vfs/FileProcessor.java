/*
 * Base callback for FileSystem tree walks. Every hook returns false by default, which means "keep
 * walking". endDir and processFile both fall through to process, so a subclass can override just
 * one method.
 */
package edu.valtarix.vfs;

public class FileProcessor
{
    /**
     * 返回true表示可以停止运行后面的文件。
     */
    public boolean beginDir(IFile dir)
    {
        return false;
    }

    /**
     * 返回true表示可以停止运行后面的文件。
     */
    public boolean endDir(IFile dir)
    {
        return process(dir);
    }

    /**
     * 返回true表示可以停止处理后面的文件。
     */
    public boolean processFile(IFile file)
    {
        return process(file);
    }

    /**
     * 返回true表示可以停止运行后面的文件。
     */
    public boolean process(IFile file)
    {
        return false;
    }
}
