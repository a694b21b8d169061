/*
 * Web actions over the FileSystem held in fs. Each act method reads request parameters and
 * resolves paths through fs. It then performs a move, copy, remove, rename, lookup, directory
 * creation, download, content save or upload, and either returns success() or throws a coded
 * exception. fs must be set first, through setFileSystem or setBaseDir; changeToRelativePath then
 * narrows it to a subdirectory. Downloads stream file bytes into the servlet response. Uploads
 * copy a temporarily stored file, taken from thisObj, to the requested path.
 */
package edu.valtarix.vfs.web;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.ITemporaryStorageMoniker;
import edu.valtarix.util.UploadUtils;
import edu.valtarix.util.UrlUtils;
import edu.valtarix.vfs.FileSystem;
import edu.valtarix.vfs.IFile;
import edu.valtarix.vfs.Path;
import edu.valtarix.vfs.spi.local.LocalFileSystem;
import edu.valtarix.web.util.AppWebContext;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public class FsWebAction extends AppWebContext {
	private static final long serialVersionUID = -3545968411425943814L;
	FileSystem fs;

	public void setFileSystem(FileSystem fs) {
		this.fs = fs;
	}

	public FileSystem getFileSystem() {
		return fs;
	}

	public void changeToRelativePath(String relPath) {
		if (relPath == null)
			throw Exceptions.code("fs.CAN_err_null_relPath");
		// The subdirectory is created before fs is replaced, so the narrowed file system's root
		// exists on disk.
		fs.getDir(relPath).mkdirs();
		fs = fs.getRelative(relPath);
		setFileSystem(fs);
	}

	public void setBaseDir(File dir) {
		fs = new LocalFileSystem(dir);
	}

	public void setBaseDirInTempDir(String path) {
	}

	public void afterInit() {
		super.afterInit();
		getDsMeta();
	}

	public Object actGetFs() {
		setTransientVar("fs", fs);
		return success();
	}

	/**
	 * Builds one destination for each entry of dstNames by appending it to dstPath, which must end
	 * with '/'. For example, "/a/" with names x and y gives "/a/x" and "/a/y". Returns null when
	 * either parameter is missing.
	 */
	List getDstPathList() {
		String dstPath = request("dstPath").stripedStringValue();
		if (dstPath == null)
			return null;
		if (!dstPath.endsWith("/"))
			throw Exceptions.code("vfs.CAN_err_dstPath_not_dir").param(dstPath);
		List dstNames = request("dstNames").listValue();
		if (dstNames == null)
			return null;
		List ret = new ArrayList(dstNames.size());
		for (int i = 0, n = dstNames.size(); i < n; i++) {
			String s = (String) dstNames.get(i);
			// Each name must be a single path segment, so neither kind of separator may appear in
			// it.
			if (s.indexOf('/') >= 0 || s.indexOf('\\') >= 0)
				throw Exceptions.code("vfs.CAN_err_invalid_dstName").param(s);
			ret.add(dstPath + s);
		}
		return ret;
	}

	public Object actMove() {
		List srcPath = request("srcPath").listValue();
		List dstPath = getDstPathList();
		if (srcPath == null || dstPath == null)
			throw Exceptions.code("vfs.CAN_err_null_srcPath_or_dstPath");
		// Sources and destinations are paired by index, so both lists must be the same length.
		// Moves completed before a failing pair are not undone.
		if (srcPath.size() != dstPath.size())
			throw Exceptions.code("vfs.CAN_err_mismatch_srcPath_and_dstPath");
		for (int i = 0, n = srcPath.size(); i < n; i++) {
			String src = (String) srcPath.get(i);
			String dst = (String) dstPath.get(i);
			if (!fs.moveTo(src, dst))
				throw Exceptions.code("vfs.CAN_err_move_fail").param(src).param(dst);
		}
		return success();
	}

	public Object actCopyToDir() {
		String srcPath = request("srcPath").stripedStringValue();
		String dstPath = request("dstPath").stripedStringValue();
		if (srcPath == null || dstPath == null)
			throw Exceptions.code("vfs.CAN_err_null_srcPath_or_dstPath");
		fs.copyToDir(srcPath, dstPath);
		return success();
	}

	public Object actRemove() {
		List pathList = request("path").listValue();
		if (pathList == null)
			return success();
		fs.removeMany(pathList);
		return success();
	}

	public Object actRename() {
		String path = request("path").stripedStringValue();
		String newName = request("newName").stripedStringValue();
		if (!fs.getFile(path).renameTo(newName))
			throw Exceptions.code("vfs.CAN_err_rename_fail").param(path).param(newName);
		return success();
	}

	public Object actViewDetail() {
		String path = request("path").stripedStringValue();
		IFile file = fs.getFile(path);
		setTransientVar("record", file);
		return success();
	}

	public Object actExists() {
		String path = request("path").stripedStringValue();
		IFile file = fs.getFile(path);
		// A null result from getFile counts as not existing.
		boolean b = file != null && file.exists();
		return success(b ? Boolean.TRUE: Boolean.FALSE);
	}

	public Object actCreateDir() {
		String path = request("path").stripedStringValue();
		String dirName = request("dirName").stripedStringValue();
		fs.newDir(path, dirName);
		return success();
	}

	public Object actDownload() {
		String path = request("path").stripedStringValue();
		if (path == null)
			throw Exceptions.code("vfs.CAN_err_missing_path");
		IFile file = fs.getFile(path);
		if (!file.isFile())
			throw Exceptions.code("vfs.CAN_err_not_file").param(path);
		// The content type falls back to "bin" when the request does not give one.
		String contentType = request("contentType").stripedStringValue("bin");
		InputStream is = file.getInputStream();
		OutputStream out = null;
		try {
			HttpServletResponse response = getServletResponse();
			// reset discards any buffered output and headers before the attachment headers and
			// length are set.
			response.reset();
			response.setContentType(contentType);
			String encodedFileName = UploadUtils.toUtf8String(file.getName());
			response.addHeader("Content-disposition", "attachment; filename=" + encodedFileName);
			response.setContentLength((int) file.getLength());
			out = getServletResponse().getOutputStream();
			IoUtils.copy(is, out);
		}
		catch (Exception e) {
			throw Exceptions.source(e);
		}
		finally {
			// Both streams are closed even when copying fails; the failure is rethrown through
			// Exceptions.source.
			IoUtils.safeClose(is);
			IoUtils.safeClose(out);
		}
		return success();
	}
	
	
	public Object actSaveContent(){
		String path = request("path").stripedStringValue();
		if (path == null)
			throw Exceptions.code("vfs.CAN_err_missing_path");
		
		String content = request("content").stripedStringValue();
		
		IFile file = fs.getFile(path);
		fs.saveContent(file, content);
		
		setTransientVar("record", file);
		
		return success();
	}

	public Object actUpload() {
		String path = request("path").stripedStringValue();
		if (path == null)
			throw Exceptions.code("vfs.CAN_err_missing_path");
		ITemporaryStorageMoniker mnk = (ITemporaryStorageMoniker) thisObj.get("uploadedFile");
		if (mnk == null)
			throw Exceptions.code("vfs.CAN_err_missing_uploadFile");
		// path is joined to the stored file's name without adding a separator, so it needs a
		// trailing slash to name a directory.
		String fsName = UrlUtils.getFullName(mnk.getReferenceName().replace('\\', '/'));
		boolean forceReplace = request("forceReplace").booleanValue(false);
		Path p = Path.parse(path + fsName);
		if (!forceReplace) { // 没有强制替换，则产生一个不存在的文件名，这里有可能存在多线程的bug
			// Steps through p.getNext() until fs reports no existing entry at that path.
			while (fs.exists(p.toString()))
				p = p.getNext();
		}
		IFile file = fs.getFile(p.toString());

		InputStream in = null;
		OutputStream out = null;

		try {
			in = mnk.getInputStream();
			// Parent directories are created first so that the output stream can be opened for a
			// path whose folders do not exist yet.
			FileSystem.assureParentExists(file);
			out = file.getOutputStream();
			IoUtils.copy(in, out);
		}
		finally {
			IoUtils.safeClose(in);
			IoUtils.safeClose(out);
			// The temporary storage is closed and the uploadedFile item removed whether or not the
			// copy succeeded, so the same upload cannot be used twice.
			mnk.close();
			thisObj.removeItem("uploadedFile");
		}
		return success();
	}
	
}
