package edu.valtarix.java.util;

import edu.valtarix.global.Debug;
import edu.valtarix.util.StringUtils;

/**
 * The cursor that the expression parser reads its text with: a view on odb717[begin, end) with a
 * read position odb4396 and a mark odb4395. The text between mark and position is the current
 * token. Works as TextCursor does.
 */
public final class odb4389 {

	public char[] odb717;
	public int begin;
	public int end;
	public int odb4396;
	public int odb4395;

	public odb4389(String s) {
		odb717 = s.toCharArray();
		begin = 0;
		end = odb717.length;
		odb4396 = 0;
	}

	public String toString() {
		return new StringBuffer(new String(odb717, begin, end - begin)).append("***").append(
			odb4398()).toString();
	}

	/**
	 * The current token, between mark and position whichever comes first.
	 */
	public String odb4398() {
		if (odb4396 <= odb4395)
			return new String(odb717, odb4396, odb4395 - odb4396);
		else
			return new String(odb717, odb4395, odb4396 - odb4395);
	}

	/**
	 * The text from the position to the end.
	 */
	public String odb4399() {
		if (odb4396 >= end)
			return "";
		else
			return new String(odb717, odb4396, end - odb4396);
	}

	/**
	 * Whether the current token is empty.
	 */
	public boolean odb10016() {
		return odb4395 == odb4396;
	}

	/**
	 * Whether the position has reached the end.
	 */
	public boolean odb10018() {
		return odb4396 >= end;
	}

	/**
	 * Moves the position past blanks.
	 */
	public void odb10021() {
		while (odb4396 < end && StringUtils.isBlank(odb717[odb4396]))
			odb4396++;
	}

	public char current() {
		Debug.check(!odb10018());
		return odb717[odb4396];
	}

	public boolean maybeNumberStart() {
		if (odb4396 >= end)
			return false;
		else
			return StringUtils.maybeNumberStart(odb717[odb4396]);
	}

	/**
	 * Marks the position and moves it to the next ch; false, at the end, when there is none.
	 */
	public boolean find(char ch) {
		odb4395 = odb4396;
		for (; odb4396 < end; odb4396++) {
			if (odb717[odb4396] == ch)
				return true;
		}
		return false;
	}

	/**
	 * Marks the position and moves it to the first char that cannot be part of a name.
	 */
	public boolean odb4397() {
		odb4395 = odb4396;
		for (; odb4396 < end; odb4396++) {
			if (!StringUtils.isVariable(odb717[odb4396]))
				return true;
		}
		return false;
	}

	/**
	 * Marks the position and moves it to the first char that cannot be part of a number.
	 */
	public boolean odb10026() {
		odb4395 = odb4396;
		for (; odb4396 < end; odb4396++) {
			if (!StringUtils.maybeNumber(odb717[odb4396]))
				return true;
		}
		return false;
	}

	/**
	 * Marks the position and moves it to the next ch0 followed by ch1; on failure the position is
	 * set to the end.
	 */
	public boolean odb10027(char ch0, char ch1) {
		odb4395 = odb4396;
		for (; odb4396 < end - 1; odb4396++) {
			if (odb717[odb4396] == ch0 && odb717[odb4396 + 1] == ch1)
				return true;
		}
		odb4396 = end;
		return false;
	}
}
