package edu.valtarix.text.csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads comma-separated lines. A field in double quotes may hold commas, line breaks and doubled
 * quotes (""), which stand for one quote. Lines end with \n, \r\n or \r.
 */
public class CSVReader {
	BufferedReader in;
	/** a line already read by hasNonEmptyNextLine and not yet returned */
	List pending;
	/** a character read ahead after a \r */
	int lookahead = -2;

	public CSVReader(Reader in) {
		this.in = in instanceof BufferedReader ? (BufferedReader) in : new BufferedReader(in);
	}

	int read() throws IOException {
		if (lookahead != -2) {
			int c = lookahead;
			lookahead = -2;
			return c;
		}
		return in.read();
	}

	/**
	 * Skips empty lines; true if a line with some content follows.
	 */
	public boolean hasNonEmptyNextLine() throws IOException {
		while (pending == null) {
			List line = readLine();
			if (line == null)
				return false;
			if (line.size() > 1 || ((String) line.get(0)).length() > 0)
				pending = line;
		}
		return true;
	}

	/**
	 * The fields of the next line as strings, or null at the end of the input.
	 */
	public List getAllFieldsInLine() throws IOException {
		if (pending != null) {
			List ret = pending;
			pending = null;
			return ret;
		}
		return readLine();
	}

	List readLine() throws IOException {
		int c = read();
		if (c == -1)
			return null;
		List fields = new ArrayList();
		StringBuffer field = new StringBuffer();
		boolean quoted = false;
		while (true) {
			if (quoted) {
				if (c == -1) {
					fields.add(field.toString());
					return fields;
				}
				if (c == '"') {
					int next = read();
					if (next == '"') {
						field.append('"');
					} else {
						quoted = false;
						c = next;
						continue;
					}
				} else {
					field.append((char) c);
				}
			} else {
				if (c == -1 || c == '\n') {
					fields.add(field.toString());
					return fields;
				}
				if (c == '\r') {
					int next = read();
					if (next != '\n')
						lookahead = next;
					fields.add(field.toString());
					return fields;
				}
				if (c == ',') {
					fields.add(field.toString());
					field.setLength(0);
				} else if (c == '"' && field.length() == 0) {
					quoted = true;
				} else {
					field.append((char) c);
				}
			}
			c = read();
		}
	}
}
