/*
 * Writes table rows as CSV, acting as a visitor driven by TablePageProcessor. exportData picks the
 * fields, defaulting to the metadata's exportable fields. visitBegin then writes an optional
 * header of display names. Each row is turned into one CSV line: IGetter and Map rows with
 * metadata are written field by field through export expressions or automatic lookups. Other row
 * shapes are written directly.
 */
package edu.valtarix.text.csv;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.data.table.ITableVisitor;
import edu.valtarix.model.data.table.TablePageProcessor;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.spi.DataSourceMetaImpl;
import edu.valtarix.model.stg.ds.spi.FieldMeta;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSVExportor implements ITableVisitor {
	CSVWriter out;
	DataSourceMetaImpl dsMeta;
	boolean outputHeader =true;
	/**
	 * Template arguments shared across rows; value and row are overwritten for each field
	 * evaluated.
	 */
	Map exportArgs = new HashMap();
	List fields;
	boolean autoTransform=true;
	/**
	 * Passed straight to the page processor; -1 is the default here.
	 */
	int maxCount= -1;
	
	public int getMaxCount() {
		return maxCount;
	}
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
	public Map getExportArgs() {
		return exportArgs;
	}
	public boolean isAutoTransform() {
		return autoTransform;
	}
	public void setAutoTransform(boolean autoTransform) {
		this.autoTransform = autoTransform;
	}
	public DataSourceMeta getDsMeta() {
		return dsMeta;
	}
	public void setDsMeta(DataSourceMeta dsMeta) {
		this.dsMeta = (DataSourceMetaImpl)dsMeta;
	}
	public List getFields() {
		return fields;
	}
	public void setFields(List fields) {
		this.fields = fields;
	}
	public CSVWriter getCSVWriter() {
		return out;
	}
	public void setCSVWriter(CSVWriter out) {
		this.out = out;
	}
	public void setWriter(Writer out) {
		this.out = new CSVWriter(out);
	}
	
	public boolean supportFeature(int feature) {
		return false;
	}
	public boolean isOutputHeader() {
		return outputHeader;
	}
	public void setOutputHeader(boolean outputHeader) {
		this.outputHeader = outputHeader;
	}
	/**
	 * Needs dsMeta when no fields were set, since the field list then comes from its exportable
	 * field names.
	 */
	public void exportData(Pager pager) {
		if (fields == null)
			fields = dsMeta.getExportableFieldNames();
		TablePageProcessor proc = new TablePageProcessor(fields, pager.getViewer(), pager.getPageSize());
		proc.setMaxCount(maxCount);
		proc.processByRow(this);
	}
	
	public void visitBegin(List headers, int totalCount) {
		// Lets export expressions reach the system service context under the name $context.
		exportArgs.put("$context", SystemServiceContext.getInstance());
		if (fields == null) 
			fields = headers;
		if (outputHeader && fields != null) {
			List names = fields;
			// Display names replace field names in the header line only; rows are still read by
			// field name.
			if (dsMeta != null) names = dsMeta.getShowNames(names);
			out.writeln(names);
		}
	}

	public Object visitEnd() {
		return null;
	}

	/**
	 * Returns true for every row type it handles and throws for any other type.
	 */
	protected boolean _visitRow(Object row) throws IOException {
		if (row instanceof IGetter) {
			if (dsMeta != null ) {
				IGetter m = (IGetter)row;
				Map fieldsMap = dsMeta.getFieldsMap();
				int n = fields.size();
				for (int i = 0; i < n; i ++) {
					String field = (String)fields.get(i);
					Object value = m.get(field);
					FieldMeta fldMeta = (FieldMeta)fieldsMap.get(field);
					// Fields without metadata get no expression and no automatic transform, and
					// are written as read.
					Object exportExpr = fldMeta == null ? null : fldMeta.getExportExpr();
					if (exportExpr != null) {
						//export as template
						exportArgs.put("value", value);
						exportArgs.put("row", row);
						value = TplC.evaluate(exportExpr, exportArgs);
					}
					else if (value != null && autoTransform && fldMeta != null) {
						// A name field turns a related object into its display property.
						if (fldMeta.getNameField() != null) {
							value = TplC.getProperty(value, fldMeta.getNameField());
						}
						else if (fldMeta.getType().equals("userId") || fldMeta.getType().equals("deptId") ) {
							value = TplC.getProperty(row, getExtObjFieldName(field, fldMeta.getType()));
						}
					}
					if (value instanceof Date) { 
						String s = value.toString();
						// Keeps only the first 19 characters of the date's string form, e.g. it
						// drops the fractional seconds of a java.sql.Timestamp.
						if (s.length() > 19)
							value = s.substring(0,19);
					}
					out.write(Coercions.toString(value, ""));
				}
				out.writeln();
				return true;
			}
			// Without metadata, the writer reads each listed field from the getter itself.
			out.writeln(fields, (IGetter)row);
		}
		else if (row instanceof Map) {
			if (dsMeta != null ) {
				Map m = (Map)row;
				Map fieldsMap = dsMeta.getFieldsMap();
				int n = fields.size();
				for (int i = 0; i < n; i ++) {
					String field = (String)fields.get(i);
					Object value = m.get(field);
					FieldMeta fldMeta = (FieldMeta)fieldsMap.get(field);
					Object exportExpr = fldMeta == null ? null : fldMeta.getExportExpr();
					if (exportExpr != null) {
						//export as template
						exportArgs.put("value", value);
						exportArgs.put("row", row);
						value = TplC.evaluate(exportExpr, exportArgs);
					}
					else if (autoTransform && fldMeta != null) {
						if (fldMeta.getNameField() != null) {
							value = TplC.getProperty(value, fldMeta.getNameField());
						}
						else if (fldMeta.getType().equals("userId") || fldMeta.getType().equals("deptId") ) {
							value = TplC.getProperty(row, getExtObjFieldName(field, fldMeta.getType()));
						}
					}
					out.write(Coercions.toString(value, ""));
				}
				out.writeln();
				return true;
			}
			out.writeln(fields, (Map)row);
			
		}
		else if (row instanceof List) {
			// List and array rows ignore the field list and are written column for column.
			out.writeln((List)row);
		}
		else if (row instanceof Object []) {
			out.writeln(Arrays.asList((Object [])row));
		}
		else 
			throw Exceptions.code("csv.CAN_err_unknown_row_type").param(row);

		return true;
	}
	
	/**
	 * Wraps the checked IOException so it fits the visitor signature.
	 */
	public boolean visitRow(Object row, int nrow) {
		try {
			return _visitRow(row);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * A null page is treated as nothing to write, and the result of each row is ignored.
	 */
	public boolean visitRows(List rows, int rownum) {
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
	
	/**
	 * Derives a companion property path. For "createUserId" with type userId this gives
	 * "createUser.hmName"; for "dept" with type deptId it gives "deptObj.name". Any other type
	 * gives null.
	 */
	static String getExtObjFieldName(String s, String type){
		// The suffix test ignores case, so "ownerID" also loses its last two characters.
		if (s.toLowerCase().endsWith("id")) {
			s =s.substring(0, s.length()-2);
		}else{
			s += "Obj";
		}
		if("userId".equals(type))
			return s+".hmName";
		else if("deptId".equals(type))
			return s+".name";
			
		return null;
	}
}
