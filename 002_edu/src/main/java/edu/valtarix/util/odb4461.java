package edu.valtarix.util;

import java.io.InputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip helpers; each method is the one of ZipUtils that it hands on to.
 */
public final class odb4461 {

	/**
	 * Whether the zip file has the entry, as ZipUtils.hasEntry.
	 */
	public static boolean odb4464(String zipPath, String entryName) {
		return ZipUtils.hasEntry(zipPath, entryName);
	}

	/**
	 * Whether the file starts with the zip header, as ZipUtils.isZipFile.
	 */
	public static boolean odb4470(String filePath) {
		return ZipUtils.isZipFile(filePath);
	}

	/**
	 * Writes one entry, as ZipUtils.zip.
	 */
	public static void zip(InputStream in, String entryName,
			ZipOutputStream out) {
		ZipUtils.zip(in, entryName, out);
	}
}
