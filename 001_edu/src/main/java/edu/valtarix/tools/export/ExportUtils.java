/*
 * Exports paged data to CSV with a TablePageProcessor working row by row, using the CSVVisitor
 * from the text.csv package. The overloads that take meta cast it to DataSourceMetaImpl, set the
 * headers and display-name map, and default the fields to its exportable names. The viewer
 * overloads set neither.
 */
package edu.valtarix.tools.export;

import edu.valtarix.model.data.table.TablePageProcessor;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.spi.DataSourceMetaImpl;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.text.csv.CSVVisitor;

import java.io.Writer;
import java.util.List;

public class ExportUtils {
	public static void exportToCSV(
			Pager pager, DataSourceMeta dsMeta, Writer out) {
		// dsMeta must be a DataSourceMetaImpl, otherwise the cast throws.
		DataSourceMetaImpl di = (DataSourceMetaImpl)dsMeta;		
		exportToCSV(
				pager,dsMeta,di.getExportableFieldNames(),out);
	}
	public static void exportToCSV(
			Pager pager, DataSourceMeta dsMeta, List fields, Writer out) {
		// A null pager writes nothing.
		if(pager==null) return;
		DataSourceMetaImpl di = (DataSourceMetaImpl)dsMeta;		
		CSVVisitor visitor = new CSVVisitor(out);
		visitor.setHeaders(fields);
		visitor.setNameMap(di.getShowNameMap());
		new TablePageProcessor(fields,pager.getViewer(),pager.getPageSize())
			.processByRow(visitor);
	}
	public static void exportToCSV(
			Pager pager, List fieldNames, Writer out) {
		// Unwraps the pager into its viewer and page size.
		exportToCSV(pager.getViewer(),pager.getPageSize(),fieldNames,out);
	}
	public static void exportToCSV(
			IPageViewer viewer, int pageSize, List fieldNames, Writer out) {
		// No headers or name map are set on the visitor in this path.
		new TablePageProcessor(fieldNames,viewer,pageSize)
			.processByRow(new CSVVisitor(out));
	}
}
