/*
 * Implements path-based remove, move, copy and save operations on top of getFile(path, flag),
 * which a subclass supplies. Paths are resolved to IFile nodes and handed to the static walkers
 * (forEach, forEachSub and forDirectSub). A walker calls a FileProcessor's beginDir before a
 * directory's children, processFile for each file, and endDir after the children; a true result
 * from any hook stops the whole walk. OpMoveToDir and OpCopyToDir build each destination by
 * stripping a base path prefix from the source path. OP_REMOVE deletes files, then each directory
 * after its children. IgnoreErrorProcessor turns a wrapped processor's exceptions into "continue".
 */
package edu.valtarix.vfs;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.Variant;
import edu.valtarix.vfs.spi.FsImpls;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

public abstract class FileSystem implements IFileSystem
{

    /**
     * Stored with forward slashes only; null is kept as null.
     */
    protected String contextPath;

    public String getContextPath()
    {
        return contextPath;
    }

    public void setContextPath(String contextPath)
    {
    	if(contextPath != null)
    	{
            contextPath = contextPath.replace('\\', '/');
    	}
        this.contextPath = contextPath;
    }

    /**
     * The base class always throws, so only subclasses that override this support relative views.
     */
    public FileSystem getRelative(String relativePath)
    {
    	throw Exceptions.notAllowed();
    }

    public void remove(String path)
    {
        remove(path, null);
    }

    public IFile getFile(String path)
    {
        return getFile(path, FLAG_NONE);
    }

    /**
     * Resolves the path with FLAG_NONE and relies on getFile returning a non-null node.
     */
    public boolean exists(String path)
    {
        return getFile(path).exists();
    }

    /**
     * A null node throws the missing-dir error and an existing file throws the not-dir error. An
     * existing directory is returned as is, and a missing one is created with mkdirs, whose result
     * is not checked.
     */
    public IFile getDir(String path)
    {
        IFile file = getFile(path);
        if(file == null)
        {
            throw Exceptions.code("vfs.CAN_err_missing_dir").param(path);
        }
        if(file.isDirectory())
        {
            return file;
        }
        if(file.isFile())
        {
            throw Exceptions.code("vfs.CAN_err_not_dir").param(path);
        }
        if(!file.exists())
        {
            file.mkdirs();
        }
        return file;
    }

    public IFile newDir(String path, String dirName)
    {
        // Joins the parent path and the child name with Path.normalize and then goes through
        // getDir, so the directory is created when absent.
        String p = Path.normalize(path, dirName);
        return getDir(p);
    }

    /**
     * A null path or an unresolvable file is ignored silently. Otherwise the walk deletes
     * depth-first, so each directory is deleted only after its children; a directory the filter
     * rejects keeps its whole subtree.
     */
    public void remove(String path, IFileFilter filter)
    {
        if(path == null)
        {
            return;
        }
        IFile file = getFile(path);
        if(file == null)
        {
            return;
        } else
        {
            forEach(file, filter, OP_REMOVE);
            return;
        }
    }

    public void removeMany(List pathList, IFileFilter filter)
    {
        if(pathList == null)
        {
            return;
        }
        int n = pathList.size();
        for(int i = 0; i < n; i++)
        {
            // Entries are cast to String, so a non-String element throws ClassCastException; null
            // entries are skipped.
            String path = (String)pathList.get(i);
            if(path != null)
            {
                remove(path, filter);
            }
        }

    }

    public void removeMany(List pathList)
    {
        removeMany(pathList, null);
    }

    /**
     * Moves the source, under its own name, into the destination directory, creating the
     * destination when absent.
     */
    public boolean moveToDir(String srcPath, String dstPath, IFileFilter filter)
    {
        IFile file;
        file = getFile(srcPath);
        if(file == null || !file.exists())
        {
            return false;
        }
        IFile dst = getDir(dstPath);
        // Blocks moving a directory into itself or its descendants. For example, source "/a" and
        // destination "/a/b" give isSameOrSubPath("/a/b", "/a") = true, so the method throws.
        if(isSameOrSubPath(dst.getPath(), file.getPath()))
        {
            throw Exceptions.code("vfs.CAN_err_move_to_sub_dir").param(srcPath).param(dstPath);
        }
        // Using the parent's path as the base keeps the source name in the relative part. For file
        // "/a/x.txt" with base "/a", the target is dst.getRelative("/x.txt").
        String basePath = file.getParent() != null ? file.getParent().getPath() : "";
        forEach(file, filter, new OpMoveToDir(basePath, dst));
        return true;
    }

