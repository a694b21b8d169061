package edu.valtarix.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers used across the platform: stripping, splitting, replacing, escaping string
 * literals and classifying characters for the expression parser. An instance is registered with
 * the expression object resolver under the name "StringUtils".
 */
public class StringUtils {

	/**
	 * Trims white space at both ends. Returns null for null and for a string that is empty after
	 * trimming, so callers test the result against null only.
	 */
	public static String strip(String s) {
		if (s == null) {
			return null;
		}
		s = s.trim();
		if (s.length() <= 0) {
			return null;
		}
		return s;
	}

	/**
	 * Strips every element in place with strip, so blank elements become null. A null array is
	 * returned as is.
	 */
	public static String[] stripArray(String[] items) {
		if (items == null) {
			return null;
		}
		for (int i = 0; i < items.length; i++) {
			items[i] = strip(items[i]);
		}
		return items;
	}

	/**
	 * Replaces every occurrence of search by replacement. A null or empty search, or a null
	 * source, leaves the source unchanged; a null replacement counts as "".
	 */
	public static String replace(String s, String search, String replacement) {
		if (s == null || search == null || search.length() <= 0) {
			return s;
		}
		int pos = s.indexOf(search);
		if (pos < 0) {
			return s;
		}
		if (replacement == null) {
			replacement = "";
		}
		StringBuffer buf = new StringBuffer(s.length() + 16);
		int start = 0;
		while (pos >= 0) {
			buf.append(s, start, pos);
			buf.append(replacement);
			start = pos + search.length();
			pos = s.indexOf(search, start);
		}
		buf.append(s, start, s.length());
		return buf.toString();
	}

	/**
	 * Splits at every separator. Empty parts are kept, so "a,,b" gives {"a", "", "b"}. Returns
	 * null for null.
	 */
	public static String[] split(String s, char sep) {
		return split(s, String.valueOf(sep));
	}

