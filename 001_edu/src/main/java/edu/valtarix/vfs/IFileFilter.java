/*
 * A predicate that FileSystem walkers apply to each node; rejecting a directory skips its subtree.
 */
package edu.valtarix.vfs;

public interface IFileFilter
{
	boolean accept(IFile file); 
}
