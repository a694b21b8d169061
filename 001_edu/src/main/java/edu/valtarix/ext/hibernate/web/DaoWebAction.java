/*
 * Web action that lists, views, adds, updates and removes records of one Hibernate entity type,
 * and edits its relations. Persistence goes through an EntityDao, and field metadata comes from a
 * DataSourceMeta that is cached in thisObj under "dsMeta". A dao must be set through
 * setSessionFactory or setEntityDao before setEntityName is called. Handlers read request
 * parameters and map request field names to base property names through the metadata. They publish
 * results as the transient vars "pkValue", "record" and "relation", and listing goes through a
 * Pager kept in thisObj under "pager".
 */
package edu.valtarix.ext.hibernate.web;

import edu.valtarix.db.SQL;
import edu.valtarix.ext.hibernate.EntityDao;
import edu.valtarix.ext.hibernate.EntityPageViewer;
import edu.valtarix.ext.hibernate.EntityReference;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.GenericBean;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.EntityRelation;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.web.DsWebConstants;
import edu.valtarix.web.WebContext;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;

public class DaoWebAction extends WebContext implements DsWebConstants {
	private static final long serialVersionUID = -3445271808679695911L;

	/**
	 * Created by setSessionFactory or injected by setEntityDao; almost every handler dereferences
	 * it.
	 */
	EntityDao entityDao;
	/**
	 * When true, each write handler flushes the session right after its change, so the SQL is sent
	 * before the handler returns.
	 */
	boolean flushSession = false;

	public void setInited(boolean inited) {

	}

	/**
	 * Only the entity name and id are kept, as an EntityReference, not the entity itself.
	 */
	public void setEntityVar(String name, Object entity) {
		thisObj.put(name, new EntityReference(getEntityDao().getEntityName(),
				getEntityDao().getEntityId(entity)));
	}

	public Object getEntityVar(String name) {
		EntityReference ref = (EntityReference) thisObj.get(name);
		if (ref == null)
			return null;
		// Returns the reference's value; an unset name gives null.
		return ref.getValue();
	}

	String metaName;

	public String getMetaName() {
		// The default path is derived on each call and never stored, so it follows later entity
		// name changes. For example, short name "User" gives "/_config/ds/orm/User.xml".
		if (metaName == null) {
			return new StringBuffer("/_config/ds/orm/").append(
					entityDao.getShortEntityName()).append(".xml").toString();
		}
		return metaName;
	}

	public void setMetaName(String metaName) {
		this.metaName = metaName;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		// A second call fails this check instead of replacing the existing dao.
		Debug.check(entityDao == null);
		setEntityDao(new EntityDao(sessionFactory));
	}

	public void setEntityDao(EntityDao entityDao) {
		Debug.check(entityDao);
		this.entityDao = entityDao;
	}

	public void setEntityName(String entityName) {
		if (entityDao == null)
			throw Exceptions.code("web.err_entity_dao_not_inited").param(this);
		entityDao.setEntityName(entityName);
	}

	public boolean isInited() {
		// Requires a dao to be set already, since entityDao is dereferenced without a null test.
		return this.entityDao.isValid();
	}

	public void setFlushSession(boolean flushSession) {
		this.flushSession = flushSession;
	}

	public boolean isFlushSession() {
		return flushSession;
	}

	public EntityDao getEntityDao() {
		return this.entityDao;
	}

	public void afterInit() {
		loadDsMeta();
	}

	/**
	 * Lazy cache: the first call loads the file named by getMetaName, and later calls reuse it
	 * until actReload removes the item. A setMetaName after the first load therefore has no effect
	 * until a reload.
	 */
	public DataSourceMeta loadDsMeta() {
		DataSourceMeta dsMeta = (DataSourceMeta) thisObj.get("dsMeta");
		if (dsMeta == null) {
			String metaName = getMetaName();
			dsMeta = DataSourceMeta.load(metaName, this);
			thisObj.put("dsMeta", dsMeta);
		}
		return dsMeta;
	}

	public String getEntityName() {
		return entityDao.getShortEntityName();
	}

	public String getPkField() {
		return loadDsMeta().getPkField();
	}

	public String requestPkValue() {
		String pkField = getPkField();
		// The metadata must declare a primary key field; its name is also the request parameter
		// that carries the key.
		Debug.check(pkField);
		return request(pkField).stripedStringValue();
	}

	public String mapFieldName(String name) {
		return loadDsMeta().getBaseName(name);
	}

	protected Map mapFieldNames(Map vars) {
		return loadDsMeta().transToBaseName(vars);
	}

