/*
 * Computes MD5 digests of strings and renders them either as Base64 text through Base64Codec or as
 * hex through StringUtils. Any exception, checked ones included, is rethrown through
 * Exceptions.source.
 */
package edu.valtarix.code;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StringUtils;

import java.security.MessageDigest;

/**
 * <p>Miscellaneous methods which are useful for encode/decode.</p>
 */
public final class CodeUtils {
	
	public static String encodeWithMD5(String src){
		try{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(src.getBytes("UTF-8"));
			byte[] b = md.digest();
			// A 16-byte MD5 digest encodes to 24 Base64 characters ending in two '=' pads.
			byte[] base64 = Base64Codec.encode(b);
			return new String(base64);
		}catch(Exception ex){
			throw Exceptions.source(ex);
		}
	}
	
	public static String digestMd5(String content, String encoding){
		String result;
		try{
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null encoding falls back to the platform default charset, so results can differ
			// between machines.
			md.update(encoding==null ? content.getBytes() : content.getBytes(encoding));
			byte[] digest = md.digest();
			result=StringUtils.toHexString(digest);
		}catch(Exception ex){
			throw Exceptions.source(ex);
		}
		return result;
	}
	
	public static String digestMd5(String content){
		return digestMd5(content, null);
	}

}
