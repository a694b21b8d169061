package edu.valtarix.text;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * helper object for the locale and character encoding of text,
 * and for encoding or decoding urls
 */
public class TextCoder {
    //text related data,these are hold at thread level.if not set,then
    //use the default values
    static ThreadLocal locale = new ThreadLocal() {
        // Runs once per thread, on its first get. A thread keeps the default read at that moment,
        // so a later setDefaultLocale does not change it.
        protected synchronized Object initialValue() {
            return getDefaultLocale();
        }
    };

    static ThreadLocal characterEncoding = new ThreadLocal() {
        protected synchronized Object initialValue() {
            return getDefaultCharacterEncoding();
        }
    };

    //common used character encoding
    public static final String UTF8 = "utf-8";

    public static final String GBK = "gbk";

    public static final String GB2312 = "gb2312";

    public static final String BIG5 = "big5";

    public static final String FILE_ENCODING = "file.encoding";

    //default locale for this JVM
    static Locale defaultLocale = Locale.getDefault();

    //default character encoding for system
    static String defaultCharacterEncoding = System.getProperty(FILE_ENCODING);

    public static Locale getDefaultLocale() {
        return defaultLocale;
    }

    /**
     * Threads that have already read their locale keep the old one.
     */
    public static void setDefaultLocale(Locale l) {
        Debug.check(l);
        defaultLocale = l;
    }

    public static String getDefaultCharacterEncoding() {
        return defaultCharacterEncoding;
    }

    /**
     * Affects only threads that have not yet read their encoding. Unlike setCharacterEncoding, the
     * value is not lower-cased.
     */
    public static void setDefaultCharaterEncoding(String encoding) {
        Debug.check(encoding);
        defaultCharacterEncoding = encoding;
    }

    /**
     * get the locale of current thread
     *
     * @return locale
     */
    public static Locale getLocale() {
        Locale l = (Locale) locale.get();
        if (l == null) {
            l = defaultLocale;
        }
        return l;
    }

    public static String getCharacterEncoding() {
        // Null here means the default was null when this thread first read it. Falling back then
        // picks up any default set since.
        String s = (String) characterEncoding.get();
        if (s == null) {
            s = defaultCharacterEncoding;
        }
        return s;
    }

    /**
     * set the locale for current thread
     *
     * @param l the locale value
     */
    public static void setLocale(Locale l) {
        Debug.check(l);
        locale.set(l);
    }

    /**
     * set the character encoding that the text object include
     *
     * @param encoding the encoding string,stored in lower case
     */
    public static void setCharacterEncoding(String encoding) {
        Debug.check(encoding);
        // For example "UTF-8" becomes "utf-8", matching the UTF8 constant.
        encoding = encoding.toLowerCase();
        characterEncoding.set(encoding);
    }

    /**
     * encode the input url into formated url
     * e.g. abc d-->abc+d,etc
     *
     * @param url the url to be encoded
     * @return the result
     */
    public static String encodeURL(String url, String charSet) {
        // Any failure, such as an unsupported charset name, is rethrown through Exceptions.source.
        try {
            // With "utf-8", "a&b" becomes "a%26b" and "é" becomes "%C3%A9".
            return URLEncoder.encode(url, charSet);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    public static String encodeURL(String url) {
        // Uses the calling thread's encoding, so two threads may encode the same text differently.
        return encodeURL(url, getCharacterEncoding());
    }

    /**
     * decode the url which is formated to the real origin content
     *
     * @param url     the url string
     * @param charSet character set used.
     * @return decode result
     */
    public static String decodeURL(String url, String charSet) {
        try {
            // A plus sign decodes to a space. A malformed percent escape throws and is rethrown
            // through Exceptions.source.
            return URLDecoder.decode(url, charSet);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    public static String decodeURL(String url) {
        return decodeURL(url, getCharacterEncoding());
    }
}