	/**
	 * Splits at every occurrence of the separator string. Empty parts are kept. Returns null for
	 * null; an empty separator gives the whole string as the only part.
	 */
	public static String[] split(String s, String sep) {
		if (s == null) {
			return null;
		}
		List list = new ArrayList();
		if (sep == null || sep.length() <= 0) {
			list.add(s);
		} else {
			int start = 0;
			int pos = s.indexOf(sep);
			while (pos >= 0) {
				list.add(s.substring(start, pos));
				start = pos + sep.length();
				pos = s.indexOf(sep, start);
			}
			list.add(s.substring(start));
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Splits at every separator and strips each part; blank parts are dropped. Returns null when
	 * the source is null or no part is left, so " a , ,b" gives ["a", "b"] and " , " gives null.
	 */
	public static List stripedSplit(String s, char sep) {
		String[] parts = split(s, sep);
		if (parts == null) {
			return null;
		}
		List list = new ArrayList(parts.length);
		for (int i = 0; i < parts.length; i++) {
			String part = strip(parts[i]);
			if (part != null) {
				list.add(part);
			}
		}
		if (list.isEmpty()) {
			return null;
		}
		return list;
	}

	/**
	 * Escapes the text for use inside a double- or single-quoted string literal: backslash,
	 * quotes and control characters are written as escape sequences. Returns null for null.
	 */
	public static String escape(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer buf = null;
		for (int i = 0, n = s.length(); i < n; i++) {
			char c = s.charAt(i);
			String rep;
			switch (c) {
			case '\\':
				rep = "\\\\";
				break;
			case '"':
				rep = "\\\"";
				break;
			case '\'':
				rep = "\\'";
				break;
			case '\n':
				rep = "\\n";
				break;
			case '\r':
				rep = "\\r";
				break;
			case '\t':
				rep = "\\t";
				break;
			case '\b':
				rep = "\\b";
				break;
			case '\f':
				rep = "\\f";
				break;
			default:
				if (c < 0x20) {
					String hex = Integer.toHexString(c);
					rep = "\\u" + "0000".substring(hex.length()) + hex;
				} else {
					rep = null;
				}
			}
			if (rep != null) {
				if (buf == null) {
					buf = new StringBuffer(n + 16);
					buf.append(s, 0, i);
				}
				buf.append(rep);
			} else if (buf != null) {
				buf.append(c);
			}
		}
		return buf == null ? s : buf.toString();
	}

	/**
	 * Reverses escape: reads the escape sequences \\, \", \', \n, \r, \t, \b, \f and \\uXXXX. An
	 * unknown escape keeps the character after the backslash. Returns null for null.
	 */
	public static String unescape(String s) {
		if (s == null || s.indexOf('\\') < 0) {
			return s;
		}
		int n = s.length();
		StringBuffer buf = new StringBuffer(n);
		for (int i = 0; i < n; i++) {
			char c = s.charAt(i);
			if (c != '\\' || i == n - 1) {
				buf.append(c);
				continue;
			}
			c = s.charAt(++i);
			switch (c) {
			case 'n':
				buf.append('\n');
				break;
			case 'r':
				buf.append('\r');
				break;
			case 't':
				buf.append('\t');
				break;
			case 'b':
				buf.append('\b');
				break;
			case 'f':
				buf.append('\f');
				break;
			case 'u':
				if (i + 4 < n) {
					try {
						buf.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
						i += 4;
						break;
					} catch (NumberFormatException e) {
						// not a unicode escape: keep the 'u'
					}
				}
				buf.append(c);
				break;
			default:
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Appends the value's text to the buffer; a null value appends nothing.
	 */
	public static void append(StringBuffer buf, Object value) {
		if (value != null) {
			buf.append(value);
		}
	}

	/**
	 * Whether the value counts as a null string: null or the empty string.
	 */
	public static boolean isStringNull(Object value) {
		return value == null || (value instanceof String && ((String) value).length() <= 0);
	}

	/**
	 * Whether the string is non-empty and holds only the digits 0-9.
	 */
	public static boolean isDigits(String s) {
		if (s == null || s.length() <= 0) {
			return false;
		}
		for (int i = 0, n = s.length(); i < n; i++) {
			char c = s.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether the character is white space.
	 */
	public static boolean isBlank(char c) {
		return Character.isWhitespace(c);
	}

	/**
	 * Whether the character can stand inside a number literal: a digit, the decimal point or
	 * the exponent mark.
	 */
	public static boolean maybeNumber(char c) {
		return (c >= '0' && c <= '9') || c == '.' || c == 'e' || c == 'E';
	}

	/**
	 * Whether a number literal can start with the character: a digit.
	 */
	public static boolean maybeNumberStart(char c) {
		return c >= '0' && c <= '9';
	}

	/**
	 * Whether the character can stand in a variable name: a letter, a digit, '_' or '$'.
	 */
	public static boolean isVariable(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$';
	}

	/**
	 * Writes the bytes as lower-case hexadecimal, two digits a byte.
	 */
	public static String toHexString(byte[] bytes) {
		StringBuffer buf = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			int b = bytes[i] & 0xff;
			if (b < 0x10) {
				buf.append('0');
			}
			buf.append(Integer.toHexString(b));
		}
		return buf.toString();
	}

	/**
	 * Whether s starts with prefix, ignoring case. False when either is null.
	 */
	public static boolean startsWithIgnoreCase(String s, String prefix) {
		if (s == null || prefix == null) {
			return false;
		}
		return s.regionMatches(true, 0, prefix, 0, prefix.length());
	}

	/**
	 * Whether s ends with suffix, ignoring case. False when either is null.
	 */
	public static boolean endsWithIgnoreCase(String s, String suffix) {
		if (s == null || suffix == null) {
			return false;
		}
		int start = s.length() - suffix.length();
		if (start < 0) {
			return false;
		}
		return s.regionMatches(true, start, suffix, 0, suffix.length());
	}
}
