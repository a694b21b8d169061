/*
 * An abstract file or directory node used by the vfs walkers. It reports its type and existence;
 * exposes its path, parent, children and relative lookup; and supports creation, rename, deletion,
 * attributes and byte streams. FileSystem builds destination names by stripping a parent's getPath
 * from each child's getPath, so child paths must start with their parent's path.
 */
package edu.valtarix.vfs;

import edu.valtarix.model.stg.IBinaryStreamMoniker;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface IFile extends IBinaryStreamMoniker
{
	boolean canRead();
	boolean canWrite();
	boolean exists();
	boolean isDirectory();
	boolean isFile();
	String getPath();
	String getName();
	IFile getParent();

	/**
	 * 返回由该文件夹管理的子文件。
	 * @return 如果当前文件不是文件夹，则返回null。
	 */
	List getChildren();
	boolean createNewFile();
	boolean mkdir();
	boolean mkdirs();
	/**
	 * @param newPath 相对于打开的文件路径。
	 */
	boolean renameTo(String newPath);
	boolean delete();
	void refresh();
	
	long getLength();
	/**
	 * 占用的空间。可能是0。
	 */
	long getOccupySpace();
	
	/**
	 * @return 当前文件最后修改时间。
	 */
	long lastModified();
	IFile getRelative(String relativePath);
	
	Map getAttributes();
	Object getAttribute(String name);
	void setAttribute(String name, Object value);
	void setAttributes(Map attributes);
	
	/**
	 * 返回输入流（只能读），如果不存在输入流就返回null。
	 */
	InputStream getInputStream();
	/**
	 * @return 当前文件的输出流。如果返回的流为null，则调用mkdirs()或mkdir()再立刻调用它，如果不成功，则该文件不能写。
	 */
	OutputStream getOutputStream();
	
	int getChildCount();
	String [] list();
}
