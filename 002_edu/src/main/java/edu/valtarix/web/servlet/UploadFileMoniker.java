package edu.valtarix.web.servlet;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ITemporaryStorageMoniker;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;

/**
 * A file of a multipart request (commons-fileupload), handed to the web actions by MultipartFilter;
 * its reference name is the file name the browser sent, and close deletes the stored upload.
 */
public class UploadFileMoniker implements ITemporaryStorageMoniker {
	private static final long serialVersionUID = -4120577953461809245L;

	FileItem item;
	boolean closed;

	public UploadFileMoniker(FileItem item) {
		this.item = item;
	}

	public String getReferenceName() {
		return item.getName();
	}

	public Map getAttributes() {
		Map attrs = new HashMap(1);
		attrs.put(CONTENT_LENGTH_ATTR, Long.valueOf(item.getSize()));
		return attrs;
	}

	public InputStream getInputStream() {
		try {
			return item.getInputStream();
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public long getContentLength() {
		return item.getSize();
	}

	public void saveTo(File file) {
		try {
			item.write(file);
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		item.delete();
		closed = true;
	}
}
