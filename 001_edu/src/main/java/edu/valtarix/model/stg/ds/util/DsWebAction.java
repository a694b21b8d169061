/*
 * A web action that binds one named data source and serves list, detail, add, update, remove and
 * bulk-change events against it, keeping its state in thisObj. The request constructors and
 * afterInit call loadDs, which resolves the data source from the request and caches it on thisObj
 * together with its field lists, primary and key fields and default order; later handlers read
 * these back through getters such as getDs and getPkField. onBeforeAction can check module
 * authorization, and it ends the event with loadResult when loading failed. List actions build a
 * Query and pass it to loadPager, which adds request conditions and ordering and stores a Pager or
 * ItemPager. Record actions keep the current record on thisObj through loadViewableFieldsData.
 */
package edu.valtarix.model.stg.ds.util;

import edu.valtarix.app.pref.Preferences;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceReference;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;
import edu.valtarix.model.stg.ds.spi.DataSourceMetaImpl;
import edu.valtarix.model.stg.view.IOrderablePageViewer;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.ItemPager;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.stg.view.spi.QueryPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Condition;
import edu.valtarix.search.Query;
import edu.valtarix.util.StringUtils;
import edu.valtarix.web.util.AppWebContext;
import edu.valtarix.xml.XmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Every handler named actXxx returns null when it finishes normally, or the object from error(...)
 * when it stops with an error.
 */
public class DsWebAction extends AppWebContext {
	/**
	 * CHECK_MODULE_AUTH_NAME and USE_ITEM_PAGER_NAME are request parameter names. DS_NAME is both
	 * a request parameter and a thisObj key. The other names are thisObj keys under which handlers
	 * store their results.
	 */
	public static final String CHECK_MODULE_AUTH_NAME = "checkModuleAuth";
	public static final String USE_ITEM_PAGER_NAME = "useItemPager";
	public static final String DS_NAME = "ds";
	public static final String PK_FIELD_NAME = "pkField";
	public static final String PK_VALUE_NAME = "pkValue";
	public static final String RECORD_NAME = "record";
	public static final String PAGER_NAME = "pager";

	/**
	 * These are message texts added to messages. They are protected and non-final, so a subclass
	 * may assign other texts. INFO_MSG_REMOVE_RECORDS holds a #1 placeholder that actRemove fills
	 * through param with the count of removed records.
	 */
	protected String ERR_MSG_ADD_FAIL = "加入记录失败";
	protected String ERR_MSG_NO_RECORD = "记录不存在";
	protected String ERR_MSG_NO_REF_RECORD = "相关记录不存在";
	protected String ERR_MSG_RECORD_DUPLICATE = "记录已存在";
	protected String INFO_MSG_REMOVE_RECORDS = "已删除 #1 条记录";
	protected String INFO_MSG_UPDATE_SUCCESS = "更新成功";
	protected String INFO_MSG_ADD_SUCCESS = "添加成功";

	/**
	 * Reset from the useItemPager request flag on every loadDs. It chooses ItemPager over Pager in
	 * loadPager, and viewable over listable fields in the query actions.
	 */
	protected boolean useItemPager = false;

	/**
	 * The result of the data source load in afterInit: null, or the error that ends the event.
	 */
	protected transient Object loadResult;

	/**
	 * Both request constructors discard the result of loadDs. A load error raised here therefore
	 * never reaches onBeforeAction; only afterInit stores it in loadResult.
	 */
	public DsWebAction(PageContext pageContext) {
		super(pageContext);
		loadDs();
	}

	public DsWebAction(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
		loadDs();
	}

	/**
	 * Does no loading; a bean built this way relies on afterInit to load its data source.
	 */
	public DsWebAction() {
	}

	/**
	 * A DsWebAction built as a bean loads its data source here, before each event.
	 */
	public void afterInit() {
		super.afterInit();
		loadResult = loadDs();
	}

	protected void onDsChange() {
		// do nothing
	}

	/**
	 * The module check runs only when the checkModuleAuth request flag is true, and the flag
	 * defaults to false.
	 */
	public Object onBeforeAction() {
		boolean bCheck = request(CHECK_MODULE_AUTH_NAME).booleanValue(false);
		if (bCheck) {
			checkModuleAuth();
		}
		// a data source that did not load ends the event with its error
		if (loadResult != null)
			markEventHandled();
		return loadResult;
	}

