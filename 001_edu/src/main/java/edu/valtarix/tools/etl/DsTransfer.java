/*
 * Copies rows from one data source into another, as set out by a config tree naming the source
 * ("from"), the destination ("to"), an optional filter and an optional field mapping. init
 * resolves both data sources and works out parallel lists of source and destination field names.
 * It builds a visitor that adds rows to the destination, wrapped in a filter when one is
 * configured. It also builds a page viewer that reads source rows as maps and renames their keys
 * to the destination names. run then feeds the viewer's pages into that visitor, so the
 * constructor must have finished before run is called.
 */
package edu.valtarix.tools.etl;

import edu.valtarix.global.IFilter;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.spi.CompositeFilter;
import edu.valtarix.global.spi.MapFilter;
import edu.valtarix.model.data.table.ITableVisitor;
import edu.valtarix.model.data.table.TablePageProcessor;
import edu.valtarix.model.data.table.spi.FilterTableVisitor;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.util.DsUtils;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.spi.TransformingPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.tools.etl.spi.DsAddVisitor;
import edu.valtarix.tools.etl.spi.DsEtlImpls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DsTransfer implements Runnable, TransferConstants {
	ITableVisitor exportVisitor;
	TablePageProcessor exportor;
	
	public DsTransfer(TreeNode config, IUserServiceContext context) {
		init(config, context);
	}
	void init(TreeNode config, IUserServiceContext context) {
		String srcName = config.attribute(FROM_NAME).stripedStringValue();
		// A missing or empty "from" attribute fails at once, before either data source is looked
		// up.
		if(srcName==null) {
			throw Exceptions.code("etl.CAN_err_ds_transfer_no_from_arg")
				.param(config);
		}
		String dstName = config.attribute(TO_NAME).stripedStringValue();
		if(dstName==null) {
			throw Exceptions.code("etl.CAN_err_ds_transfer_no_to_arg")
				.param(config);
		}
		IDataSource dsSrc = DsUtils.getDataSource(srcName,context);
		IDataSource dsDst = DsUtils.getDataSource(dstName,context);
		IFilter filter = DsEtlImpls.loadFilter(config.existingChild(FILTER_NAME));
		List srcFields;
		List dstFields;
		TreeNode mapping = config.existingChild(MAPPING_NAME);
		// With mapping children, each child pairs one source field with one destination field by
		// position. A child may carry its own filter, keyed by the destination field name.
		if(mapping!=null && mapping.getChildCount()>0) {
			int n = mapping.getChildCount();
			srcFields = new ArrayList(n);
			dstFields = new ArrayList(n);
			Map fieldFilters = new HashMap();
			for(int i=0; i<n; i++) {
				TreeNode field = mapping.child(i);
				String fromField = field.attribute(FROM_NAME).stripedStringValue();
				if(fromField == null) {
					throw Exceptions.code("etl.CAN_err_ds_transfer_mapping_field_no_from_arg")
						.param(field);
				}
				String toField = field.attribute(TO_NAME).stripedStringValue();
				if(toField == null) {
					throw Exceptions.code("etl.CAN_err_ds_transfer_mapping_field_no_to_arg")
						.param(field);
				}
				srcFields.add(fromField);
				dstFields.add(toField);
				
				IFilter fieldFilter = DsEtlImpls.loadFilter(field.existingChild(FILTER_NAME));
				if(fieldFilter!=null) {
					fieldFilters.put(toField, fieldFilter);
				}
			}
			if(!fieldFilters.isEmpty()) {
				// Per-field filters are wrapped in a MapFilter and, when a top-level filter also
				// exists, combined with it in a CompositeFilter.
				if(filter==null) { 
					filter = new MapFilter(fieldFilters);
				}
				else {
					filter = new CompositeFilter(new MapFilter(fieldFilters), filter);
				}
			}
		}
		else {
	        // Without a mapping, the copy uses the source's viewable fields that the destination
	        // can also add, in source order. For example, viewable [a,b,c] and addable [c,a] give
	        // [a,c]. The same list serves as both names, so no field is renamed.
	        DataSourceMeta dsSrcMeta = DataSourceMeta.make(dsSrc.getMeta());
	        DataSourceMeta dsDstMeta = DataSourceMeta.make(dsDst.getMeta());
			List viewableFields = dsSrcMeta.getViewableFieldNames();
			List addableFields = dsDstMeta.getAddableFieldNames();
			srcFields = new ArrayList(viewableFields);
			srcFields.retainAll(addableFields);
			dstFields = srcFields;
		}
		
		// The current user's id is passed as the updater identity for the destination writes.
		exportVisitor = new DsAddVisitor(dsDst, context.getUserContext().getUserId());
		
		if(filter!=null) {
			// The filter wraps the add visitor, so it sees the already renamed maps that reach
			// that visitor.
			exportVisitor = new FilterTableVisitor(exportVisitor, filter);
		}
		
		// Source and destination fields match up by position: each row is handed on as a map of the
		// destination names.
		final List from = srcFields, names = dstFields;
		IPageViewer viewer = new TransformingPageViewer(DsEtlImpls.getExportMapViewer(dsSrc, srcFields),
				new ITransformer() {
					public Object transform(Object row) {
						// With from [id,nm] and names [code,name], the row {id:1,nm:"x"} becomes
						// {code:1,name:"x"}. A source key absent from the row maps to null.
						Map map = new HashMap(names.size());
						for(int i=0; i<names.size(); i++)
							map.put(names.get(i), ((Map) row).get(from.get(i)));
						return map;
					}
				});
		// The processor receives the destination names as its headers, matching the keys of the
		// transformed rows.
		exportor = new TablePageProcessor(dstFields,viewer);
	}
	public void run() {
		exportor.processByPage(exportVisitor);
	}
}
