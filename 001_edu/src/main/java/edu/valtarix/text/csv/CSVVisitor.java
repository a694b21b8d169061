/*
 * Writes table data as CSV through a CSVWriter, one line per row. visitBegin settles the header
 * list (one already set with setHeaders wins over the one passed in) and, unless turned off,
 * writes it as the first line together with the name map. Each later row is written by its type:
 * Map and IGetter rows are read through the header list, while List and array rows are written as
 * given. IOExceptions are rethrown wrapped by Exceptions.source.
 */
package edu.valtarix.text.csv;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.data.table.ITableVisitor;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CSVVisitor implements ITableVisitor {
    CSVWriter out;
    List headers;
    Map<String, String> nameMap;
    /**
     * Defaults to true, so the header line is written unless setOutputHeader(false) is called
     * before visitBegin.
     */
    boolean outputHeader = true;
    
    public CSVVisitor(Writer out){
        this.out = new CSVWriter(out);
    }
    
    public CSVVisitor(CSVWriter out) {
        this.out = out;
    }
    
    public void setOutputHeader(boolean outputHeader) {
        this.outputHeader = outputHeader;
    }
    
    public void setNameMap(Map<String, String> nameMap){
        this.nameMap = nameMap;
    }
    
    public void setHeaders(List headers){
        this.headers = headers;
    }
    
    public List getHeaders(){
        return headers;
    }
    
    @Override
    public boolean supportFeature(int featureCode) {
        // Reports no optional feature for any code.
        return false;
    }

    @Override
    public void visitBegin(List headers, int rowcount) {
        // Caller-set headers take precedence; the passed list only fills the gap.
        if(this.headers==null)
            this.headers = headers;
        if(outputHeader && this.headers!=null)
            out.writeln(this.headers,nameMap);
    }

    @Override
    public Object visitEnd() {
        return null;
    }

    protected boolean _visitRow(Object row) throws IOException {
        if (row instanceof Map) {
            Map map = (Map) row;
            // Map and IGetter rows need headers set before this point, since values are picked by
            // header.
            out.writeln(headers, map);
        } else if (row instanceof IGetter) {
            IGetter or = (IGetter) row;
            out.writeln(headers, or);
        } else if (row instanceof List) {
            List list = (List) row;
            out.writeln(list);
        } else if (row instanceof Object[]) {
            Object[] objs = (Object[]) row;
            out.writeln(Arrays.asList(objs));
        } else {
            // Any other row type, including null, stops the export with an error carrying the row.
            throw Exceptions.code("csv.CAN_err_unknown_row_type").param(row);
        }
        return true;
    }

    @Override
    public boolean visitRow(Object row, int nrow) {
        try {
            return _visitRow(row);
        } catch (IOException e) {
            throw Exceptions.source(e);
        }
    }

    @Override
    public boolean visitRows(List rows, int offset) {
        // A null batch writes nothing and still reports success; offset is not used.
        if (rows == null)
            return true;
        try {
            int n = rows.size();
            for (int i = 0; i < n; i++) {
                Object row = rows.get(i);
                _visitRow(row);
            }
            return true;
        } catch (IOException e) {
            throw Exceptions.source(e);
        }
    }

}