	/**
	 * Prefers the defaultPageSize entry on thisObj, which loadDs takes from the user's preferences
	 * and updatePref sets on a change. The superclass value is passed to Coercions.toInt as its
	 * default.
	 */
	public int getDefaultPageSize() {
		return Coercions.toInt(thisObj.get("defaultPageSize"),
				super.getDefaultPageSize());
	}

	public DataSourceMetaImpl getDsMeta() {
		return (DataSourceMetaImpl) thisObj.get("dsMeta");
	}

	/**
	 * Runs at the start of loadDs, before any new data source is loaded, so it acts only when an
	 * earlier event already stored a data source on thisObj. Example: the pager shows 20 rows and
	 * the request carries pageSize=50. defaultPageSize then becomes 50, and a "dsPref" node with
	 * pageSize 50 is saved under the "ds" preference subset, keyed by the encoded data source
	 * name. A pageSize of 0, a negative one or a missing one changes nothing.
	 */
	protected void updatePref() {
		IDataSource ds = (IDataSource) thisObj.get("ds");
		if (ds == null)
			return;
		String dsName = ds.getName();
		int pageSize = request("pageSize").intValue(-1);
		if (pageSize > 0) {
			Pager pager = getPager();
			// With no pager stored yet, the requested page size is neither stored nor saved as a
			// preference.
			if (pager == null)
				return;
			if (pageSize == pager.getPageSize()) {
				return; // unchanged
			}
			// An existing preference node is reused, so other children stored under it are kept
			// and only pageSize is replaced. The write is attributed to the current user id.
			Integer iPageSize = new Integer(pageSize);
			thisObj.set("defaultPageSize", iPageSize);
			IVarValueSet prefs = Preferences.forUser(userContext).getSubSet(
					"ds");
			String keyName = Preferences.encodeName(dsName);
			TreeNode node = prefs.getVar(keyName).nodeValue();
			if (node == null) {
				node = TreeNode.make("dsPref");
			}
			node.child("pageSize").setValue(iPageSize);
			prefs.setVar(keyName, node, userContext.getUserId());
		}
	}

