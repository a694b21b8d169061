/*
 * Scans a window chars[begin, end) of a shared char array with a moving position pos. Each find
 * method first sets mark to pos and then advances pos, so the text between mark and pos is the
 * last scanned token. tokenText reads that token, and the copy constructor makes it a new cursor.
 * Trimming moves the window bounds, while skipBlanks and reset move only pos.
 */
package edu.valtarix.java.util;

import edu.valtarix.global.Debug;
import edu.valtarix.util.StringUtils;

public final class TextCursor {

	public char[] chars;
	public int begin;
	public int end;
	public int pos;
	/**
	 * Keeps Java's default 0 until a find method sets it, so with a window starting above 0
	 * isPositionsValid is false before the first find.
	 */
	public int mark;

	public TextCursor(String s) {
		chars = s.toCharArray();
		begin = 0;
		end = chars.length;
		pos = 0;
	}

	public TextCursor(char chars[], int begin_, int end_) {

		this.chars = chars;
		begin = begin_;
		end = end_;
		pos = begin_;
		Debug.check(isValid());
	}

	/**
	 * The new cursor shares the array and covers exactly the token between mark and pos, in
	 * whichever order the two lie.
	 */
	public TextCursor(TextCursor c) {

		Debug.check(c.isPositionsValid());
		chars = c.chars;
		if (c.mark <= c.pos) {
			begin = c.mark;
			end = c.pos;
		} else {
			begin = c.pos;
			end = c.mark;
		}
		pos = begin;
	}

	public String toString() {

		Debug.check(isValid());
		return new StringBuffer(String.valueOf(new String(chars, begin, end
				- begin))).append("***").append(tokenText()).toString();
	}

	public String tokenText() {

		Debug.check(isPositionsValid());
		if (pos <= mark)
			return new String(chars, pos, mark - pos);
		else
			return new String(chars, mark, pos - mark);
	}

	public String remainingText() {

		if (pos >= end)
			return "";
		else
			return new String(chars, pos, end - pos);
	}

	boolean isInRange(char chars[], int i) {

		// Allows i equal to chars.length, since end is exclusive.
		if (i < 0 || i > chars.length)
			return false;
		else
			return true;
	}

	public boolean isValid() {

		if (!isInRange(chars, begin))
			return false;
		if (!isInRange(chars, end))
			return false;
		if (begin > end)
			return false;
		else
			return true;
	}

	public boolean isPositionsValid() {

		if (!isValid())
			return false;
		if (pos < begin || pos > end)
			return false;
		if (mark < begin || mark > end)
			return false;
		else
			return true;
	}

	public boolean isEmpty() {

		if (begin >= end)
			return true;
		else
			return false;
	}

	public boolean isTokenEmpty() {

		if (mark == pos)
			return true;
		else
			return false;
	}

	public boolean atEnd() {

		if (pos >= end)
			return true;
		else
			return false;
	}

	public void skipLeadingBlanks() {

		while (begin < end && StringUtils.isBlank(chars[begin]))
			begin++;
	}

	public void skipTrailingBlanks() {

		while (begin < end && StringUtils.isBlank(chars[end - 1]))
			end--;
	}

	public void trim() {

		skipLeadingBlanks();
		skipTrailingBlanks();
	}

	public void skipBlanks() {

		while (pos < end && StringUtils.isBlank(chars[pos]))
			pos++;
	}

	public void reset() {

		pos = begin;
	}

	public char current() {

		Debug.check(!atEnd());
		return chars[pos];
	}

	/**
	 * Counts opens and stops at a close met at depth 0, e.g. in a(b)c) from pos 0 it stops at
	 * index 5; on failure pos is left at end.
	 */
	public boolean findUnnested(char open, char close) {

		Debug.check(open != close);
		mark = pos;
		int depth = 0;
		for (; pos < end; pos++) {
			if (chars[pos] == open)
				depth++;
			else if (chars[pos] == close)
				if (depth == 0)
					return true;
				else
					depth--;
		}

		return false;
	}

	public boolean maybeNumber() {

		if (pos >= end)
			return false;
		else
			return StringUtils.maybeNumber(chars[pos]);
	}

	public boolean maybeNumberStart() {

		if (pos >= end)
			return false;
		else
			return StringUtils.maybeNumberStart(chars[pos]);
	}

	public boolean find(char ch) {

		mark = pos;
		for (; pos < end; pos++) {
			if (chars[pos] == ch)
				return true;
		}

		return false;
	}

	public boolean find(char ch, char open, char close) {

		mark = pos;
		for (; pos < end; pos++) {
			if (chars[pos] == ch)
				return true;
			if (chars[pos] == open) {
				// Jumps to the next close without counting nesting, leaving pos on it; the outer
				// loop's pos++ then steps past it.
				for (; pos < end && chars[pos] != close; pos++)
					;
			}
		}

		return false;
	}

	public boolean findNonVariable() {

		mark = pos;
		for (; pos < end; pos++) {
			if (!StringUtils.isVariable(chars[pos]))
				return true;
		}

		return false;
	}

	public boolean findNonNumber() {

		mark = pos;
		for (; pos < end; pos++) {
			if (!StringUtils.maybeNumber(chars[pos]))
				return true;
		}

		return false;
	}

	public boolean findPair(char ch0, char ch1) {

		mark = pos;
		// Stops before end - 1 so chars[pos + 1] stays inside the window; pos is set to end on
		// failure because the loop leaves it at end - 1.
		for (; pos < end - 1; pos++) {
			if (chars[pos] == ch0 && chars[pos + 1] == ch1)
				return true;
		}

		pos = end;
		return false;
	}
}
