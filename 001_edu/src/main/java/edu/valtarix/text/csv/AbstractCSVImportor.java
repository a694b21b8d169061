/*
 * Base for importing CSV rows into a data source. importData reads an optional header, and if no
 * import fields are set it maps the header columns onto the metadata's field names. It then builds
 * per-field transformers and runs each row through processRow. processRow turns the row into a
 * field map, looks for an existing record by the metadata's keys, and hands the map to the
 * subclass's add or update hooks. Counters record the outcome of each row, and flush is called
 * every batchSize rows and once at the end.
 */
package edu.valtarix.text.csv;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.log.Log;
import edu.valtarix.log.LogFactory;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.EntityRelation;
import edu.valtarix.model.stg.ds.EnumLoader;
import edu.valtarix.model.stg.ds.IEnumInfo;
import edu.valtarix.model.stg.ds.spi.DataSourceMetaImpl;
import edu.valtarix.model.stg.ds.spi.FieldMeta;
import edu.valtarix.model.stg.ds.spi.KeyMeta;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractCSVImportor {
	protected Log logger = LogFactory.getLog(getClass());
	
	public Log getLogger() {
		return logger;
	}

	public void setLogger(Log logger) {
		this.logger = logger;
	}
	DataSourceMetaImpl dsMeta;
	/**
	 * Field names aligned by index with CSV columns; a null entry marks a column that is skipped.
	 */
	List fields;
	boolean hasHeader;
	List keys;
	/**
	 * Per-run tallies; they are not reset, so a second importData call on the same instance keeps
	 * adding to them.
	 */
	int addCount, existingCount, updateCount, emptyCount, totalCount, errorCount;
	Map importArgs = new HashMap();
	int  batchSize=100;
	boolean silent = true;
	boolean allowAdd = true;
	boolean allowUpdate = true;
	boolean allowExisting=true;
	boolean allowEmpty=true;
	/**
	 * Field name to ITransformer, filled by initTrans for fields that have no import expression.
	 */
	Map importTrans=new HashMap();
	
	
	public boolean isAllowEmpty() {
		return allowEmpty;
	}
	public void setAllowEmpty(boolean allowEmpty) {
		this.allowEmpty = allowEmpty;
	}
	public boolean isAllowAdd() {
		return allowAdd;
	}
	public void setAllowAdd(boolean allowAdd) {
		this.allowAdd = allowAdd;
	}
	public boolean isAllowExisting() {
		return allowExisting;
	}
	public void setAllowExisting(boolean allowExisting) {
		this.allowExisting = allowExisting;
	}
	public boolean isAllowUpdate() {
		return allowUpdate;
	}
	public void setAllowUpdate(boolean allowUpdate) {
		this.allowUpdate = allowUpdate;
	}
	public int getBatchSize() {
		return batchSize;
	}
	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
	public boolean isSilent() {
		return silent;
	}
	public void setSilent(boolean silent) {
		this.silent = silent;
	}
	public Map getImportArgs() {
		return importArgs;
	}
	public int getAddCount() {
		return addCount;
	}
	public int getExistingCount() {
		return existingCount;
	}
	public int getUpdateCount() {
		return updateCount;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public int getErrorCount() {
		return errorCount;
	}
	public DataSourceMeta getDsMeta() {
		return dsMeta;
	}
	public void setDsMeta(DataSourceMeta dsMeta) {
		this.dsMeta = (DataSourceMetaImpl)dsMeta;
	}
	public boolean isHasHeader() {
		return hasHeader;
	}
	public void setHasHeader(boolean hasHeader) {
		this.hasHeader = hasHeader;
	}
	public List getImportFields() {
		return fields;
	}
	public void setImportFields(List importFields) {
		this.fields = importFields;
	}
	/**
	 * Wraps the reader in a CSVIterator, so each row arrives as a List of column strings.
	 */
	public void importData(Reader in) {
		importData(new CSVIterator(in));
	}
	
	void processRow(List row) {
		// Counted before transforming, so rows that later throw are included in totalCount as well
		// as errorCount.
		totalCount++;
		Map m = transform(row);
		// A row whose every value is skipped or transformed to null is counted as empty and
		// neither looked up nor added.
		if (m.isEmpty()) {
			emptyCount++;
			return;
		}
		Object o = getExisting(m);
		if (o != null) {
			// In silent mode this exception is only logged and counted as an error, and the import
			// continues.
			if (!isAllowExisting()) throw Exceptions.code("ds.CAN_err_import_record_already_exist").param(m);
			existingCount ++;
			// An existing row counts as existing even when updating is disabled or doUpdateRow
			// returns false.
			if (isAllowUpdate() && doUpdateRow(o,m)) updateCount++;
			return;
		}
		if (isAllowAdd() && doAddRow(m)) addCount++;
	}

	
	/**
	 * Expects each element to be a List of column values; the first element is consumed as the
	 * header only when hasHeader is set.
	 */
	public void importData(Iterator it) {
		if (isHasHeader() && it.hasNext()) {
			List headers = (List)it.next();
			// Import fields set by the caller take precedence, and the header row is then
			// discarded unread.
			if (fields == null) {
				guessImportFields(headers);
				if (fields == null || fields.isEmpty())
					throw Exceptions.code("ds.CAN_err_import_invalid_file_header").param(headers);
			}
				
		}
		
		// Runs after header handling because it reads the field list that guessImportFields may
		// have just built.
		initTrans();
		if (keys == null && dsMeta != null)
			keys = dsMeta.getKeys();
		
		while (it.hasNext()) {
			List row = (List)it.next();
			try {
				processRow(row);
			} catch (Exception e) {
				errorCount++;
				if (!isSilent()) throw Exceptions.source(e);
				logger.error("ds.CAN_err_import_row", e);
			}
			// With batchSize 100, flush runs after rows 100, 200 and so on; a batchSize of zero or
			// less leaves only the final flush.
			if (batchSize > 0 && totalCount % batchSize == 0)
				flush();
		}
		flush();
	}

	/**
	 * For each mapped field without an import expression, picks the first applicable transformer:
	 * an entity lookup by name field for a related entity, otherwise an enum mapping.
	 */
	void initTrans() {
		if (dsMeta == null) return;
		Map fieldsMap = dsMeta.getFieldsMap();
		int n = fields.size();
		for (int i = 0; i < n; i++) {
			String fieldName = (String)fields.get(i);
			if (fieldName == null) continue;
			FieldMeta fldMeta = (FieldMeta)fieldsMap.get(fieldName);
			// A field with an import expression is evaluated in transform, so no transformer is
			// registered for it.
			if (fldMeta.getImportExpr() != null) continue;
			
			EntityRelation rel = dsMeta.getEntityRelation(fldMeta.getName());
			if (rel != null) {
				String nameField = fldMeta.getNameField();
				if (nameField != null) {
					importTrans.put(fldMeta.getName(),
							new EntityTransformer(rel.getRelatedEntityName(), nameField));
					continue;
				}
			}
			
			String enumName = fldMeta.getEnumName();
			if (enumName != null) {
				IEnumInfo ei = EnumLoader.loadEnum(enumName, SystemServiceContext.getInstance());
				if (ei != null)
					importTrans.put(fldMeta.getName(), new EnumTransformer(ei));
			}
		}
	}
	

	
		protected void flush() {
		}
	protected abstract boolean doAddRow(Map row) ;
	protected abstract Object doGetRow(Map keyValues);
	protected abstract boolean doUpdateRow(Object existing, Map row);
	/**
	 * Pairs columns with fields up to the shorter list. For fields [name, null, dept] and row [a,
	 * b, c, d], only columns 0 and 2 are used, giving {name=a, dept=c}.
	 */
	protected Map transform(List row) {
		int n = Math.min(fields.size(), row.size());
		Map ret = new LinkedHashMap(n);
		int i;
		for (i = 0; i < n; i++) {
			String field = (String)fields.get(i);
			if(field != null)
				ret.put(field, row.get(i));
		}
		if (dsMeta == null ) return ret;
		Map fieldsMap = dsMeta.getFieldsMap();
		// The expression sees this same map, so earlier fields already hold converted values and
		// later fields still hold raw ones.
		importArgs.put("row", ret);
		for (i = 0; i < n; i++) {
			Object value = row.get(i);
			String field = (String)fields.get(i);
			if (field == null) continue;
			FieldMeta fldMeta = (FieldMeta)fieldsMap.get(field);
			
			if (fldMeta.getImportExpr() != null) {
				importArgs.put("value", value);
				value = TplC.evaluate(fldMeta.getImportExpr(), importArgs);
			}
			else {
				ITransformer trans = (ITransformer)importTrans.get(field);
				if (trans != null)
					value = trans.transform(value);
			}
			
			// Dropping null results keeps the map free of null values, which is why a fully blank
			// row ends up empty.
			if (value != null)
				ret.put(field, value);
			else
				ret.remove(field);
		}
		return ret;
	}
	
	/**
	 * Keys are tried in metadata order and the first record found wins; fields missing from the
	 * row are left out of that key's lookup.
	 */
	protected Object getExisting(Map row) {
		if (keys == null) return null;
		//check each key
		int n = keys.size();
		for (int i = 0; i < n; i++) {
			KeyMeta key = (KeyMeta)keys.get(i);
			List keyFields = key.getFields();
			Map keyValues = getValues(row, keyFields);
			// A key with none of its fields present is skipped rather than queried with no
			// conditions.
			if (keyValues.isEmpty()) continue;
			Object o = doGetRow(keyValues);
			if (o != null) return o;
		}
		return null;
	}
	
	Map getValues(Map row, List keyFields) {
		Map ret = new HashMap(keyFields.size());
		int n = keyFields.size();
		for (int i = 0; i < n; i++) {
			Object o = row.get(keyFields.get(i));
			if (o != null)
				ret.put(keyFields.get(i), o);
		}
		return ret;
	}
	
	/**
	 * Matches a header against each exportable field's name or display name; a matching file or
	 * fileList field yields null and is not imported.
	 */
	FieldMeta guessField(String fieldName) {
		Map fieldsMap = dsMeta.getFieldsMap();
		Iterator it = fieldsMap.values().iterator();
		while (it.hasNext()) {
			FieldMeta fldMeta = (FieldMeta)it.next();
			if (!fldMeta.isExportable()) continue;
			if ( ! fldMeta.getName().equals(fieldName)
					&& ! fldMeta.getShowName().equals(fieldName) )
				continue;

			if (fldMeta.getType().equals("file") 
					|| fldMeta.getType().equals("fileList"))
				return null;
			return fldMeta;
		}
		return null;
	}

	/**
	 * Without metadata, the headers are used as field names verbatim.
	 */
	protected void guessImportFields(List headers) {
		if (dsMeta == null) {
			fields = new ArrayList(headers);
			return;
		}
		fields = new ArrayList();
		int n = headers.size();
		for (int i = 0; i < n; i++) {
			FieldMeta fldMeta = guessField((String)headers.get(i));
			if (fldMeta != null) {
				fields.add(fldMeta.getName());
			}
			else {
				logger.info("import.CAN_not_importable_field::" + headers.get(i));
				// Placeholder keeps later columns at their indexes; transform skips null entries.
				fields.add(null);
			}
		}
	}

}
