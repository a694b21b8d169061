/*
 * A table visitor that writes rows as CSV text to a Writer. visitBegin writes the header line and
 * stores the headers. After that, each row becomes one line. Arrays and Lists are written by
 * position, while IGetter and Map rows are looked up by header name. Those two kinds therefore
 * need visitBegin to have run first. IOExceptions are rethrown through Exceptions.source.
 */
package edu.valtarix.tools.etl.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.data.table.ITableVisitor;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CSVVisitor implements ITableVisitor {
	Writer out;
	List headers;
	
	public CSVVisitor(Writer out) {
		Debug.check(out);
		this.out = out;
	}
	public boolean supportFeature(int feature) {
		// Feature 1 is reported as supported only once visitBegin has stored headers.
		if(headers!=null && feature == 1) {
			return true;
		}
		return false;
	}
	public Object visitEnd() {
		return null;
	}
	public void visitBegin(List headers, int nrow) {
		Debug.check(headers);
		this.headers = headers;
		try {
			Iterator iterator = headers.iterator();
			while (iterator.hasNext()) {
				Object item = iterator.next();
				CSVUtils.writeCSVItem(out,item);
				// A comma goes between items but never after the last one. The same pattern is
				// used for every row shape below.
				if(iterator.hasNext()) {
					out.write(',');
				}
			}
			out.write('\n');
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
	public boolean visitRow(Object row, int nrow) {
		try {
			return _visitRow(row);
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
	protected boolean _visitRow(Object row) throws IOException {
		// A null row writes nothing, not even a line break, and processing continues.
		if(row==null) return true;
		if(row instanceof Object[]) {
			Object[] array = (Object[])row;
			int n = array.length;
			for (int i=0; i<n; i++) {
				CSVUtils.writeCSVItem(out,array[i]);
				if(i!=n-1) {
					out.write(',');
				}
			}
		}
		else
		if(row instanceof List) {
			List list = (List)row;
			int n = list.size();
			for (int i=0; i<n; i++) {
				CSVUtils.writeCSVItem(out,list.get(i));
				if(i!=n-1) {
					out.write(',');
				}
			}
		}
		else
		if(row instanceof IGetter) {
			IGetter getter = (IGetter)row;
			int n = headers.size();
			for (int i=0; i<n; i++) {
				CSVUtils.writeCSVItem(out,getter.get(headers.get(i)));
				if(i!=n-1) {
					out.write(',');
				}
			}
		}
		else 
		if(row instanceof Map) {
			Map map = (Map)row;
			int n = headers.size();
			for (int i=0; i<n; i++) {
				CSVUtils.writeCSVItem(out,map.get(headers.get(i)));
				if(i!=n-1) {
					out.write(',');
				}
			}
		}
		else {
			// Any other row type aborts the export with a coded error.
			throw Exceptions.code("export.CAN_err_unknown_csv_row_type")
				.param(row);
		}
		out.write('\n');
		return true;
	}
	public boolean visitRows(List rows, int rownum) {
		// A null batch is skipped. Otherwise each row goes through the same writer as visitRow.
		if(rows == null) return true;
		try {
			int n = rows.size();
			for(int i=0; i<n; i++) {
				Object row = rows.get(i);
				_visitRow(row);
			}
			return true;
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
}