	/**
	 * Returns null on success, or the object from error(...) when the name is missing or the data
	 * source cannot be loaded. In both failure cases nothing is stored on thisObj.
	 */
	public Object loadDs() {
		useItemPager = request(USE_ITEM_PAGER_NAME).booleanValue(false);
		updatePref();
		// get and validate ds argument
		if (thisObj.get(DS_NAME) != null)
			return null;
		// With no ds request parameter, the name falls back to getMetaName().
		String dsName = request(DS_NAME).stripedStringValue(getMetaName());
		if (dsName == null || dsName.equals("")) {
			return error("stg.CAN_err_no_ds_arg::" + dsName);
		}
		IDataSource ds = DataSourceLoader.loadDataSource(dsName, this);
		if (ds == null) {
			return error("stg.CAN_err_invalid_ds::" + dsName);
		}
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		// prepare field names
		List listableFields = dsMeta.getListableFieldNames();
		List viewableFields = dsMeta.getViewableFieldNames();
		List visibleFields = dsMeta.getVisibleFieldNames();
		List queriableFields = dsMeta.getQueriableFieldNames();
		String pkField = dsMeta.getPkField();
		String keyField = dsMeta.getKeyField();
		// load preferences
		IVarValueSet prefs = Preferences.forUser(userContext);
		TreeNode node = prefs.getSubSet("ds")
				.getVar(Preferences.encodeName(dsName)).nodeValue();
		// A saved pageSize preference replaces the default page size. If the node lacks a pageSize
		// child, the current getDefaultPageSize() value is written back unchanged.
		if (node != null) {
			int pageSize = node.child("pageSize").intValue(getDefaultPageSize());
			thisObj.set("defaultPageSize", new Integer(pageSize));
		}
		// save data
		thisObj.set(DS_NAME, ds);
		thisObj.set("listableFields", listableFields);
		thisObj.set("visibleFields", visibleFields);
		thisObj.set("viewableFields", viewableFields);
		thisObj.set("queriableFields", queriableFields);
		thisObj.set(PK_FIELD_NAME, pkField);
		thisObj.set("keyField", keyField);
		String orderField = dsMeta.getOrderField();
		boolean defaultOrder = dsMeta.getDefaultOrder();
		thisObj.set("defaultOrderField", orderField);
		thisObj.set("defaultOrder", defaultOrder ? Boolean.TRUE : Boolean.FALSE);
		// deal with visibility
		List visibleListFields = new ArrayList(listableFields);
		visibleListFields.retainAll(visibleFields);
		thisObj.set("visibleListableFields", visibleListFields);
		List visibleCardFields = new ArrayList(viewableFields);
		visibleCardFields.retainAll(visibleFields);
		thisObj.set("visibleViewableFields", visibleCardFields);
		// deal with add
		List addableFields = dsMeta.getAddableFieldNames();
		thisObj.set("addableFields", addableFields);
		// Addable and updatable lists may be null. In that case no visible variant is set for
		// them.
		if (addableFields != null) {
			List visibleAddableFields = new ArrayList(addableFields);
			visibleAddableFields.retainAll(visibleFields);
			thisObj.set("visibleAddableFields", visibleAddableFields);
		}
		// deal with update
		List updatableFields = dsMeta.getUpdatableFieldNames();
		thisObj.set("updatableFields", updatableFields);
		if (updatableFields != null) {
			List visibleUpdatableFields = new ArrayList(updatableFields);
			visibleUpdatableFields.retainAll(visibleFields);
			thisObj.set("visibleUpdatableFields", visibleUpdatableFields);
		}
		thisObj.set("dsMeta", dsMeta);
		thisObj.set("viewMeta", dsMeta.getFieldsMap());
		return null;
	}

	/**
	 * A no-op event. It still passes through onBeforeAction, so a failed load is reported.
	 */
	public Object actNone() {
		return null;
	}

	/**
	 * Removing the ds entry makes loadDs reload the metadata and field lists. A load error is
	 * returned before the pager is rebuilt by actQuery.
	 */
	public Object actReload() {
		thisObj.removeItem(DS_NAME);
		Object rv = loadDs();
		if (rv != null)
			return rv;
		actQuery();
		return null;
	}

	public Object actChangeView() {
		String reqView = request("viewType").stringValue();
		String curView = (String) thisObj.get("viewType");
		// Requesting the view already stored is a no-op.
		if (reqView.equals(curView))
			return null;
		if (reqView.equals("card")) {
			String pkField = getPkField();
			request(pkField).stringValue("");
		}
		thisObj.set("viewType", reqView);
		return null;
	}
	
	/**
	 * Stores a Boolean under the thisObj key named by the existsCheck parameter, which defaults to
	 * "existsCheck". With no condition parameter the query has no condition.
	 */
	public Object actCheckExists() {
		// Throws the missing-ds exception before any request value is read if no data source was
		// loaded.
		getDs();
		String existsCheck = request("existsCheck").stripedStringValue("existsCheck");
		String condition = request("condition").stripedStringValue();
		Query query = Condition.begin().end();
		if (condition != null) {
			query = Condition.begin().append(condition).end();
		}
		boolean b = query.exists(getDs());
		thisObj.set(existsCheck, b?Boolean.TRUE:Boolean.FALSE);
		return null;
	}

	public String getDefaultOrderField() {
		return (String) thisObj.get("defaultOrderField");
	}

	public boolean getDefaultOrder() {
		return Coercions.toBoolean(thisObj.get("defaultOrder"), true);
	}

