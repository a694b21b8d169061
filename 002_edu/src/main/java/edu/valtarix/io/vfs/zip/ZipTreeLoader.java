/*
 * Turns the entries of a ZipInputStream into a TreeNode tree and finds nodes in it, and ZipTree
 * uses it both while loading and for exists and resolve. load passes each entry, in stream order,
 * to addEntry, which walks the name's segments with odb4096 and odb4097 from the root and stores
 * the entry's name, size, comment, CRC and time on the final node. findNode follows the same
 * segments through existingChild and stops with null at the first missing one; '/' returns the
 * root itself.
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

public class ZipTreeLoader implements ZipAttributes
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
	 * Intermediate segments are always requested with child(name, true); only the final one uses
	 * the directory flag from odb2226.odb4089.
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
