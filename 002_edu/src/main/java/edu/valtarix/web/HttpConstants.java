/*
 * Collects HTTP header names, header values and cookie attribute names as shared string constants,
 * with no behavior of its own.
 */
package edu.valtarix.web;

/**
 * Some public http utility constants
 */
public interface HttpConstants {
	public static final String CONTENT_TYPE = "Content-type";

	public static final String CONTENT_DISPOSITION = "Content-disposition";

	public static final String FORM_DATA = "form-data";

	public static final String ATTACHMENT = "attachment";

	/**
	 * Suits a prefix test on a content type, matching any multipart subtype such as the form-data
	 * and mixed values below.
	 */
	public static final String MULTIPART_PREFIX = "multipart/";

	public static final String MULTIPART_FORM_DATA = "multipart/form-data";

	public static final String MULTIPART_MIXED = "multipart/mixed";
	
	public static final String CACHE_CONTROL="Cache-Control";
	
	public static final String NO_CACHE="no-cache";
	
	public static final String EXPIRES="Expires";
	
	/**
	 * Paired with EXPIRES, the value -1 is the conventional way to mark a response as already
	 * expired.
	 */
	public static final String EXPIRED_VALUE="-1";
	
	public static final String COOKIE_COMMENT="Comment";
	
	public static final String COOKIE_DOMAIN="Domain";
	
	public static final String COOKIE_MAX_AGE="Max-Age";
	
	public static final String COOKIE_PATH="Path";
	
	public static final String COOKIE_SECURE="Secure";
	
	public static final String COOKIE_VERSION="Version";
	
	public static final String CHARSET="charset";
	
}