	/**
	 * A filter is applied only when useFilter is true and both filterField and filterValue are
	 * non-null after stripping.
	 */
	protected void makePager(SQL cond, boolean useFilter) {
		EntityPageViewer viewer = new EntityPageViewer(entityDao, cond);
		if (useFilter) {
			String filterField = request("filterField").stripedStringValue();
			if (filterField != null) {
				String filterValue = request("filterValue").stripedStringValue();
				if (filterValue != null)
					viewer.setFilter(mapFieldName(filterField), filterValue);
			}
		}
		// The default order is added only if the condition does not already sort. The test is a
		// case-sensitive substring search for "order " in the condition text.
		if (cond == null || cond.getText().indexOf("order ") < 0) {
			DataSourceMeta dsMeta = loadDsMeta();
			if (dsMeta.getOrderField() != null) {
				viewer.addOrder(dsMeta.getOrderField(), dsMeta.getDefaultOrder());
			}
		}
		// Replaces any earlier pager stored under "pager".
		Pager pager = new Pager(viewer, getPageSize());
		pager.setName("pager");
		thisObj.put("pager", pager);
	}

	public Object actQuery() {
		boolean noRequery = request("noRequery").booleanValue(false);
		// With noRequery=true and an existing pager, the same query is refreshed and finish() is
		// returned instead of success().
		if (noRequery) {
			Pager pager = getPager();
			if (pager != null) {
				pager.refresh();
				return finish();
			}
		}
		String queryField = request("queryField").stripedStringValue();
		String queryValue = request("queryValue").stripedStringValue();
		SQL cond = null;
		// For example, queryField=name and queryValue=bob give EntityDao.eq(mapFieldName("name"),
		// "bob"). A missing queryValue is passed on as null.
		if (queryField != null) {
			cond = EntityDao.eq(mapFieldName(queryField), queryValue);
		}
		makePager(cond, true);
		return success();
	}

	public Object actPreUpdate() {
		String pkValue = requestPkValue();
		Object entity = entityDao.getEntity(pkValue);
		// A key with no matching row fails with the entity name and key as parameters, not with a
		// null record.
		if (entity == null)
			throw Exceptions.code("ds.err_missing_entity").param(getEntityName())
					.param(pkValue);
		setTransientVar("pkValue", pkValue);
		setTransientVar("record", entity);
		syncItemPos();
		return success();
	}

	public Object actPreAdd() {

		return success();
	}

	public Object actViewDetail() {
		String pkValue = requestPkValue();
		Object entity = entityDao.getEntity(pkValue);
		if (entity == null)
			throw Exceptions.code("ds.err_missing_entity").param(getEntityName())
					.param(pkValue);
		setTransientVar("pkValue", pkValue);
		setTransientVar("record", entity);
		syncItemPos();
		return success();
	}

	public Object actRemove() {
		// The key parameter may carry several values, one per record to delete. An absent or empty
		// list returns without touching the database.
		List pkValues = request(getPkField()).listValue();
		if (pkValues == null || pkValues.isEmpty())
			return finish();
		
		entityDao.deleteAllEntityById(pkValues);
		if(flushSession)
			entityDao.flushSession();
		refreshPager();
		return finish();
	}

	public Object actUpdate() {
		DataSourceMeta dsMeta = loadDsMeta();
		List updatableFields = dsMeta.getUpdatableFieldNames();
		// Only fields that are both updatable and present in the request are collected.
		Map vars = requestExistingVars(updatableFields);
		vars = mapFieldNames(vars);

		String pkValue = requestPkValue();

		Object entity = entityDao.getEntity(pkValue);
		if (entity == null)
			throw Exceptions.code("web.err_missing_entity").param(getEntityName())
					.param(requestPkValue());
		// A transient entity is built from the request values, and only the keys in vars are
		// copied onto the loaded entity, so fields absent from the request keep their stored
		// values. For example, with updatable fields [name, age] and only name sent, only name
		// changes.
		Object input = entityDao.newEntity(vars);
		entityDao.copyProperties(input, entity, vars.keySet());
		entityDao.updateEntity(entity);
		if(flushSession)
			entityDao.flushSession();
		
		setTransientVar("pkValue", pkValue);
		setTransientVar("record", entity);
		return success();
	}

	public Object actAdd() {
		DataSourceMeta dsMeta = loadDsMeta();
		List addableFields = dsMeta.getAddableFieldNames();
		Map vars = requestExistingVars(addableFields);
		vars = mapFieldNames(vars);

		Object entity = entityDao.newEntity(vars);

		// saveEntity returns the new entity's id, which is published as pkValue.
		Object pkValue = entityDao.saveEntity(entity);

		if(flushSession)
			entityDao.flushSession();
		
		setTransientVar("pkValue", pkValue);
		setTransientVar("record", entity);
		refreshPager();
		return success();
	}

	public Object actReload() {
		// Dropping the cached metadata forces the file to be read again; actQuery then rebuilds
		// the pager with it.
		thisObj.removeItem("dsMeta");
		loadDsMeta();
		return actQuery();
	}

	public Object actRestore() {
		return success();
	}

