package edu.valtarix.io.stm.util;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.FilterInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads one entry of a zip archive, like a FileInputStream on the entry. The archive stays open
 * until the stream is closed. A missing entry throws zip.CAN_err_entry_not_found.
 */
public class odb4462 extends FilterInputStream {
	ZipFile zip;

	public odb4462(String zipPath, String entryName) {
		super(null);
		try {
			zip = new ZipFile(zipPath);
			ZipEntry entry = zip.getEntry(entryName);
			if (entry == null)
				throw Exceptions.code("zip.CAN_err_entry_not_found").param(entryName);
			in = zip.getInputStream(entry);
		} catch (IOException e) {
			close(zip);
			throw Exceptions.source(e);
		} catch (RuntimeException e) {
			close(zip);
			throw e;
		}
	}

	static void close(ZipFile zip) {
		if (zip != null) {
			try {
				zip.close();
			} catch (IOException e) {
			}
		}
	}

	public void close() throws IOException {
		try {
			super.close();
		} finally {
			zip.close();
		}
	}
}
