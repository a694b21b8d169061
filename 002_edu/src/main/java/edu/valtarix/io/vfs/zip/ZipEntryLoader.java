/*
 * Builds a tree of TreeNode objects from the entries of a ZipInputStream and finds nodes in it
 * again. load reads entries in stream order and hands each to addEntry, which walks the entry name
 * segment by segment with odb4096 and odb4097, then copies the entry's name, size, comment, CRC
 * and time onto the last node. findNode walks the same segments with existingChild and returns
 * null at the first missing one, while '/' maps straight to the root.
 */
package edu.valtarix.io.vfs.zip;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb4085;
import edu.valtarix.model.tree.spi.odb7177;
import edu.valtarix.util.odb2226;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipEntryLoader implements ZipAttributes
{
	public static void load(TreeNode root, ZipInputStream in)
	{
		try {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				addEntry(root, entry);
			}
		} catch (IOException ex) {
			throw Exceptions.source(ex);
		}
	}

	static void addEntry(TreeNode root, ZipEntry entry)
	{
		Debug.check(entry);

		String entryName = entry.getName();
		TreeNode node = getOrCreateNode(root, entryName);
		setAttributes(node, entry);
	}

	/**
	 * Every segment before the last is requested with child(name, true); only the last uses the
	 * directory flag from odb2226.odb4089.
	 */
	static TreeNode getOrCreateNode(TreeNode root, String entryName)
	{
		boolean isDir = odb2226.odb4089(entryName);
		odb4085 path = new odb7177(entryName);
		odb4085 next = path.odb4097();
		TreeNode parentNode = root;

		while (next != null) {
			String name = path.odb4096();
			TreeNode child = parentNode.child(name, true);
			parentNode = child;
			path = next;
			next = path.odb4097();
		}

		String name = path.odb4096();
		TreeNode child = parentNode.child(name, isDir);

		return child;
	}

	public static void setAttributes(TreeNode node, ZipEntry entry)
	{

		node.setAttribute(PATH, entry.getName());
		node.setAttribute(SIZE, new Long(entry.getSize()));
		node.setAttribute(COMMENT, entry.getComment());

		node.setAttribute(CRC, new Long(entry.getCrc()));
		node.setAttribute(LAST_MODIFIED, new Long(entry.getTime()));
	}

	public static boolean exists(TreeNode root, String entryName)
	{
		TreeNode node = findNode(root, entryName);
		if (node == null)
			return false;
		else
			return true;
	}

	public static TreeNode findNode(TreeNode root, String entryName)
	{
		if (entryName.equals("/"))
			return root;
		odb2226.odb4089(entryName);
		odb4085 path = new odb7177(entryName);
		path.odb4097();
		TreeNode parentNode = root;
		while (path != null) {
			parentNode = parentNode.existingChild(path.odb4096());
			if (parentNode == null)
				return null;
			path = path.odb4097();
		}
		return parentNode;
	}
}