    private static boolean isSameOrSubPath(String path, String parent)
    {
        if(path.equals(parent))
        {
            return true;
        }
        // The trailing slash prevents false prefix matches, so "/ab" is not treated as lying under
        // "/a".
        String p = parent.endsWith("/") ? parent : parent + "/";
        return path.startsWith(p);
    }

    /**
     * Same move as moveToDir but without the existence and sub-path checks; moveTo calls it for
     * each child after it has prepared the destination itself.
     */
    boolean _moveToDir(IFile srcFile, IFile dstFile, IFileFilter filter)
    {
        String basePath = srcFile.getParent() != null ? srcFile.getParent().getPath() : "";
        forEach(srcFile, filter, new OpMoveToDir(basePath, dstFile));
        return true;
    }

    /**
     * 1，如果原始文件是文件，那么“目标目录”是一个文件。
     * 2，如果原始文件是目录，那么“目标目录”也是一个目录，文件都是移到该目录下。
     */
    public boolean moveTo(String srcPath, String dstPath)
    {
        return moveTo(srcPath, dstPath, null);
    }

    /**
     * A file is moved with FsImpls.moveFile to exactly dstPath. A directory is first renamed; if
     * the rename fails, the destination is created, each child is moved into it, and the result is
     * whether the emptied source could be deleted.
     */
    public boolean moveTo(String srcPath, String dstPath, IFileFilter filter)
    {
        IFile file = getFile(srcPath);
        if(file == null || !file.exists())
        {
            return false;
        }
        IFile dstFile = getFile(dstPath);
        if(file.isFile())
        {
            return FsImpls.moveFile(file, dstFile);
        }
        if(dstFile.isFile())
        {
            throw Exceptions.code("vfs.CAN_err_move_dir_to_file").param(srcPath).param(dstPath);
        }
        if(file.renameTo(dstFile.getPath()))
        {
            return true;
        }
        dstFile.mkdirs();
        List children = file.getChildren();
        if(children != null)
        {
            int n = children.size();
            for(int i = 0; i < n; i++)
            {
                IFile child = (IFile)children.get(i);
                if(!_moveToDir(child, dstFile, filter))
                {
                    return false;
                }
            }

        }
        return file.delete();
    }

    public boolean moveToDir(String srcPath, String dstPath)
    {
        return moveToDir(srcPath, dstPath, null);
    }

    /**
     * Copies the directory's contents, but not the directory itself, into the destination.
     */
    public boolean copySubToDir(String srcPath, String dstPath, IFileFilter filter)
    {
        IFile file = getFile(srcPath);
        if(file != null && file.exists())
        {
            IFile dst = getDir(dstPath);
            if(isSameOrSubPath(dst.getPath(), file.getPath()))
            {
                throw Exceptions.code("vfs.CAN_err_copy_to_sub_dir").param(srcPath).param(dstPath);
            }
            // The slash makes stripped child paths start below the source. With srcPath "/a",
            // child "/a/x.txt" becomes "x.txt". This relies on child getPath values starting with
            // srcPath exactly as it was passed in.
            if(!srcPath.endsWith("/"))
            {
                srcPath = (new StringBuffer(String.valueOf(srcPath))).append("/").toString();
            }
            forEachSub(file, filter, new OpCopyToDir(srcPath, dst));
            return true;
        } else
        {
            return false;
        }
    }

    public boolean copySubToDir(String srcPath, String dstPath)
    {
        return copySubToDir(srcPath, dstPath, null);
    }

