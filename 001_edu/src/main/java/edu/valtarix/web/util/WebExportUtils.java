/*
 * Sends a pager's listed fields as a CSV download named export.csv, leaving the formatting to
 * ExportUtils.
 */
package edu.valtarix.web.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.tools.export.ExportUtils;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public class WebExportUtils {

	public static void exportToCSV(Pager pager , List fieldNames , HttpServletResponse response){
        try{
			// Discarding buffered output keeps earlier page content out of the file.
			response.resetBuffer();
			response.setContentType("application/octet-stream");
			String fileName = "export.csv";
			response.addHeader(
				"Content-disposition",
				"attachment; filename=" + fileName
			);
			OutputStream out = response.getOutputStream();
			// The writer uses the platform default charset, and any failure is rethrown through
			// Exceptions.source.
			Writer w = new OutputStreamWriter(out);
			ExportUtils.exportToCSV(pager,fieldNames , w);
			w.flush();
			out.close();
            return ;
        }catch(Exception e){
            throw Exceptions.source(e);
		}
	}
}