	// entry point for all list actions
	protected void loadPager(Query query) {
		// When both a condition and a queryField/queryValue pair are given, the pair wins and the
		// condition parameter is discarded.
		String condition = request("condition").stripedStringValue();
		String orderby = request("orderby").stripedStringValue();
		String queryField = request("queryField").stripedStringValue();
		String queryValue = request("queryValue").stripedStringValue();
		String queryOp = request("queryOp").stripedStringValue("eq");
		// Builds one XML condition element with XML-encoded name and value. Example:
		// queryField=name, queryValue=Bo and no queryOp give <eq name='name' value='Bo' />.
		if (queryField != null && queryValue != null) {
			condition = new StringBuffer("<").append(queryOp).append(
					" name='").append(XmlUtils.encodeXml(queryField)).append(
					"' value='").append(XmlUtils.encodeXml(queryValue)).append(
					"' />").toString();
		}
		// The query inputs are stored even when they are null, so the page can redisplay the
		// current search.
		thisObj.set("queryField", queryField);
		thisObj.set("queryValue", queryValue);
		thisObj.set("queryOp", queryOp);
		if (condition != null) {
			query.condition().append(condition);
		}
		// An explicit orderby text takes precedence and clears the remembered sort state.
		// Otherwise the sort comes from the orderField and order parameters, defaulting to the
		// data source's default order, and applies only when a primary key field is known.
		if (orderby != null) {
			query.orderby().append(orderby);
			thisObj.removeItem("curOrderField");
			thisObj.removeItem("curOrder");
		} else if (getPkField() != null) {
			String defaultOrderField = getDefaultOrderField();
			String orderField = request("orderField").stripedStringValue(
					defaultOrderField);
			boolean defaultOrder = getDefaultOrder();
			boolean order = request("order").booleanValue(defaultOrder);
			if (orderField != null) {
				query.orderby().field(orderField, order);
			}
			thisObj.set("curOrderField", orderField);
			thisObj.set("curOrder", order ? Boolean.TRUE : Boolean.FALSE);
		}
		// The page size comes from getPageSize, and the pager wraps a QueryPageViewer over the
		// finished query and the loaded data source.
		int pageSize = getPageSize();
		IDataSource ds = getDs();
		QueryPageViewer viewer = new QueryPageViewer(query, ds);
		Object o;
		if (useItemPager) {
			o = new ItemPager(viewer, pageSize);
		} else {
			o = new Pager(viewer, pageSize);
		}
		// skipedFields is a comma-separated request list, split and stored as it is for the page
		// to use.
		List skipFields = StringUtils.stripedSplit(request("skipedFields")
				.stringValue(), ',');
		thisObj.set("skipedFields", skipFields);
		thisObj.set(PAGER_NAME, o);
	}

	/**
	 * Re-sorts the existing pager in place instead of rebuilding its query. It does nothing when
	 * no pager is stored or its viewer cannot be reordered.
	 */
	public Object actPageReorder() {
		Pager pager = getPager();
		if (pager == null)
			return null;
		IPageViewer viewer = pager.getViewer();
		if (!(viewer instanceof IOrderablePageViewer)) {
			return null;
		}
		String defaultOrderField = getDefaultOrderField();
		String orderField = request("orderField").stripedStringValue(
				defaultOrderField);
		boolean defaultOrder = getDefaultOrder();
		boolean order = request("order").booleanValue(defaultOrder);
		// The sort state is stored before the viewer is reset, so the page shows the same field
		// and direction that were applied.
		thisObj.set("curOrderField", orderField);
		thisObj.set("curOrder", order ? Boolean.TRUE : Boolean.FALSE);
		IOrderablePageViewer ordViewer = (IOrderablePageViewer) viewer;
		ordViewer.resetOrderBy(orderField, order);
		ordViewer.reload();
		refreshPager();
		return null;
	}

	/**
	 * Adds the request condition to the query of the existing pager and reloads it. Each call adds
	 * to the conditions already on that query rather than replacing them.
	 */
	public Object actPageFilter() {
		Pager pager = getPager();
		if (pager == null)
			return null;
		IPageViewer viewer = pager.getViewer();
		if (!(viewer instanceof QueryPageViewer)) {
			return null;
		}
		String condition = request("condition").stripedStringValue();
		if (condition == null) {
			return null;
		}
		((QueryPageViewer) viewer).getQuery().condition().append(condition);
		((QueryPageViewer) viewer).reload();
		refreshPager();
		return null;
	}

