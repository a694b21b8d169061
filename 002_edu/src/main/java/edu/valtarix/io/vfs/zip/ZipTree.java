/*
 * Opens a zip archive twice: a java.util.zip.ZipFile kept open for entry data, and a
 * ZipInputStream read once to build the node tree under a root named '/'. exists and resolve
 * answer path queries from that tree through ZipTreeLoader, with resolve wrapping the found node
 * in a ZipTreeNode bound to this tree. getEntryStream returns an entry's bytes from the kept
 * archive.
 */
package edu.valtarix.io.vfs.zip;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.spi.odb10580;
import edu.valtarix.model.tree.TreeNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipTree extends odb10580 implements ZipAttributes
{
	java.util.zip.ZipFile zipFile;

	TreeNode root;

	String currentPath;

	public ZipTree(File file)
	{
		Debug.check(file);
		Debug.check(file.exists());
		try {
			zipFile = new java.util.zip.ZipFile(file);
			ZipInputStream in = null;
			boolean loaded = false;
			try {
				InputStream fileIn = new FileInputStream(file);
				in = new ZipInputStream(fileIn);
				init(in);
				loaded = true;
			} finally {
				if (in != null)
					in.close();
				// When loading fails the constructor throws, so the archive handle is closed here,
				// as no caller could reach it.
				if (!loaded)
					zipFile.close();
			}
		} catch (IOException ex) {
			throw Exceptions.source(ex);
		}
	}

	void init(ZipInputStream in)
	{
		root = TreeNode.make("/");
		root.setAttribute(PATH, "/");
		ZipTreeLoader.load(root, in);
	}

	/**
	 * Switches only to an existing path and returns the previous one, which is null until the
	 * first successful call.
	 */
	public String cd(String path)
	{
		String previous = this.currentPath;
		if (exists(path))
			this.currentPath = path;
		return previous;
	}

	public boolean exists(String path)
	{
		return ZipTreeLoader.exists(root, path);
	}

	public TreeNode resolve(String path, int flag)
	{
		if (flag != 3)
			throw Exceptions.code(
				"zip.CAN_err_flag_not_support").param(new Integer(flag));
		TreeNode info = ZipTreeLoader.findNode(root, path);
		if (info == null)
			throw Exceptions.code(
				"zip.CAN_err_file_does_not_exists").param(path);
		else {
			return new ZipTreeNode(info, this);
		}
	}

	public String getRootPath()
	{
		return "/";
	}

	public String getCurrentPath()
	{
		return currentPath;
	}

	// entry names inside the archive carry no leading slash
	public InputStream getEntryStream(String path)
	{
		if (path.startsWith("/"))
			path = path.substring(1);
		try {
			ZipEntry entry = zipFile.getEntry(path);
			return zipFile.getInputStream(entry);
		} catch (IOException ex) {
			throw Exceptions.source(ex);
		}
	}

}