    /**
     * Like moveToDir but leaves the source in place. Directories are created only as parents of
     * copied files, so empty directories are not reproduced.
     */
    public boolean copyToDir(String srcPath, String dstPath, IFileFilter filter)
    {
        IFile file;
        file = getFile(srcPath);
        if(file == null || !file.exists())
        {
            return false;
        }
        IFile dst = getDir(dstPath);
        if(isSameOrSubPath(dst.getPath(), file.getPath()))
        {
            throw Exceptions.code("vfs.CAN_err_copy_to_sub_dir").param(srcPath).param(dstPath);
        }
        String basePath = file.getParent() != null ? file.getParent().getPath() : "";
        forEach(file, filter, new OpCopyToDir(basePath, dst));
        return true;
    }

    public boolean copyToDir(String srcPath, String dstPath)
    {
        return copyToDir(srcPath, dstPath, null);
    }

    /**
     * Missing parent directories are created first. The text is encoded in the platform default
     * charset, and null content writes nothing. The writer is flushed before the underlying stream
     * is closed in finally; an IOException is rethrown through Exceptions.source.
     */
    public void saveContent(IFile file, String content)
    {
        Debug.check(file);
        if(!file.exists())
        {
            assureParentExists(file);
        }
        OutputStream out;
        out = null;
        try
        {
            out = file.getOutputStream();
            OutputStreamWriter ow = new OutputStreamWriter(out);
            if(content != null)
            {
                ow.write(content);
            }
            ow.flush();
        }
        catch(IOException e)
        {
            throw Exceptions.source(e);
        }
        finally
        {
            IoUtils.safeClose(out);
        }
    }

    /**
     * A shared, stateless instance. A failed delete is tolerated when the node no longer exists;
     * otherwise it throws. The instance always returns false, so the walk continues.
     */
    public static FileProcessor OP_REMOVE = new FileProcessor()
    {
        public boolean processFile(IFile file)
        {
            if(!file.delete() && file.exists())
            {
                throw Exceptions.code("vfs.CAN_err_delete_file_fail").param(file);
            }
            else
            {
            	return false;
            }
        }
        public boolean endDir(IFile dir)
        {
            if(!dir.delete() && dir.exists())
            {
                throw Exceptions.code("vfs.CAN_err_delete_dir_fail").param(dir);
            }
            else
            {
                return false;
            }
        }
    };

    /**
     * A non-static inner class, so it can only be created through a FileSystem instance.
     */
    public class OpMoveToDir
    	extends FileProcessor
    {

        String basePath;
        IFile dstDir;

        public OpMoveToDir(String basePath, IFile dstDir)
        {
            this.basePath = basePath;
            this.dstDir = dstDir;
        }

        public boolean processFile(IFile file)
        {
            String path = file.getPath();
            // The destination is the source path with the basePath prefix removed, resolved
            // against dstDir.
            IFile dstFile = dstDir.getRelative(path.substring(basePath.length()));
            FsImpls.moveFile(file, dstFile);
            return false;
        }
        public boolean endDir(IFile dir)
        {
            // Runs after the directory's children were moved; the result of delete is not checked.
            dir.delete();
            return false;
        }
    }

    public class OpCopyToDir
    	extends FileProcessor
    {

        String basePath;
        IFile dstDir;

        public OpCopyToDir(String basePath, IFile dstDir)
        {
            this.basePath = basePath;
            this.dstDir = dstDir;
        }

        public boolean processFile(IFile file)
        {
            String path = file.getPath();
            IFile dstFile = dstDir.getRelative(path.substring(basePath.length()));
            // The destination's parent directories are created before each copy, because endDir
            // creates nothing.
            assureParentExists(dstFile);
            FsImpls.copyFile(file, dstFile);
            return false;
        }
        public boolean endDir(IFile dir)
        {
            return false;
        }
    }