	/**
	 * Lists all records with the viewable fields for item paging, or the listable fields
	 * otherwise. Request conditions and sorting are added by loadPager.
	 */
	public Object actQuery() {
		List fields = useItemPager ? getViewableFields()
				: getListableFields();
		Query queryList = Query.begin().fields(fields).end().resultType(
				"getterList");
		loadPager(queryList);
		return null;
	}

	/**
	 * Lists records whose key field equals keyValue. A condition parameter is still appended by
	 * loadPager on top of this one.
	 */
	public Object actQueryByKey() {
		String keyValue = request("keyValue").stripedStringValue();
		if (keyValue == null) {
			return error("ds.CAN_err_missing_key_value");
		}
		String keyField = getKeyField();
		List fields = useItemPager ? getViewableFields()
				: getListableFields();
		Query queryList = Query.begin().fields(fields).condition().eq(
				keyField, keyValue).end().resultType("getterList");
		loadPager(queryList);
		return null;
	}

	/**
	 * Resolves a reference of this data source and fetches the referenced record. The reference
	 * name defaults to "refMajor". The local key defaults to this data source's primary key field,
	 * and the foreign key defaults to the referenced data source's primary key field. Returns
	 * false after reporting an error, and callers then return null instead of the error object.
	 */
	protected boolean loadRefRecord() {
		String refName = request("refName").stripedStringValue("refMajor");
		// check
		String refValue = request("refValue").stripedStringValue();
		if (refValue == null) {
			error("ds.CAN_err_missing_refValue");
			return false;
		}
		// check reference
		IDataSource ds = getDs();
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		IDataSourceReference dsRef = dsMeta.getReference(refName);
		if (dsRef == null) {
			error("ds.CAN_err_unknown_reference::" + refName);
			return false;
		}
		String refDsName = dsRef.getRefDataSourceName();
		IDataSource refDs = DsUtils.getDataSource(refDsName, this);
		// check referenced record
		String refLocalKey = dsRef.getLocalKeyField();
		if (refLocalKey == null)
			refLocalKey = dsMeta.getPkField();
		String refForeignKey = dsRef.getForeignKeyField();
		if (refForeignKey == null)
			refForeignKey = DataSourceMeta.make(refDs).getPkField();
		List refForeignFields = dsRef.getForeignFields();
		Query query = Query.begin().fields(refForeignFields).condition()
				.eq(refForeignKey, refValue).end().resultType("getterList");
		// findOne fetches only the reference's foreign fields. A missing record adds
		// ERR_MSG_NO_REF_RECORD, and then no ref* entry is stored.
		List refRecord = query.findOne(refDs).listValue();
		if (refRecord == null) {
			messages.addError(ERR_MSG_NO_REF_RECORD);
			return false;
		}
		// save to object
		thisObj.set("refName", refName);
		thisObj.set("refValue", refValue);
		thisObj.set("refLocalKey", refLocalKey);
		thisObj.set("refForeignKey", refForeignKey);
		thisObj.set("refForeignFields", refForeignFields);
		thisObj.set("refRecord", refRecord);
		return true;
	}

	/**
	 * Lists this data source's records whose local key equals refValue, using the values that
	 * loadRefRecord stored on thisObj.
	 */
	public Object actQueryByRef() {
		if (!loadRefRecord())
			return null;

		String refLocalKey = (String) thisObj.get("refLocalKey");
		Object refValue = thisObj.get("refValue");
		// load listing
		List fields = useItemPager ? getViewableFields()
				: getListableFields();
		Query queryList = Query.begin().fields(fields).condition().eq(
				refLocalKey, refValue).end().resultType("getterList");
		loadPager(queryList);
		return null;
	}

	// singleton add dataset
	public Object actPreAdd() {
		// Without keepRecord, the record is rebuilt from the non-empty request values of the
		// viewable fields, so a form can be prefilled through the URL.
		boolean keepRecord = request("keepRecord").booleanValue(false);
		if (!keepRecord)
			thisObj.removeItem(RECORD_NAME);
		// prepare fixed fields
		List fixedFields = StringUtils.stripedSplit(request("fixedFields")
				.stringValue(), ',');
		Map record = requestNonEmptyVars(getViewableFields());
		if (!keepRecord)
			thisObj.set(RECORD_NAME, record);
		thisObj.set("fiexdFields", fixedFields);
		return null;
	}

