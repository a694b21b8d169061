/*
 * Saves uploaded temporary files and streams stored content back to HTTP clients. The disk-based
 * save methods write a file under /upload/<type>/<year>/<month>/<day>, prefix its name with the
 * record id, check the path with checkInDir, and then record the resulting URL in a data source.
 * saveUploadFileToDs instead stores the stream itself in a data source field. The download methods
 * reset the response buffer, optionally add an attachment header, copy bytes from a file or a
 * database field to the response output stream, and close it.
 */
package edu.valtarix.util;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.io.util.KnownSizeInputStream;
import edu.valtarix.model.stg.ITemporaryStorageMoniker;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.util.DsUtils;
import edu.valtarix.model.stg.spi.TableFieldLocator;
import edu.valtarix.search.Condition;
import edu.valtarix.search.Query;
import edu.valtarix.service.IUserServiceContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * 上传目录形式：/upload/type/$(year)/$(month)/$(day)/xxxx
 */
public class UploadUtils {
	/**
	 * Always uses the fixed type directory "doc" and records the URL through DsUtils.addOrUpdate,
	 * keyed by "ID".
	 */
	public static void saveFile(ITemporaryStorageMoniker mnk, IDataSource ds, String fieldName, String id, IUserServiceContext context) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so adding 1 turns January's 0 into 1. Path segments are
		// not zero-padded, so the third month gives "3", not "03".
		int month = calendar.get(Calendar.MONTH)+1;
		int date = calendar.get(Calendar.DATE);
		String path = new StringBuffer("/upload/doc/").append(year).append("/").append(month).append("/").append(date).toString();
		File filePath = new File(path);
		File srcFile = new File(mnk.getReferenceName());
		
