/*
 * Writes a zip archive one entry at a time. odb7350 opens an entry with the given name, copies the
 * whole stream into it and closes the entry. Output goes to a ZipOutputStream that is passed in
 * directly or built over a stream or a file. odb7351 refuses text entries. close finishes the
 * archive.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.odb7349;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipWriter implements odb7349, INeedClose
{
	ZipOutputStream out;
	boolean closed = false;
	
	public ZipWriter(ZipOutputStream out)
	{
		Debug.check(out);
		this.out = out;
	}
	
	public ZipWriter(OutputStream os)
	{
		this(new ZipOutputStream(os));
	}
	
	public ZipWriter(File zipFileName)
	{
		try {
			OutputStream os = new FileOutputStream(zipFileName);
			this.out = new ZipOutputStream(os);
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}


	public boolean isClosed()
	{
		return closed;
	}

	public void close()
	{
		try {
			// Closing the ZipOutputStream writes the archive's central directory and closes the
			// underlying stream; until then the archive is incomplete.
			closed = true;
			out.close();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public void odb7350(String name, InputStream is)
	{
		// Entries are written in call order, and ZipOutputStream rejects a name that has already
		// been written.
		ZipEntry entry = new ZipEntry(name);
		try {
			out.putNextEntry(entry);
			IoUtils.copy(is, out);
			out.closeEntry();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public void odb7351(String name, Reader r)
	{
		// Text entries are refused; callers must pass bytes through odb7350 instead.
		throw Exceptions.notAllowed();
	}


	
}
