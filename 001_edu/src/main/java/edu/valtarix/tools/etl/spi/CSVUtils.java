/*
 * Writes one value as a CSV field, quoting it when it holds a comma, quote, newline or tab.
 */
package edu.valtarix.tools.etl.spi;

import edu.valtarix.util.StringUtils;

import java.io.IOException;
import java.io.Writer;

public class CSVUtils {
	public static void writeCSVItem(Writer out,Object value) throws IOException {
		// A null value writes nothing, which leaves an empty field.
		if(value==null) return;
		String s = value.toString();
		if( s.indexOf(',')>=0
				||s.indexOf('"')>=0
				||s.indexOf('\n')>=0
				||s.indexOf('\t')>=0) {
			// Inner quotes are doubled, so a"b,c is written as "a""b,c".
			s = StringUtils.replace(s, "\"", "\"\"");
			out.write('"');
			out.write(s);
			out.write('"');
		}
		else {
			out.write(s);
		}
	}
}