    /**
     * Delegates each hook to the wrapped processor; an exception from any hook becomes false, so
     * the walk moves on to the next node.
     */
    public static class IgnoreErrorProcessor
    	extends FileProcessor
    {

        FileProcessor proc;
        List collector;

        public IgnoreErrorProcessor(FileProcessor proc)
        {
            this.proc = proc;
        }

        public IgnoreErrorProcessor collector(List collector)
        {
            this.collector = collector;
            return this;
        }

        /**
         * When a collector is set, each failure is appended as an exception object carrying the
         * cause and the failing node.
         */
        boolean onException(Exception e, IFile file)
        {
            if(collector != null)
            {
                collector.add(Exceptions.fail().cause(e).param(file));
            }

            return false;
        }

        public boolean beginDir(IFile dir)
        {
            try
            {
                return proc.beginDir(dir);
            }
            catch(Exception e)
            {
                return onException(e, dir);
            }
        }
        public boolean endDir(IFile dir)
        {
            try
            {
                return proc.endDir(dir);
            }
            catch(Exception e)
            {
                return onException(e, dir);
            }
        }

        public boolean processFile(IFile file)
        {
            try
            {
                return proc.processFile(file);
            }
            catch(Exception e)
            {
                return onException(e, file);
            }
        }

    }


    /**
     * The filter is applied to every node, including the root, and a rejected directory skips its
     * hooks and its whole subtree. A node that is neither a file nor a directory, such as a
     * missing one, returns false without any hook being called. A true result from a hook or a
     * child propagates straight up and ends the walk.
     */
    public static boolean forEach(IFile file, IFileFilter filter, FileProcessor proc)
    {
        if(filter != null && !filter.accept(file))
        {
            return false;
        }
        if(file.isFile())
        {
            if(proc.processFile(file))
            {
                return true;
            }
        } else
        if(file.isDirectory())
        {
            if(proc.beginDir(file))
            {
                return true;
            }
            // Relies on getChildren returning a list for directories; IFile returns null only for
            // non-directories.
            List sub = file.getChildren();
            int n = sub.size();
            for(int i = 0; i < n; i++)
            {
                if(forEach((IFile)sub.get(i), filter, proc))
                {
                    return true;
                }
            }

            if(proc.endDir(file))
            {
                return true;
            }
        } else
        {
            return false;
        }
        return false;
    }

    /**
     * 对目录下的各子项递归调用proc，但不对该目录本身调用proc。
     */
    public static boolean forEachSub(IFile file, IFileFilter filter, FileProcessor proc)
    {
        // A non-directory returns false with no hooks called. The root is filtered but gets no
        // hooks of its own.
        if(file.isDirectory())
        {
            if(filter != null && !filter.accept(file))
            {
                return false;
            }
            List sub = file.getChildren();
            int n = sub.size();
            for(int i = 0; i < n; i++)
            {
                if(forEach((IFile)sub.get(i), filter, proc))
                {
                    return true;
                }
            }
        } else
        {
            return false;
        }
        return false;
    }

    /**
     * Visits only one level. Each child directory gets beginDir and then endDir immediately, with
     * no recursion into it.
     */
    public static boolean forDirectSub(IFile file, IFileFilter filter, FileProcessor proc)
    {
        if(file.isDirectory())
        {
            if(filter != null && !filter.accept(file))
            {
                return false;
            }
            List sub = file.getChildren();
            int n = sub.size();
            for(int i = 0; i < n; i++)
            {
                IFile f = (IFile)sub.get(i);
                if(filter != null && !filter.accept(f))
                {
                    continue;
                }
                if(f.isFile())
                {
                    if(proc.processFile(f))
                    {
                        return true;
                    }
                    continue;
                }
                if(f.isDirectory())
                {
                    if(proc.beginDir(f))
                    {
                        return true;
                    }
                    if(proc.endDir(f))
                    {
                        return true;
                    }
                }
            }

        } else
        {
            return false;
        }
        return false;
    }

    public static void assureParentExists(IFile file)
    {
    	FsImpls.assureParentExists(file);
    }
    
    public static String getPostfixPattern(String postfixes)
    {
    	// Builds an alternation from the suffix list: ["txt", "doc"] gives ".*\.txt|.*\.doc".
    	// Suffixes are not regex-escaped, a null list returns null, and an empty list returns "".
    	List l = Variant.valueOf(postfixes).listValue();
    	if(l == null)
    	{
    		return null;
    	}
		StringBuffer buf = new StringBuffer();
    	int n = l.size();
    	for(int i = 0; i < n; i++)
    	{
    		String s = (String)l.get(i);
    		buf.append(".*\\.").append(s);
    		if(i != n - 1)
    		{
    			buf.append("|");
    		}
    	}
    	return buf.toString();
    }
}