		String srcFileName = srcFile.getName();
		// For id 42 and a reference name "/tmp/a.doc", getName keeps only "a.doc", so the stored
		// name is "42_a.doc".
		String uploadFileName = new StringBuffer(String.valueOf(id)).append("_").append(srcFileName).toString();
		File uploadFile = new File(filePath, uploadFileName);
		// Throws IllegalArgumentException when the id or name would resolve outside the day
		// directory, and it does so before any directory is created.
		checkInDir(filePath, uploadFile);
		if(!filePath.isDirectory()) {
			filePath.mkdirs();
		}
		mnk.saveTo(uploadFile);
		String url = new StringBuffer(String.valueOf(path)).append("/").append(uploadFileName).toString();
		Map info = new HashMap();
		info.put("ID", id);
		info.put(fieldName, url);
		DsUtils.addOrUpdate(ds, info, context);
	}
	/**
	 * Runs a single-result query for the record whose ID matches and returns its storeField value
	 * as a string.
	 */
	public static String getDownloadUrl(IDataSource ds, String typeField, String storeField, String id) {
		String storeURL = Query.begin().field(storeField).condition().eq("ID", id).end().resultType("string")
		.findOne(ds).stringValue();
		return storeURL;
	}
	
	/**
	 * 把文件保存到数据源中主键为pkValue的记录。
	 * @param mnk
	 * @param ds
	 * @param urlField 存放url的字段，可以为null
	 * @param storeField 存放文件内容的字段
	 * @param pkValue 主键的值
	 * @param context 服务上下文
	 * @return 成功返回true，否则为false
	 */
	public static boolean saveUploadFileToDs(ITemporaryStorageMoniker mnk, IDataSource ds, String urlField, 
			String storeField, String pkValue, IUserServiceContext context){
		// Returns false only when the moniker has no reference name. An exception during the
		// update propagates after cleanup; otherwise the method returns true.
		Debug.check(pkValue);
		String name = mnk.getReferenceName();
		if(name == null) return false;
		
		Map info = new HashMap(1);
		InputStream is = null;
		try {
			is = mnk.getInputStream();
			// Backslashes become forward slashes before the name is passed to
			// UrlUtils.getFullName, so Windows-style client paths are handled the same way as
			// Unix-style ones.
			name = name.replace('\\', '/');
			if (urlField != null)
			{
				info.put(urlField, UrlUtils.getFullName(name));
			}
			// The content length is narrowed to int, so a length above 2147483647 wraps to a
			// negative or smaller value.
			info.put(storeField, new KnownSizeInputStream(is, (int)mnk
					.getContentLength()));
			// Updates the existing record identified by pkValue with the URL (when urlField is
			// given) and the stream.
			DsUtils.update(null, ds, info, pkValue, context);
		} finally {
			// Both the stream and the moniker are closed even when the update throws, so the
			// moniker cannot be read again after this call.
			IoUtils.safeClose(is);
			mnk.close();
		}
		return true;
	}
	
	public static void saveUploadFile(ITemporaryStorageMoniker mnk, IDataSource ds, String topPath, String fieldName, String id, IUserServiceContext context) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH)+1;
		int date = calendar.get(Calendar.DATE);
		String path = new StringBuffer("/upload/").append(topPath).append("/").append(year).append("/").append(month).append("/").append(date).toString();
		File filePath = new File(path);
		// Confines the type directory to /upload, so a topPath such as "../etc" is rejected before
		// anything is written.
		checkInDir(new File("/upload"), filePath);
		File srcFile = new File(mnk.getReferenceName());
		
		String srcFileName = srcFile.getName();
		String uploadFileName = new StringBuffer(String.valueOf(id)).append("_").append(srcFileName).toString();
		File uploadFile = new File(filePath, uploadFileName);
		checkInDir(filePath, uploadFile);
		if(!filePath.isDirectory()) {
			filePath.mkdirs();
		}
		mnk.saveTo(uploadFile);
		// The current user's id is passed to the data source updater for both the insert and the
		// update.
		Object updater = context.getUserContext().getUserId();
		List store = new ArrayList();
		store.add("ID");
		// Fetches only the ID column to test whether the record exists. A null list means no
		// record, so it is inserted with its ID; otherwise only the URL field is updated by
		// primary key.
		List rs = Query.begin().fields(store).condition().eq("ID", id).end().resultType("getterList").findOne(ds).listValue();
		Map textData = new HashMap();
		String url = new StringBuffer(String.valueOf(path)).append("/").append(uploadFileName).toString();
		textData.put(fieldName, url);
		if(rs == null) {
			textData.put("ID", id);
			ds.getUpdator(updater).add(textData);
		}  else {
			ds.getUpdator(updater).update(textData, Condition.pk("ID", id));
		}
	}
	
	/**
	 * Canonical paths resolve ".." and links before comparison. The separator is appended so that
	 * base "/upload/doc/" does not accept a sibling such as "/upload/doc2/x". An IOException is
	 * rethrown through Exceptions.source.
	 */
	private static void checkInDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			if(!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			if(!file.getCanonicalPath().startsWith(base)) {
				throw new IllegalArgumentException(file.getPath());
			}
		} catch(IOException e) {
			throw Exceptions.source(e);
		}
	}
	
	/**
	 * Writes the raw file bytes with no content type or disposition header. The output stream is
	 * flushed and closed only when the copy succeeds, while the input stream is closed in every
	 * case.
	 */
	public static void downloadFile(HttpServletResponse response, String filePath) 
	throws IOException{
		response.resetBuffer();
		OutputStream bout = response.getOutputStream();
	    FileInputStream is = null;
	    try
	    {
	        is = new FileInputStream(filePath);
	        IoUtils.copy(is, bout);
	        bout.flush();
	        bout.close();
	    }
	    finally
	    {
	        IoUtils.safeClose(is);
	    }
	}
	/**
	 * Selects the single field from the row whose primary key matches, using the named database
	 * engine, and writes the result straight into the response.
	 */
	public static void downloadBlob(HttpServletResponse response, String dbEngineName, TableFieldLocator tableData) 
	throws IOException{
		response.resetBuffer();
		OutputStream bout = response.getOutputStream();
		SQL.begin().select().field(tableData.getFieldName()).from()
		   .table(tableData.getTableName()).where().eq(tableData.getPkField(),
		   tableData.getPkValue()).end().query(dbEngineName).out(bout);
		bout.flush(); 
		bout.close();

	}
	/**
	 * 从数据库读取二进制字段，作为附件下载，下载到硬盘后使用fileName的名称。
	 * @param response 响应对象
	 * @param dbEngineName 引擎名称
	 * @param tableData 保存该二进制文件对应的数据库表和字段名称
	 * @param fileName 下载到硬盘后文件使用的名称
	 * @throws IOException
	 */
	public static void downloadBlobAsFile(HttpServletResponse response, 
			String dbEngineName, TableFieldLocator tableData, String fileName) 
	throws IOException{
		response.resetBuffer();
        // The headers are set before the output stream is written, because once the response is
        // committed, later header changes have no effect.
        response.setContentType("bin");

        // fileName is placed into the header exactly as given.
        response.addHeader(
            "Content-disposition", 
            new StringBuffer("attachment; filename=").append(fileName)
                .toString()
        );

        OutputStream os = response.getOutputStream();
		SQL.begin().select().field(tableData.getFieldName()).from()
		   .table(tableData.getTableName()).where().eq(tableData.getPkField(),
		   tableData.getPkValue()).end().query(dbEngineName).out((os));
		os.flush();
		os.close();
	}
	
	/**
	 * Characters 0 to 255 are copied unchanged; every other character is replaced by its UTF-8
	 * bytes in %XX form. For example, U+0100 encodes to bytes C4 80 and becomes "%C4%80". A null
	 * argument throws NullPointerException at s.length().
	 */
	public static String toUtf8String(String s) {   
		StringBuffer sb = new  StringBuffer();   
		for  ( int  i = 0 ; i < s.length(); i ++ ) {   
			char  c = s.charAt(i);   
			if  ((c >= 0 ) && (c <= 255 )) {
				sb.append(c);   
			} else  {   
				byte [] b;   
				try  { b = Character.toString(c).getBytes( "utf-8" ); }   
				catch  (Exception ex) {   
					System.out.println(ex);   
					b =  new  byte [ 0 ];   
				}   
				for  ( int  j = 0 ; j < b.length; j ++ ) {   
					int  k = b[j];   
					// Java bytes are signed, so 0xC4 arrives as -60, and adding 256 restores 196,
					// which prints as "C4".
					if  (k < 0 ) k += 256 ;   
					sb.append(new StringBuffer("%").append(Integer.toHexString(k).toUpperCase()).toString());
				}   
			}   
		}   
		return  sb.toString();   
	}  		   



	/**
	 * 把filePath指定的文件作为附件下载，文件名取自filePath。
	 * @param response 响应对象
	 * @param filePath 文件路径
	 * @throws IOException
	 */
	public static void downloadFileAsFile(HttpServletResponse response, String filePath) 
	throws IOException
	{
		// A null or empty path only records an error trace; nothing is written to the response and
		// no exception is thrown.
		if(filePath == null || filePath.length() <= 0)
		{
			Debug.traceErr("download.CAN_err_no_file_path_specified");
		}
		else
		{
			response.resetBuffer();
			response.setContentType("bin");

			// The attachment name is derived from the slash-normalized path, so Windows-style
			// paths yield the same name.
			String fileName = UrlUtils.getFullName(filePath.replace('\\', '/'));
			response.addHeader(
					"Content-disposition", 
					new StringBuffer("attachment; filename=").append(fileName)
					.toString()
			);

			OutputStream bout = response.getOutputStream();
			FileInputStream is = null;
			try
			{
				is = new FileInputStream(filePath);
				IoUtils.copy(is, bout);
				bout.flush();
				bout.close();
			}
			finally
			{
				IoUtils.safeClose(is);
			}
		}
	}

}
