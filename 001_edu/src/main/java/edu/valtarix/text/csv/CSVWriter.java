package edu.valtarix.text.csv;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.IGetter;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

/**
 * Writes comma-separated lines. A field holding a comma, a quote or a line break is put in double
 * quotes, with each quote doubled. Null values give empty fields. IOExceptions are rethrown
 * unchecked.
 */
public class CSVWriter {
	Writer out;
	/** true once the current line has a field, so the next one needs a comma */
	boolean inLine;

	public CSVWriter(Writer out) {
		this.out = out;
	}

	/**
	 * Adds one field to the current line.
	 */
	public void write(String value) {
		try {
			if (inLine)
				out.write(',');
			inLine = true;
			if (value == null)
				return;
			if (value.indexOf(',') >= 0 || value.indexOf('"') >= 0 || value.indexOf('\n') >= 0
					|| value.indexOf('\r') >= 0) {
				out.write('"');
				out.write(value.replaceAll("\"", "\"\""));
				out.write('"');
			} else {
				out.write(value);
			}
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * Ends the current line.
	 */
	public void writeln() {
		try {
			out.write("\r\n");
			inLine = false;
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * Writes the values as one line.
	 */
	public void writeln(List values) {
		int n = values.size();
		for (int i = 0; i < n; i++) {
			write(Coercions.toString(values.get(i), ""));
		}
		writeln();
	}

	/**
	 * Writes the map's value for each of the names as one line. A null map writes the names
	 * themselves.
	 */
	public void writeln(List names, Map map) {
		int n = names.size();
		for (int i = 0; i < n; i++) {
			Object name = names.get(i);
			write(Coercions.toString(map == null ? name : map.get(name), ""));
		}
		writeln();
	}

	/**
	 * Writes the getter's value for each of the names as one line.
	 */
	public void writeln(List names, IGetter getter) {
		int n = names.size();
		for (int i = 0; i < n; i++) {
			write(Coercions.toString(getter.get(names.get(i)), ""));
		}
		writeln();
	}
}