	/**
	 * Adds the non-empty request values of the addable fields through an updator bound to the
	 * current user. The primary key value it returns is used to reload the new record for display.
	 */
	public Object actAdd() {
		List addableFields = getAddableFields();
		Map info = requestNonEmptyVars(addableFields);
		Object pkValue = getDsUpdator().add(info);
		refreshPager();
		if (!loadViewableFieldsData(pkValue)) {
			messages.addError(ERR_MSG_ADD_FAIL);
		} else {
			messages.addInfo(INFO_MSG_ADD_SUCCESS);
		}
		return null;
	}

	/**
	 * Passes every field of the data source present in the request to DsUtils.addOrUpdate. The
	 * returned primary key value is used to reload the record.
	 */
	public Object actAddOrUpdate() {
		IDataSource ds = getDs();
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		Map info = requestExistingVars(dsMeta.getAllFieldNames());
		Object pkValue = DsUtils.addOrUpdate(ds, info, this);
		refreshPager();
		if (!loadViewableFieldsData(pkValue)) {
			messages.addError(ERR_MSG_NO_RECORD);
		} else {
			messages.addInfo(INFO_MSG_UPDATE_SUCCESS);
		}
		return null;
	}

	/**
	 * These getters read what loadDs stored and return null until a data source has loaded.
	 */
	protected String getPkField() {
		return (String) thisObj.get("pkField");
	}

	protected String getKeyField() {
		return (String) thisObj.get("keyField");
	}

	protected List getListableFields() {
		return (List) thisObj.get("listableFields");
	}

	protected List getAddableFields() {
		return (List) thisObj.get("addableFields");
	}

	protected List getUpdatableFields() {
		return (List) thisObj.get("updatableFields");
	}

	/**
	 * The thrown error carries objectName as its parameter.
	 */
	protected IDataSource getDs() {
		IDataSource ds = (IDataSource) thisObj.get("ds");
		if (ds == null) {
			throw Exceptions.code("ds.CAN_err_missing_ds_var").param(objectName);
		}
		return ds;
	}

	protected List getViewableFields() {
		return (List) thisObj.get("viewableFields");
	}

	/**
	 * A new updator is requested on each call, bound to the current user id.
	 */
	protected IDataSourceUpdator getDsUpdator() {
		Object updater = userContext.getUserId();
		return getDs().getUpdator(updater);
	}

	/**
	 * The primary key value is read from the request parameter named after the primary key field.
	 * Example: with pkField "id", the parameter "id" is read. A missing record adds a message,
	 * refreshes the pager and returns an error.
	 */
	public Object actPreUpdate() {
		String pkField = getPkField();
		String pkValue = request(pkField).stripedStringValue();
		if (pkValue == null) {
			return error("ds.CAN_err_no_pkValue_specified::");
		}
		thisObj.set("pkValue", pkValue);
		boolean bExists = loadViewableFieldsData(pkValue);
		if (!bExists) {
			messages.addError(ERR_MSG_NO_RECORD);
			refreshPager();
			return error("ds.CAN_err_missing_data_for_id::" + pkValue);
		}
		// prepare fixed fields
		List fixedFields = StringUtils.stripedSplit(request("fixedFields")
				.stringValue(), ',');
		thisObj.set("fixedFields", fixedFields);
		syncItemPos();
		return null;
	}

	/**
	 * Unlike actUpdate, this builds the update map with requestNonEmptyVars and afterwards calls
	 * syncItemPos.
	 */
	public Object actUpdateNonEmpty() {
		String pkField = getPkField();
		
		String pkValue = request(pkField).stripedStringValue();
		if (pkValue == null) {
			return error("ds.CAN_err_null_pkValue::" + pkValue);
		}
		List updatableFields = getUpdatableFields();
		Debug.trace(updatableFields);
		Map info = requestNonEmptyVars(updatableFields);
		Debug.trace(info);
		getDsUpdator().update(info, Condition.pk(pkField, pkValue));
		if (!loadViewableFieldsData(pkValue)) {
			messages.addError(ERR_MSG_NO_RECORD);
		} else {
			messages.addInfo(INFO_MSG_UPDATE_SUCCESS);
		}
		syncItemPos();
		return null;
	}

