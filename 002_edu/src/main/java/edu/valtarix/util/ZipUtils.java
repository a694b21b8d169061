/*
 * Small ZIP helpers over java.util.zip: lookups and whole-entry reads open a ZipFile per call and
 * close it in finally, detection compares a file's leading bytes with the local file header
 * signature or checks the name's extension, and zip writes one stream as a single entry.
 */
package edu.valtarix.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.io.stm.util.odb4462;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

	public static final byte[] ZIP_HEADER = new byte[] { 'P', 'K', 3, 4 };

	public static boolean hasEntry(String zipPath, String entryName) {
		return findEntry(zipPath, entryName) != null;
	}

	/**
	 * Any failure opening the archive, such as a missing or corrupt file, is traced and reported
	 * as null, so hasEntry then returns false.
	 */
	public static ZipEntry findEntry(String zipPath, String entryName) {
		ZipFile zip = null;

		try {
			zip = new ZipFile(zipPath);
			return zip.getEntry(entryName);
		} catch (Exception e) {
			Debug.trace(e);
			return null;
		} finally {
			safeClose(zip);
		}
	}

	/**
	 * read entry out of zip, and return something like FileInputStream
	 */
	public static InputStream getInputStream(String zipPath, String entryName) {
		return new odb4462(zipPath, entryName);
	}

	public static void safeClose(ZipFile zip) {
		if (zip != null) {
			try {
				zip.close();
			} catch (Exception e) {
				Debug.trace(e);
			}
		}
	}

	public static byte[] readEntry(String zipPath, String entryName) {
		ZipFile zip = null;
		InputStream is = null;

		try {
			zip = new ZipFile(zipPath);
			ZipEntry entry = zip.getEntry(entryName);

			if (entry == null) {
				return null;
			} else {
				is = zip.getInputStream(entry);
				return IoUtils.toByteArray(is, (int) entry.getSize());
			}
		} catch (Exception e) {
			// Unlike findEntry, errors here are rethrown through Exceptions.source; only a missing
			// entry returns null.
			throw Exceptions.source(e);
		} finally {
			IoUtils.safeClose(is);
			safeClose(zip);
		}
	}

	public static boolean matchesBytes(String filePath, byte[] content) {
		FileInputStream is = null;
		try {
			is = new FileInputStream(filePath);
			int count = content.length;
			byte[] data = new byte[count];

			// read may return fewer bytes than asked, so the loop keeps filling; reaching end of
			// file first means the file is shorter than content and cannot match.
			for (int n = 0, c = 0; n < count; n += c) {
				c = is.read(data, n, count - n);
				if (c < 0) {
					return false;
				}
			}

			for (int i = 0; i < count; i++) {
				if (data[i] != content[i]) {
					return false;
				}
			}

			return true;
		} catch (IOException e) {
			Debug.trace(e);
			return false;
		} finally {
			IoUtils.safeClose(is);
		}
	}

	public static boolean isZipFile(String filePath) {
		return matchesBytes(filePath, ZIP_HEADER);
	}

	public static boolean isZipName(String fileName) {
		if (fileName == null) {
			return false;
		}
		fileName = fileName.toLowerCase();
		return fileName.endsWith(".zip") || fileName.endsWith(".odb3961");
	}

	/**
	 * Closes in but leaves out open, so callers can add further entries and must finish the
	 * ZipOutputStream themselves.
	 */
	public static void zip(InputStream in, String entryName,
			ZipOutputStream out) {
		ZipEntry entry = new ZipEntry(entryName);

		try {
			out.putNextEntry(entry);
			IoUtils.copy(in, out);
			out.closeEntry();
		} catch (IOException e) {
			throw Exceptions.source(e);
		} finally {
			IoUtils.safeClose(in);
		}
	}
}
