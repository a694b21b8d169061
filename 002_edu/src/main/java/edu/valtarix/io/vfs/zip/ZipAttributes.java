/*
 * Attribute keys the zip loaders store on tree nodes and ZipFile reads back.
 */
package edu.valtarix.io.vfs.zip;

public interface ZipAttributes
{
	String NAME = "name";
	String PATH = "odb4095";
	String SIZE = "size";
	String CRC = "odb10566";
	String LAST_MODIFIED = "lastModified";
	String COMMENT = "comment";
}
