/*
 * Presents one node of the loaded zip tree as a read-only odb10551 file that always exists and
 * counts as a directory when the node supports children. Path, size and time come from loader
 * attributes; parents and children are wrapped in new ZipFile objects on every call.
 */
package edu.valtarix.io.vfs.zip;

import edu.valtarix.global.Debug;
import edu.valtarix.io.vfs.odb10551;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;

public class ZipFile implements odb10551, ZipAttributes
{
	TreeNode info;

	public ZipFile(TreeNode info)
	{
		Debug.check(info);
		this.info = info;
	}

	public boolean canRead()
	{
		return true;
	}

	public boolean canWrite()
	{
		return false;
	}

	public boolean exists()
	{
		return true;
	}

	public boolean isDirectory()
	{
		return info.supportChild();
	}

	public boolean isFile()
	{
		return !isDirectory();
	}

	public String getAbsolutePath()
	{
		String path = info.attribute(PATH).stringValue();
		// Entry names lack a leading slash, so 'a/b.txt' becomes '/a/b.txt'; the root's stored '/'
		// is kept.
		if (!path.startsWith("/"))
			path = "/" + path;
		return path;
	}

	public String getName()
	{
		return info.getName();
	}

	public odb10551 getParentFile()
	{
		return new ZipFile(info.parent());
	}

	public odb10551[] listFiles()
	{
		return convert(info.children());
	}

	public long length()
	{
		return info.attribute(SIZE).longValue();
	}

	public long lastModified()
	{
		return info.attribute(LAST_MODIFIED).longValue();
	}

	odb10551[] convert(List children)
	{
		int count = children.size();
		odb10551[] result = new odb10551[count];
		for (int i = 0; i < count; i++)
			result[i] = new ZipFile((TreeNode) children.get(i));
		return result;
	}
}