	public Object actUpdate() {
		String pkField = getPkField();
		String pkValue = request(pkField).stripedStringValue();
		if (pkValue == null) {
			return error("ds.CAN_err_null_pkValue::" + pkValue);
		}
		List updatableFields = getUpdatableFields();
		// Sends the map from requestExistingVars for the updatable fields, limited to the record
		// whose primary key matches.
		Map info = requestExistingVars(updatableFields);
		getDsUpdator().update(info, Condition.pk(pkField, pkValue));

		if (!loadViewableFieldsData(pkValue)) {
			messages.addError(ERR_MSG_NO_RECORD);
		} else {
			messages.addInfo(INFO_MSG_UPDATE_SUCCESS);
		}

		return null;
	}

	/**
	 * Reads every value of the primary key parameter. Example: id=3&id=7 removes the records whose
	 * id is in (3, 7) and reports the removed count. No values means no change.
	 */
	public Object actRemove() {
		String pkField = getPkField();
		Debug.trace("pkField::" + pkField);
		String[] ids = getParameterValues(pkField);
		if (ids == null || ids.length <= 0) {
			return null;
		}
		int n = getDsUpdator().remove(Condition.in(pkField, ids));
		messages.addInfo(INFO_MSG_REMOVE_RECORDS).param(new Integer(n));
		refreshPager();
		return null;
	}

	/**
	 * Clears the whole data source through DsUtils.clear and then refreshes the pager.
	 */
	public Object actClear() {
		DsUtils.clear(getDs(), this);
		refreshPager();
		return null;
	}

	/**
	 * A missing record only adds a message. The event still ends normally and the item position is
	 * synced.
	 */
	public Object actViewDetail() {
		String pkField = getPkField();
		String pkValue = request(pkField).stripedStringValue();
		if (pkValue == null) {
			return error("ds.CAN_err_null_pkValue::" + pkValue);
		}
		if (!loadViewableFieldsData(pkValue)) {
			messages.addError(ERR_MSG_NO_RECORD);
		}
		syncItemPos();
		return null;
	}

	public Object actRefresh() {
		refreshPager();
		return null;
	}

	/**
	 * Reads the data source's "single" and "multi" field groups and throws if there is no multi
	 * group. It passes them to DsUtils.changeMany with the primary key values and the flags from
	 * markDelete, then removes the records whose ids came in as DEL_ID parameters.
	 */
	public Object actChangeMany() {
		// check
		IDataSource ds = getDs();
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		String pkField = dsMeta.getPkField();
		List singleFields = dsMeta.getSelectedFieldNames("single");
		List multiFields = dsMeta.getSelectedFieldNames("multi");
		if (multiFields == null) {
			throw Exceptions.code("ds.CAN_err_no_multi_fields").param(ds);
		}
		Map single = null;
		if (singleFields != null) {
			single = requestNonEmptyVars(singleFields);
		}
		Map multi = null;
		multi = requestVarValues(multiFields);
		String[] pkValues = getParameterValues(pkField);
		boolean[] toDelete = markDelete(dsMeta, pkValues, single, multi);
		DsUtils.changeMany(ds, pkValues, single, multi, toDelete, this);
		Object[] delPkValues = getParameterValues("DEL_ID");
		if (delPkValues != null && delPkValues.length > 0) {
			getDsUpdator().remove(Condition.in(pkField, delPkValues));
		}
		return null;
	}

	/**
	 * A hook with the same arguments as changeMany; this version returns null.
	 */
	protected boolean[] markDelete(DataSourceMeta dsMeta, String[] pkValues,
			Map single, Map multi) {
		return null;
	}

	/**
	 * The primary key value and the record are stored even when the record is null, so a stale
	 * record from an earlier event is replaced.
	 */
	protected boolean loadViewableFieldsData(Object pkValue) {
		List record = DsUtils.getViewableFields(getDs(), pkValue, this);
		thisObj.set(PK_VALUE_NAME, pkValue);
		thisObj.set(RECORD_NAME, record);
		if (record != null)
			return true;
		return false;
	}
}
