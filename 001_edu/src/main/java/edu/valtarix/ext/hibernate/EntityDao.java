/*
 * Binds Hibernate class metadata for one entity name and uses it to build, read, write, copy, save
 * and delete instances, and to compose HQL for counting, listing and lookup. The entity name must
 * be set through setEntityName or setEntityClass before almost any other call, because the
 * metadata, the default from clause and the delete and save statements all come from it. Writes go
 * through _setProperty, which converts values with _cast to the mapped type, and reads go through
 * _getProperty; both follow dotted paths one segment at a time. Query helpers such as eq,
 * orderCond and buildQuery produce condition SQL, and appendCond joins it to a prefix that aliases
 * the entity as "o". Two static fields cache Class lookups shared by all instances.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.Variant;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.util.GenericBean;
import edu.valtarix.model.data.ISerializableComponent;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.spi.QueryImpls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.EntityMode;
import org.hibernate.PropertyNotFoundException;
import org.hibernate.SessionFactory;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ListType;
import org.hibernate.type.SetType;
import org.hibernate.type.Type;
import org.springframework.util.StringUtils;

public class EntityDao extends AbstractHibernateDao{
	private static final long serialVersionUID = -7091108783208471994L;
	public static final String TYPE_NAME="type";
	
	/**
	 * 实体名称.不带'o.'的前缀
	 */
    String entityName;
    /**
     * from子句.可以是join子句,也可以是单纯的User.
     */
    String fromClause;
    /**
     * 是否支持扩展字段
     */
    boolean supportExtFields;
	
    public EntityDao(){}
    
	public EntityDao(SessionFactory sessionFactory) {
		super(sessionFactory);
	}
	
    
    public boolean isSupportExtFields() {
		return supportExtFields;
	}

	public void setSupportExtFields(boolean supportExtFields) {
		this.supportExtFields = supportExtFields;
	}
	
    /**
     * 得到属性名到属性类型的映射(包括标识属性)
     * @return
     */
	public Map getPropClasses(){
		Map ret = new HashMap();
        ClassMetadata meta = getClassMetadata();
        String id = meta.getIdentifierPropertyName();
        // The identifier goes in first, then each mapped property. When the metadata lists no
        // properties, the map holds only the identifier entry.
        ret.put(id , meta.getIdentifierType().getReturnedClass());
        String [] props = meta.getPropertyNames();
        if( props == null || props.length <= 0 ) return ret;
        int n = props.length;
        for(int i=0;i<n;++i){
        	String prop = props[i];
        	Type type = meta.getPropertyType(prop);
        	ret.put(prop ,type.getReturnedClass());
        }
        return ret;
    }
	
	
	/**
	 * 得到数据库from子句,多用于定制时约束查询数据
	 * @return
	 */
	public String getFromClause() {
		// With no custom clause the entity is aliased as o, e.g. "User o ". String.valueOf turns
		// an unset name into "null o " instead of throwing.
		if(fromClause == null)
			return new StringBuffer(String.valueOf(entityName)) .append(" o ").toString();
		return fromClause;
	}
	
	/**
	 * 设置数据库from子句,多用于定制时约束查询数据
	 * @param fromClause
	 */
	public void setFromClause(String fromClause) {
		this.fromClause = fromClause;
	}
	
	/**
	 * 得到全路径实体名字
	 * @return
	 */
	public String getEntityName(){
		return entityName;
	}
	
	/**
	 * 得到短的实体名字
	 * @return
	 */
	public String getShortEntityName(){
		String s = entityName;
		// pos > 0 keeps a name whose only dot is at the start unchanged; "a.b.User" becomes
		// "User". entityName must already be set.
		int pos = s.lastIndexOf('.');
		if(pos > 0) s = s.substring(pos + 1);
		return s;
	}
	
	/**
	 * 初始化数据访问对象
	 * @param entityName 实体名字。可以是实体类的全名，也可以为short-name，如“User”
	 */
	public void setEntityName(String entityName){
		Debug.check(entityName);
		this.entityName = orm().normalizeEntityName(entityName);
	}
	
	/**
	 * 初始化数据访问对象
	 * @param clazz 实体类
	 */
	public void setEntityClass(Class clazz){
		// Unlike setEntityName, the class name is stored as is, without going through orm().
		this.entityName = clazz.getName();
	}
	
	/**
	 * 返回Hibernate Session的工作工厂
	 * @return
	 */
	public SessionFactoryImplementor getSessionFactoryImplementor(){
		return (SessionFactoryImplementor)getSessionFactory();
	}
	
	/**
	 * 得到实体标识属性的名字
	 * @return
	 */
	public String getIdentifierPropertyName(){
		return getClassMetadata().getIdentifierPropertyName();
	}
	
	/**
	 * Copies the incoming collection into a new HashSet for set mappings or a new ArrayList for
	 * list mappings, converting each element with _cast using the element type. Any other
	 * collection type fails with notAllowed. value must be a Collection or the cast throws.
	 */
	Object _castCollection(Type type,Object value){
		if(value == null) return null;
		Collection c = (Collection)value;
		CollectionType ct = (CollectionType)type;
		Collection ret;
		if(ct instanceof SetType){
			ret = new HashSet();
		}
		else if(ct instanceof ListType){
			ret = new ArrayList();
		}
		else{
			throw Exceptions.notAllowed();
		}
		Type elementType = ct.getElementType(getSessionFactoryImplementor());
		for(Iterator it = c.iterator() ; it.hasNext(); ){
			Object o = it.next();
			o = _cast(elementType, o);
			ret.add(o);
		}
		return ret;
	}
	/**
	 * Tries conversions in a fixed order. A value already of the mapped class is returned
	 * unchanged. For an entity type the value is looked up with orm().getEntity under the type's
	 * name. ISerializableComponent classes are instantiated and filled from value.toString().
	 * Collection types are converted element by element. Anything else goes to Coercions.cast. The
	 * instance check comes first so that a value that already fits is never looked up or converted
	 * again.
	 */
	Object _cast(Type type,Object value){
		Class clazz = type.getReturnedClass();
		if( clazz.isInstance(value))
			return value;
		
		if( type.isEntityType())
			return orm().getEntity(type.getName(), value);
		
		// Loaded lazily into the static field shared by all instances; concurrent first calls both
		// store the same Class.
		Class c = serializableComponentClass;
		if(c == null){
			try {
				c = Class.forName("edu.valtarix.model.data.ISerializableComponent");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			serializableComponentClass = c;
		}
		
		if( c.isAssignableFrom(clazz)){
			ISerializableComponent com = (ISerializableComponent)GenericBean.instantiate(clazz);
			com.parseFrom(value.toString());
			return com;
		}
		
		if(type.isCollectionType()){
			return _castCollection(type, value);
		}
		return Coercions.cast(clazz, value);
	}
	
	/**
	 * 利用实体属性Map,产生本实体的一个新对象实例(不写入数据库)
	 * @param vars
	 * @return
	 */
	public Object newEntity(Map vars){
		Object entity = newEntity();
		// A null map gives a blank instance; otherwise each entry is applied through setProperties
		// in the map's iteration order.
		if(vars == null) return entity;
		
		setProperties(entity, vars);
		return entity;
	}
	
	/**
	 * 利用实体属性Map,产生本实体的一个新对象实例(不写入数据库),其中属性typeField先于其他属性设置
	 * @param typeField 要先设置的属性
	 * @param vars
	 * @return
	 */
	public Object newEntity(String typeField,Map vars){
		Object entity = newEntity();
		if(vars == null) return entity;
		// typeField is written before the other entries, so it is already set when they are
		// applied. setProperties then writes it a second time, because it is still in vars.
		if(typeField != null && vars.containsKey(typeField)){
			Object value = vars.get(typeField);
			setPropertyValue(entity, typeField, value);
		}
		
		setProperties(entity, vars);
		return entity;
	}
	
	public void setProperties(Object entity,Map vars){
		// vars must be non-null, and its keys must be String property names, which may be dotted
		// paths.
		if(entity == null){
			throw Exceptions.code("ds.CAN_err_null_entity").param(getEntityName());
		}
		ClassMetadata meta = getClassMetadata();
		
		for(Iterator it = vars.entrySet().iterator();it.hasNext();){
			Map.Entry entry = (Map.Entry)it.next();
			String name = (String)entry.getKey();
			Object value = entry.getValue();
			_setProperty(meta, entity, name, value);
		}
	}
	
	void _setEntityProperty(ClassMetadata meta,Object entity,String name,Object value){
		// When the current value is a collection, its contents are replaced in place rather than
		// swapping the reference, so the existing collection object stays attached to the entity.
		// A null value leaves the old collection untouched instead of clearing it.
		Object oldValue = meta.getPropertyValue(entity, name , EntityMode.POJO);
		if(oldValue instanceof Collection){
			Collection coll = (Collection)oldValue;
			if(value != null){
				coll.clear();
				coll.addAll((Collection)value);
			}
		}
		else{
			meta.setPropertyValue(entity, name, value , EntityMode.POJO);
		}
	}
	
	void _setProperty(ClassMetadata meta,Object entity,String name,Object value){
		if(entity == null){
			throw Exceptions.code("ds.CAN_err_null_entity").param(getEntityName());
		}
		// A plain name goes to setIdentifier when it is the identifier; otherwise it is cast (only
		// when non-null) and written through _setEntityProperty.
		if(name.indexOf('.') < 0){
			try{
				if(meta.getIdentifierPropertyName().equals(name)){
					meta.setIdentifier(entity, (Serializable)_cast(meta.getIdentifierType(),value), EntityMode.POJO);
					return ;
				}
				else{
					if(value != null){
						Type type = meta.getPropertyType(name);
						value = _cast(type, value);
					}
					_setEntityProperty(meta, entity, name, value);
					return ;
				}
			}
			catch(PropertyNotFoundException e){
			}
			// Reached only when the metadata does not know the name. The value is then stored
			// without conversion: put into the map when the entity is a dynamic Map, or set by
			// GenericBean otherwise.
			Class mappedClass = meta.getMappedClass(EntityMode.POJO);
			Class c = mapClass;
			if(c == null){
				try {
					c = Class.forName(Map.class.getName());
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				mapClass = c;
			}
			// mapClass holds Map.class, so this is true only for entities mapped as plain maps.
			if(mappedClass == c){
				((Map)entity).put(name, value);
			}
			else{
				GenericBean bean = new GenericBean(entity);
				bean.setPropertyValue(name, value);
			}
		}
		else{
			// Splits at the first dot only. For "dept.manager.name", "dept" is read here and
			// "manager.name" is handled by the recursive call or by GenericBean.
			int pos = name.indexOf('.');
			String firstPart = name.substring(0,pos);
			Object prop = _getProperty(meta, entity, firstPart);
			// A null intermediate object drops the write silently, without an error.
			if(prop == null ) return ;
			if(prop instanceof Map){
				((Map)prop).put(name.substring(pos+1),value);
			}
			else{
				try{
					Type type = meta.getPropertyType(firstPart);
					if( type.isEntityType() ){
						// An entity-typed segment recurses with that entity's own metadata, so its
						// remaining path is converted and checked against the right mapping.
						_setProperty(getSessionFactory().getClassMetadata(type.getName()), prop, name.substring(pos+1), value);
						return ;
					}
				}
				catch(PropertyNotFoundException e){
				}
				// Segments that are neither maps nor mapped entities are written by reflection,
				// with no conversion.
				GenericBean bean = new GenericBean(prop);
				bean.setPropertyValue(name.substring(pos+1), value);
			}
		}
	}
	
	/**
	 * Mirrors _setProperty. The identifier is read with getIdentifier; an unknown plain name falls
	 * back to GenericBean; a dotted path reads the first segment, then uses a map lookup, recurses
	 * for an entity, or uses GenericBean. Any null along the path yields null.
	 */
	Object _getProperty(ClassMetadata meta,Object entity,String name){
		if(name.indexOf('.') < 0){
			if(name.equals(meta.getIdentifierPropertyName())){
				return meta.getIdentifier(entity, EntityMode.POJO);
			}
			try{
				return meta.getPropertyValue(entity, name , EntityMode.POJO);
			}catch(PropertyNotFoundException e){
				GenericBean bean = new GenericBean(entity,false);
				return bean.getPropertyValue(name);
			}
		}
		else{
			int pos = name.indexOf('.');
			String firstPart = name.substring(0,pos);
			Object prop = _getProperty(meta, entity, firstPart);
			if(prop == null ) return null;
			if(prop instanceof Map){
				return ((Map)prop).get(name.substring(pos+1));
			}
			try{
				Type type = meta.getPropertyType(firstPart);
				if( type.isEntityType() ){
					return _getProperty(getSessionFactory().getClassMetadata(type.getName()), prop, name.substring(pos+1));
				}
			}
			catch(PropertyNotFoundException e){
			}
			GenericBean bean = new GenericBean(prop);
			return bean.getNullablePropertyValue(name.substring(pos+1));
		}
	}
	
	/**
	 * 在两个实体之间拷贝指定的属性值
	 * @param srcEntity
	 * @param dstEntity
	 * @param propNames
	 */
	public void copyProperties(Object srcEntity,Object dstEntity,Collection propNames){
		// Each name is read from the source and written to the destination using this DAO's
		// metadata, so dotted and unmapped names behave as in _getProperty and _setProperty.
		// Collection values are copied with clear and addAll into the destination's existing
		// collection.
		ClassMetadata meta = getClassMetadata();
		for(Iterator it = propNames.iterator();it.hasNext();){
			String name = (String)it.next();
			Object value = _getProperty(meta, srcEntity, name);
			_setProperty(meta, dstEntity, name, value);
		}		
	}
	
	/**
	 * 在两个实体之间拷贝所有映射属性的值
	 * @param srcEntity
	 * @param dstEntity
	 */
	public void copyProperties(Object srcEntity,Object dstEntity){
		// Hibernate's getPropertyNames leaves out the identifier, so the destination keeps its own
		// id.
		copyProperties(srcEntity,dstEntity,Arrays.asList(getClassMetadata().getPropertyNames()));
	}
	
	/**
	 * 得到实体的一个属性值。如果属性为collection，则得到的值是一个PersistnetCollection不能直接用于传给client
	 * @param entity
	 * @param propName
	 * @return
	 */
	public Object getPropertyValue(Object entity,String propName){
		Debug.check(entity);
		return _getProperty(getClassMetadata(),entity,propName);
	}
	
	/**
	 * 设置实体的一个属性值
	 * @param entity
	 * @param propName
	 * @param propValue
	 */
	public void setPropertyValue(Object entity,String propName,Object propValue){
		Debug.check(entity);
		_setProperty(getClassMetadata(),entity,propName,propValue);
	}

	public ClassMetadata getClassMetadata(){
		return getHibernateTemplateEx().getClassMetadata(getEntityName());
	}
	
	/**
	 * 得到该实体的类
	 * @return
	 */
	public Class getEntityClass(){
		return getHibernateTemplateEx().getEntityClass(getEntityName());
	}

	public Class getIdentityClass(){
		return getHibernateTemplateEx().getIdentityClass(getEntityName());
	}

	/**
	 * 构造实体类的一个实例(并未在数据库中创建)
	 * @return
	 */
	public Object newEntity(){
		ClassMetadata meta = getClassMetadata();
		// Passing a null id creates an instance whose identifier is not set.
		return meta.instantiate(null , EntityMode.POJO);
	}

	static Class serializableComponentClass;
	static Class mapClass;
    /**
     * 是不是动态Map结构
     * @return
     */
    public boolean isDynamicMap(){
    	// True only when the entity class is exactly Map.class, i.e. a dynamic-map entity.
    	Class entityClass = getEntityClass();
        Class c = mapClass;
        if(c == null){
            try {
                c = Class.forName(Map.class.getName());
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }                
            mapClass = c;
        }
        if(entityClass == c)
            return true;
        else
            return false;
    }
    
    Object _toEntity(Object o){
    	return orm().getEntity(getEntityName(), o);
    }
    
    /**
	 * 将simple identifier包装成实体对象.
	 * @param col
	 * @return
	 */
	public List mapIdToEntities(Collection col){
		// Ids that resolve to null are skipped, so the result can be shorter than col. Order
		// follows col's iterator.
		List ret = new ArrayList(col.size());
		for(Iterator it = col.iterator(); it.hasNext();){
			Object o = it.next();			
			o = _toEntity(o);
			if(o != null)
				ret.add(o);
		}
		return ret;
	}
	
	/**
	 * 利用实体标识得到其本尊,从而可以对它进行修改
	 * @param id
	 */
	public Object getEntity(Serializable id){
		if(id == null) return null;
		return _toEntity(id);
	}

	/**
	 * 从数据库中删除一个实体对象
	 * @param entity
	 */
	public boolean deleteEntity(Object entity){
		// Returns false only for null; any failure from Hibernate propagates.
		if(entity == null)
			return false;
		getHibernateTemplate().delete(entity);
		return true;
	}

	/**
	 * 利用实体标识或实体ID(simple identity) 从数据库中删除一个实体对象
	 * @param id
	 */
	public boolean deleteEntityById(Serializable id){
		if(id == null)
			return false;
		return deleteEntity(_toEntity(id));
	}
	
	/**
	 * 从数据库中删除一批实体对象
	 * @param entities
	 */
	public void deleteAllEntity(Collection entities){
		if(entities == null || entities.isEmpty())
			return ;
		getHibernateTemplate().deleteAll(entities);
	}
	
	/**
	 * 利用实体标识或实体ID(simple identity)从数据库中删除一批实体对象
	 * @param ids
	 */
	public void deleteAllEntityById(Collection ids){
		// Unresolved ids are dropped first; if none resolve, deleteAllEntity returns without
		// deleting anything.
		deleteAllEntity(mapIdToEntities(ids));
	}
	
	/**
	 * 删除所有实体对象
	 */
	public void deleteAllEntity(){
		// A bulk HQL delete with no where clause and no alias; fromClause is not used.
		getHibernateTemplateEx().executeUpdate(new SQL(new StringBuffer("delete from ").append(entityName).toString()));
	}
	
	public void deleteEntityByCond(SQL cond){
		// The delete statement has no o alias, so any order by tail is cut off and each " o."
		// becomes " ". For example, " where o.a=? and o.b=?" becomes " where a=? and b=?". Only "
		// o." preceded by a space is rewritten.
		SQL delSql = appendCond(SQL.begin().sql("delete from ").sql(entityName), cond);
		String text = delSql.getText();
		if(text.indexOf(" order by ") >= 0)
			text = text.substring(0,text.indexOf(" order by "));
		text = StringUtils.replace(text, " o.", " ");
		delSql.setText(text);
		getHibernateTemplateEx().executeUpdate(delSql);
	}

	/**
	 * 保存一个实体对象
	 * @param entity
	 */
	public Serializable saveEntity(Object entity){
		// Passing entityName explicitly lets Hibernate resolve the mapping even for dynamic-map
		// instances. Returns the generated identifier.
		return getHibernateTemplate().save(entityName,entity);
	}
	
	/**
	 * 保存一批实体对象
	 * @param entities
	 */
	public void saveAllEntity(Collection entities){
		if(entities == null) return ;
		// A null collection is ignored. Each element is saved on its own, and the returned ids are
		// discarded.
		for(Iterator it =entities.iterator() ; it.hasNext(); ){
			saveEntity(it.next());
		}
	}
	
	/**
	 * 更新一个实体对象
	 * @param entity
	 */
	public void updateEntity(Object entity){
		getHibernateTemplate().update(entityName,entity);
	}

	/**
	 * 保存或更新一个实体对象
	 * @param entity
	 */
	public void saveOrUpdateEntity(Object entity){
		getHibernateTemplate().saveOrUpdate(entityName,entity);
	}
	
	/**
	 * 保存或更新一批实体对象
	 * @param entities
	 */
	public void saveOrUpdateAllEntity(Collection entities){
		// Unlike the single-entity variant, no entity name is passed, so Hibernate works out each
		// object's entity from the object itself.
		getHibernateTemplate().saveOrUpdateAll(entities);
	}
	
	/**
	 * Each map describes one row. If the id's stripped string value is null, the map's id entry is
	 * set to null (mutating the caller's map) and a new entity is built from it. Otherwise the
	 * existing entity is loaded by that string id and every entry, including the id, is applied.
	 * If that lookup returns null, setProperties throws the null-entity error. All entities are
	 * then persisted in a single saveOrUpdateAll call.
	 */
	public void saveOrUpdateMany(List entityVars){
		if(entityVars==null || entityVars.size() == 0) return;
		String idName = getIdentifyName();
		List entities=new ArrayList();
		for(int i=0;i<entityVars.size();i++){
			Map vars=(Map)entityVars.get(i);
			//提取主键
			Object idValue = vars.get(idName);
			String identifyValue=Variant.valueOf(idValue).stripedStringValue();
			Debug.trace(" identifyValue ::: " + identifyValue);
			if( identifyValue == null)
			{
				vars.put(idName, null);
				Object entity=newEntity(vars);
				entities.add(entity);
				Debug.trace(" new entity ok!");
			}
			else{
				Object entity=getEntity(identifyValue);
				setProperties(entity, vars);
				entities.add(entity);
			}
		}
		saveOrUpdateAllEntity(entities);
	}
	
	public boolean isValid() {
		if(super.isValid() && getEntityName() != null)
			return true;
		else
			return false;
	}

	/**
	 * 列出所有本实体对象
	 * @return
	 */
	public IPageViewer list(){
		// The count query and the data query share the same from clause, so the page count and the
		// rows match.
		return new HqlPageViewer(this.getSessionFactory(),
				new SQL(new StringBuffer("select count(*) from ").append(getFromClause()).toString()),
				new SQL(new StringBuffer("from ").append(getFromClause()).toString()));
	}
	
	/**
	 * " where " is added only when the trimmed condition starts with "o." or "(". So eq(...)
	 * output gets a where, while an orderCond(...) tail such as " order by o.x asc " is appended
	 * directly. Any other condition must carry its own where keyword.
	 */
	SQL appendCond(SqlBuilder sb,SQL cond){
		if(cond == null) return sb.end();
		String text = cond.getText();
		String s = text.trim();
		if(s.startsWith("o.") || s.startsWith("("))sb.sql(" where ");
		sb.sql(cond);
		return sb.end();
	}
	
	/**
	 * A trailing " order by " is cut from the caller's SQL for the count and put back afterward.
	 * findInt falls back to 0.
	 */
	public int count(SQL cond){
		String origText = null;
		if(cond != null){
			int pos = cond.getText().lastIndexOf(" order by ");
			if(pos > 0){
				origText = cond.getText();
				cond.setText(origText.substring(0,pos));
			}
		}
		SQL cntSql = appendCond(SQL.begin().sql("select count(*) from ").sql(getFromClause()),cond);
		if(origText != null)
			cond.setText(origText);
		return getHibernateTemplateEx().findInt(cntSql, 0);
	}

	public IPageViewer list(SQL cond){
		// A null or empty condition falls back to the unfiltered list.
		if(cond == null || cond.isEmpty())
			return list();
		SQL cntSql = appendCond(SQL.begin().sql("select count(*) from ").sql(getFromClause()),cond);
		SQL dataSql = appendCond(SQL.begin().sql("from ").sql(getFromClause()),cond);
		return new HqlPageViewer(getSessionFactory() ,cntSql,dataSql);
	}
	
	public List getAll(){
		return getAll(null);
	}
	
	public List getAll(SQL cond){
		SQL dataSql = appendCond(SQL.begin().sql("from ").sql(getFromClause()),cond);
		// A null condition returns every row.
		return orm().find(dataSql.getText(),dataSql.getParamsArray());
	}

	public boolean exists(Map cond){
		// A null map matches all rows. An empty map gives empty SQL and no where clause, so this
		// becomes "does any row exist".
		return exists(eq(cond));
	}
	
	public boolean exists(SQL cond){
		SQL sql = appendCond(SQL.begin().sql("from ").sql(getFromClause()),cond);
		return getHibernateTemplateEx().existsByHql(sql);
	}
	
	public Object findFirst(SQL cond){
		SQL sql = appendCond(SQL.begin().sql("from ").sql(getFromClause()),cond);
		return getHibernateTemplateEx().findOneByHql(sql);
	}

	public List findScalar(String fieldName, SQL cond){
		// fieldName is appended after "o." as is, while cond is joined through appendCond.
		SQL sql = appendCond(SQL.begin().sql("select o.").sql(fieldName).sql(" from ").sql(getFromClause()),cond);
		return orm().findScalarByHql(sql);
	}
	
	public Object getEntityId(Object entity){
		if(entity == null) return null;
		ClassMetadata meta = getClassMetadata();
		return meta.getIdentifier(entity, EntityMode.POJO);
	}
	
	public Object getEntityByField(String field, Object value){
		// A null value matches rows where the field is null, through eq.
		return findFirst(eq(field, value));
	}
	
	public Object getEntityIdByField(String field, Object value){
		Object entity = getEntityByField(field, value);
		if(entity == null) return null;
		return orm().getEntityId(entity);
	}
	
	public void evictAll(){
		// Removes every cached instance of this entity from Hibernate's second-level cache.
		orm().getSessionFactory().evictEntity(entityName);
	}
	
	/**
	 * 重写它，实现扩展字段的筛选条件. 默认不做任何转换
	 * @param cond
	 */
	public void transformCondition(TreeNode cond){
	}
	
	/**
	 * 将条件树转换为查询条件
	 * @param cond
	 * @return
	 */
	public static SQL buildQuery(TreeNode cond){
		// Returns null for a missing or childless tree. The work is done on a clone so the
		// caller's tree does not receive the added category attributes.
		if(cond == null || !cond.hasChild()) return null;
		cond = cond.cloneNode();
		_addCategoryName(cond);
		SqlBuilder sb = SQL.begin();
		QueryImpls.buildWhere(sb, cond);
		return sb.end();
	}
	
	/**
	 * Recursively gives every node that has no category the default alias "o", so the where clause
	 * QueryImpls generates refers to the same alias as getFromClause.
	 */
	static void _addCategoryName(TreeNode node){
		// 未指定类别时使用类别o
		if(node.getAttribute("category") == null)
			node.setAttribute("category", "o");
		int n = node.getChildCount();
		for (int i = 0; i < n; i++) {
			_addCategoryName(node.child(i));
		}
	}
	
	/**
	 * 根据指定条件对实体的某个属性排序
	 * @param orderField
	 * @param desc
	 * @return
	 */
	public static SQL orderCond(String orderField,boolean desc){
		// orderCond("dept.name", true) gives " order by o.dept.name desc ". A null field gives
		// null, and appendCond then adds nothing.
		if( orderField == null ) return null;
		return SQL.begin().sql(" order by o.").sql(checkFieldName(orderField)).sql(desc?" desc ":" asc ").end();
	}

	/**
	 * Accepts only dot-separated Java identifiers. start records whether the next character begins
	 * a segment. "a.b1" passes; "", ".a", "a..b", "a." and "a b" throw.
	 */
	private static String checkFieldName(String name){
		if(name.length() == 0)
			throw new IllegalArgumentException("invalid order field:" + name);
		boolean start = true;
		for(int i=0;i<name.length();++i){
			char c = name.charAt(i);
			if(c == '.' && !start){
				start = true;
			}else if(start ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c)){
				start = false;
			}else{
				throw new IllegalArgumentException("invalid order field:" + name);
			}
		}
		if(start)
			throw new IllegalArgumentException("invalid order field:" + name);
		return name;
	}
	
	/**
	 * 对实体的某个属性进行相等约束,值为null时约束为is null
	 * @param field
	 * @param value
	 * @return
	 */
	public static SQL eq(String field,Object value){
		if(value == null)
			return SQL.begin().sql(" o.").sql(field).sql(" is null ").end();
		return SQL.begin().sql(" o.").sql(field).sql("=? ",value).end();
	}

	/**
	 * 根据指定条件对多个属性进行相等约束.例如city=AND depa=FINANCE and manager_id=NULL
	 * @param vars
	 * @return
	 */
	public static SQL eq(Map vars){
		// A map of {city:"X", mgr:null} gives " o.city=?  and  o.mgr is null ", with the terms in
		// map iteration order. An empty map gives empty SQL.
		if(vars == null) return null;
		SqlBuilder sb = SQL.begin();
		for(Iterator it = vars.entrySet().iterator() ; it.hasNext(); ){
			Map.Entry entry = (Map.Entry)it.next();
			String key = (String)entry.getKey();
			Object value = entry.getValue();
			if(value == null)
				sb.sql(" o.").sql(key).sql(" is null ");
			else
				sb.sql(" o.").sql(key).sql("=? ",value);
			if(it.hasNext())
				sb.sql(" and ");
		}
		return sb.end();
	}
	
	public String getIdentifyName(){
		// Same result as getIdentifierPropertyName.
		return getClassMetadata().getIdentifierPropertyName();
	}
}
