/*
 * Extends WebContext with per-object state kept in thisObj: a message list, the data-source meta
 * named by metaName, the current QueryHolder, the pager, and query and order settings echoed back
 * from the request. The constructors and afterInit fetch the message list, and afterInit then runs
 * an optional IWebInitializer. buildQuery picks a quick query, a named query or the default
 * listable-field query, then calls appendConditions to add request conditions and ordering.
 * appendConditions reads the QueryHolder that buildQuery stores, so it relies on that call order.
 * updatePrefPageSize writes a chosen page size both to thisObj and to the user's preferences.
 */
package edu.valtarix.web.util;

import edu.valtarix.app.pref.Preferences;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.db.util.ILayerTableViewer;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.QueryHolder;
import edu.valtarix.model.stg.ds.QueryItem;
import edu.valtarix.model.stg.ds.QueryMeta;
import edu.valtarix.model.stg.ds.spi.DataSourceMetaImpl;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;
import edu.valtarix.util.UrlUtils;
import edu.valtarix.util.msg.IMessageList;
import edu.valtarix.util.msg.MessageList;
import edu.valtarix.web.WebContext;
import edu.valtarix.xml.XmlUtils;
import edu.valtarix.xml.dom.DomToTree;

import java.io.Reader;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class AppWebContext extends WebContext {

	private static final long serialVersionUID = 1949349260229551419L;

	public static final String MESSAGE_LIST_NAME = "messageList";
	
	/**
	 * Prefixed to messages sent through trace; the constructors set it to the request URI's name
	 * followed by ": ".
	 */
	protected String tracePrefix = "";
	protected IMessageList messages;
	private String metaName;
	
	IWebInitializer initializer;
	
	protected AppWebContext(){		
	}
	
	public AppWebContext(PageContext pageContext) {
		super(pageContext);

		messages = getMessageList();

		String thisUrl = UrlUtils.getName(getRequestURI());
		tracePrefix = thisUrl + ": ";
	}
	
	public AppWebContext(HttpServletRequest request 
			, HttpServletResponse response) {
		super(request, response , null);
		
		messages = getMessageList();

		String thisUrl = UrlUtils.getName(request.getRequestURI());
		tracePrefix = thisUrl + ": ";
	}
	
	
	public void setInitializer(IWebInitializer initializer) {
		this.initializer = initializer;
	}
	
	public void afterInit(){
		super.afterInit();
		// a context built as a bean (no-argument constructor, cloned per event) gets its list here
		if(messages == null){
			messages = getMessageList();
		}
		// The initializer runs last, after the message list exists.
		if(initializer != null){
			initializer.initialize(this);
		}
	}
	
	/**
	 * Returns null while thisObj is unset. The list lives in thisObj under MESSAGE_LIST_NAME and
	 * is created on first use. An existing list is cleared when the request sets clearMessageList,
	 * or when objectEvent is anything but "None", including null. So messages survive only a
	 * "None" event without the clear flag.
	 */
	protected IMessageList getMessageList() {

		if (thisObj == null) {
			return null;
		}
		
		Object o = (IMessageList) thisObj.get(MESSAGE_LIST_NAME);
		if(o == null){
			o = new MessageList();
			thisObj.set(MESSAGE_LIST_NAME,o);
		}else if(request("clearMessageList").booleanValue(false)){
			((IMessageList)o).clear();
		}else if(!"None".equals(objectEvent)){
			((IMessageList)o).clear();
		}

		return (IMessageList)o;
	}
	
	protected void trace(Object message){
		Debug.trace(tracePrefix + message);
	}	
	
	/**
	 * Always returns null, and returns early when expandedLayer is absent. The old pager is
	 * removed before the viewer lookup, so a missing layerTableViewer leaves no pager in thisObj.
	 * On success the expanded layer code and the viewer's pager for it are stored.
	 */
	public Object actExpandLayer(){
		String expandedLayer = request("expandedLayer").stripedStringValue();
		if(expandedLayer == null){
			return null;
		}
		thisObj.removeItem("pager");
		ILayerTableViewer viewer = 
			(ILayerTableViewer)thisObj.get("layerTableViewer");
		if(viewer == null){
			Debug.traceErr("web.CAN_err_missing_layer_table_viewer");
			return null;
		}
		Pager pager = viewer.expandLayer(new LayerCode(expandedLayer) , getPageSize());
		thisObj.set("expandedLayer",expandedLayer);
		thisObj.set("pager",pager);
		return null;
	}	
	
	public void setMetaName(String metaName) {
		this.metaName = metaName;
	}
	
	public String getMetaName() {
		return metaName;
	}
	
	public String getUserId(){
		return userContext.getUserId().toString();
	}
	
	

	
	/**
	 * Loaded once per object and cached in thisObj. The load uses metaName, so setMetaName must be
	 * called before the first load. A failed load throws the ds.CAN_err_missing_meta code with
	 * that name.
	 */
	public DataSourceMetaImpl getDsMeta() {
		DataSourceMetaImpl dsMeta = (DataSourceMetaImpl)thisObj.get("dsMeta");
		if(dsMeta == null){
			String metaName = getMetaName();
			dsMeta = (DataSourceMetaImpl)DataSourceMeta.load(metaName,this);
			if(dsMeta == null){
				throw Exceptions.code("ds.CAN_err_missing_meta").param(metaName);
			}
			thisObj.put("dsMeta", dsMeta);
		}
		return dsMeta;
	}

	/**
	 * Null when the resource is missing; the reader is closed in finally even if reading fails.
	 */
	public String loadText(String path){
		Reader rd = loadTextResource(path);
		if(rd == null){
			return null;
		}
		try{
			return IoUtils.toString(rd);
		}finally{
			IoUtils.safeClose(rd);
		}
	}
	
	/**
	 * A page size stored in thisObj by updatePrefPageSize overrides the inherited default.
	 */
	public int getDefaultPageSize() {
		return Coercions.toInt(thisObj.get("defaultPageSize"), super.getDefaultPageSize());
	}

	protected void updatePref(){
		updatePrefPageSize();
	}
	
	/**
	 * Saves only sizes from 1 to 50 that differ from the current pager's size; a missing pageSize
	 * parameter reads as -1 and is ignored. Example: pageSize=20 with a 10-row pager stores 20,
	 * while 80 is dropped.
	 */
	protected void updatePrefPageSize(){
		String keyName = getObjectName();
		int pageSize = request("pageSize").intValue(-1);
		if(pageSize <= 0 || pageSize > 50){
			return;
		}
		Pager pager = getPager();
		if(pager == null){
			return ;
		}
		if(pageSize == pager.getPageSize()){
			return ;
		}
		Integer iPageSize  = new Integer(pageSize);
		thisObj.put("defaultPageSize" , iPageSize);
		// The user's "web" preferences keep one node per object name; an existing node is reused,
		// so only its pageSize child changes.
		IVarValueSet prefs = Preferences.forUser(getUserId()).getSubSet("web");
		TreeNode node = prefs.getVar(keyName).nodeValue();
		if(node == null){
			node = TreeNode.make("dsPref");
		}
		node.child("pageSize").setValue(iPageSize);
		prefs.setVar(keyName, node,userContext.getUserId());
	}
	
	/**
	 * Reads the QueryHolder stored by buildQuery. Conditions arrive three ways: an XML condition
	 * string, a $relatedField equality, and a queryField/queryValue pair.
	 */
	protected void appendConditions(Query query){
		QueryHolder queryHolder = (QueryHolder)thisObj.get("queryHolder");
	
		String condStr = request("condition").stripedStringValue();
		String orderStr = request("orderby").stripedStringValue();

		if(condStr != null){
			TreeNode node = DomToTree.getInstance().transform(condStr);
			query.condition().append(node);
			queryHolder.setCondition(node);
		}
		
		String relatedField = request("$relatedField").stripedStringValue(); 
		String relatedFieldValue = request("$relatedFieldValue").stringValue();
	
		if(relatedField != null){
			query.condition().eq(relatedField,relatedFieldValue);
		}

		String queryField = request("queryField").stripedStringValue();
		String queryValue = request("queryValue").stripedStringValue();
		String queryOp = request("queryOp").stripedStringValue("eq");
		// The pair becomes one XML element with escaped attributes. queryOp defaults to eq, so
		// queryField=name and queryValue=x give <eq name='name' value='x' />. The holder keeps
		// only the last condition set, while the query receives all of them.
		if(queryField != null && queryValue != null){
			String s = "<" + queryOp + " name='" + XmlUtils.encodeXml(queryField) 
					+ "' value='" + XmlUtils.encodeXml(queryValue) + "' />";
			TreeNode node = DomToTree.getInstance().transform(s);
			queryHolder.setCondition(node);
			query.condition().append(node);
		}

		// Stored even when null, so thisObj reflects only the current request's values.
		thisObj.set("queryField", queryField);
		thisObj.set("queryValue", queryValue);
		thisObj.set("queryOp", queryOp);
		
		// An explicit orderby string wins and clears the recorded order. Otherwise orderField and
		// orderValue fall back to the meta's order field and default direction, and are recorded
		// in curOrderField and curOrder.
		if(orderStr != null){
			query.orderby().append(orderStr);
			thisObj.removeItem("curOrderField");
			thisObj.removeItem("curOrder");
		}else {
			DataSourceMeta dsMeta = getDsMeta();
			String defaultOrderField = dsMeta.getOrderField();
			String orderField = request("orderField").stripedStringValue(defaultOrderField);
			boolean defaultOrder = dsMeta.getDefaultOrder();
			boolean order = request("orderValue").booleanValue(defaultOrder);
			if(orderField != null){
				query.orderby().field(orderField , order);
			}
			thisObj.set("curOrderField", orderField);
			thisObj.set("curOrder", order ? Boolean.TRUE : Boolean.FALSE);
		}
	}
	
	protected Query buildDefaultQuery(){
		DataSourceMeta dsMeta = getDsMeta();
		List fields = dsMeta.getListableFieldNames();
		return Query.begin().fields(fields).end().resultType("getterList");
	}
	
	
	/**
	 * A fresh QueryHolder replaces the previous one on each call. quickQuery takes precedence over
	 * queryId, and the default listable-field query is used when neither is given. Each path
	 * limits fields to the listable ones and asks for getterList results. A requested quick or
	 * named query that the meta does not define throws a coded error naming the object.
	 */
	protected Query buildQuery(){
		Query ret = null;
		DataSourceMetaImpl dsMeta = getDsMeta();
		QueryHolder queryHolder = new QueryHolder();
		thisObj.put("queryHolder",queryHolder);
		
		String quickQuery = request("quickQuery").stripedStringValue();
		if(quickQuery != null){
			QueryItem item = dsMeta.getQuickQuery();
			if(item == null){
				throw Exceptions.code("ds.CAN_err_meta_no_quick_query").param(getObjectName());				
			}
			queryHolder.setQuickQuery(quickQuery);
			Query query = item.buildQueryForValue(quickQuery);
			query.setFields(dsMeta.getListableFieldNames());
			ret = query.resultType("getterList");
		}else {
			String queryId = request("queryId").stripedStringValue();
			if(queryId != null){
				QueryMeta queryMeta = dsMeta.getQueryMeta();
				if(queryMeta == null ){
					throw Exceptions.code("ds.CAN_err_meta_no_query_meta").param(getObjectName());
				}
				queryHolder.setQueryId(queryId);
				Query query = queryMeta.buildQuery(queryId , thisObj , this);
				query.setFields(dsMeta.getListableFieldNames());
				ret = query.resultType("getterList");
			}
		}
			
		if(ret == null){
			ret = buildDefaultQuery();
		}
			
		appendConditions(ret);
		return ret;
	}
	
}