	public Object actViewRelation() {
		String pkValue = request(getPkField()).stripedStringValue();
		if (pkValue == null)
			throw Exceptions.code("web.err_no_pk_value_specified");
		Object entity = entityDao.getEntity(pkValue);
		if (entity == null)
			throw Exceptions.code("ds.err_missing_entity").param(getEntityName())
					.param(pkValue);
		setTransientVar("record", entity);

		String relationName = request("relation").stripedStringValue();
		if (relationName == null)
			throw Exceptions.code("web.err_no_relation_arg");

		EntityRelation relation = loadDsMeta().getEntityRelation(relationName);
		if (relation == null)
			throw Exceptions.code("web.err_unknown_relation").param(relationName)
					.param(getEntityName());
		String localField = relation.getLocalField();
		// For a to-one relation, relatedIdValue is the id of the entity held in the local field.
		// To-many uses this record's own key, and a mapping also publishes the current collection.
		// Any other kind sets neither var.
		if (relation.isToOne()) {
			Object localFieldValue = entityDao.getPropertyValue(entity,
					localField);

			Object relatedIdValue = entityDao.getHibernateTemplateEx()
					.toEntityId(localFieldValue);

			setTransientVar("relatedIdValue", relatedIdValue);
		} else if (relation.isToMany()) {
			setTransientVar("relatedIdValue", pkValue);
		} else if (relation.isToMapping()) {
			setTransientVar("relatedValues", entityDao.getPropertyValue(entity,
					localField));

			setTransientVar("relatedIdValue", pkValue);
		}
		setTransientVar("pkValue", pkValue);

		setTransientVar("relation", relation);
		return success();
	}

	List loadRelatedEnum(EntityRelation relation) {
		Debug.check(relation.isToMapping());
		// A separate dao on the same session factory is pointed at the related entity type.
		EntityDao dao = new EntityDao(entityDao.getSessionFactory());
		dao.setEntityName(relation.getRelatedEntityName());
		// the relation filter is read but not applied; all related entities are listed
		relation.getFilter();
		SQL cond = null;
		return dao.list(cond).getAll();
	}

	public Object actPreSetMapping() {
		String pkValue = request(getPkField()).stripedStringValue();
		if (pkValue == null)
			throw Exceptions.code("web.err_no_pk_value_specified");
		Object entity = entityDao.getEntity(pkValue);
		if (entity == null)
			throw Exceptions.code("ds.err_missing_entity").param(getEntityName())
					.param(pkValue);
		setTransientVar("record", entity);

		String relationName = request("relation").stripedStringValue();
		if (relationName == null)
			throw Exceptions.code("web.err_no_relation_arg");

		EntityRelation relation = loadDsMeta().getEntityRelation(relationName);
		if (relation == null)
			throw Exceptions.code("web.err_unknown_relation").param(relationName)
					.param(getEntityName());

		// The local field is read through a GenericBean here, not through the dao.
		GenericBean bean = new GenericBean(entity, false);
		String localField = relation.getLocalField();
		setTransientVar("relatedValues", bean.getPropertyValue(localField));

		Debug.check(relation.isToMapping());
		// relatedEnum holds every candidate for the mapping form, and relatedValues holds the
		// current selection.
		setTransientVar("relatedEnum", loadRelatedEnum(relation));
		setTransientVar("pkValue", pkValue);
		setTransientVar("relation", relation);
		return success();
	}

	public Object actSetRelation() {
		String pkValue = request(getPkField()).stripedStringValue();
		if (pkValue == null)
			throw Exceptions.code("web.err_no_pk_value_specified");
		Object entity = entityDao.getEntity(pkValue);
		if (entity == null)
			throw Exceptions.code("ds.err_missing_entity").param(getEntityName())
					.param(pkValue);
		setTransientVar("record", entity);

		String relationName = request("relation").stripedStringValue();
		if (relationName == null)
			throw Exceptions.code("web.err_no_relation_arg");

		EntityRelation relation = loadDsMeta().getEntityRelation(relationName);
		if (relation == null)
			throw Exceptions.code("web.err_unknown_relation").param(relationName)
					.param(getEntityName());
		String localField = relation.getLocalField();

		if (relation.isToOne()) {
			// A to-one relation is set to the raw stripped request string named after the local
			// field; an absent parameter sets null.
			String relatedValue = request(localField).stripedStringValue();
			entityDao.setPropertyValue(entity, localField, relatedValue);
		} else if (relation.isToMany() || relation.isToMapping()) {
			List relatedValues = request(localField).listValue();
			Collection col = (Collection) entityDao.getPropertyValue(entity,
					localField);
			// An empty selection clears the existing collection.
			if(relatedValues == null || relatedValues.isEmpty()){
				col.clear();
			}else{
				EntityDao dao = new EntityDao(entityDao.getSessionFactory());
				dao.setEntityName(relation.getRelatedEntityName());
				// The collection is edited in place. For example, with col {A,B} and selection
				// {B,C}: retainAll leaves {B}, removeAll reduces the selection to {C}, and addAll
				// gives {B,C}.
				List relatedEntities = dao.mapIdToEntities(relatedValues);
				// keep existing members that are still selected, then add the new ones
				col.retainAll(relatedEntities);
				relatedEntities.removeAll(col);
				col.addAll(relatedEntities);
			}

		} else {
			// Relations that are neither to-one, to-many nor mapping are rejected.
			throw Exceptions.code("web.err_unknown_relation_type")
					.param(relation);
		}
			
		if(flushSession)
			entityDao.flushSession();

		setTransientVar("pkValue", pkValue);

		setTransientVar("relation", relation);
		return success();
	}
}
