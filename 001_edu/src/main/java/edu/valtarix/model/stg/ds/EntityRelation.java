/*
 * Holds the settings of one relation from an entity to another: its kind, the local, related and
 * mapping field names, display settings, a SQL filter, a URL expression and a set of selector
 * strings. setType accepts only the four TYPE_ constants, and the isToOne, isToMany, isToMapping
 * and isToLink checks compare against them. The other members store and return values without
 * checks.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Set;

public class EntityRelation {
	public static final String TYPE_TO_ONE = "to-one";
	public static final String TYPE_TO_MANY = "to-many";
	public static final String TYPE_TO_MAPPING = "to-mapping";
	public static final String TYPE_TO_LINK = "to-link";
	String name;
	String showName;
	boolean visible;
	/**
	 * Has no default: until setType is called, getType returns null and each isTo check returns
	 * false.
	 */
	String type;// to-one, to-many ,to-mapping, to-link

	String relatedObjectName;
	String relatedEntityName;
	String localField;
	String localNameField;
	String relatedField;
	String relatedNameField;
	String mappingField;
	String mappingNameField;
	String mappingEnum;
	SQL filter;
	Object urlExpr;
	boolean isDefault;
    /**
     * Null until setSelectors is called; matchSelector treats null as no match.
     */
    Set selectors;

    String viewType;

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public Set getSelectors() {
        return selectors;
    }
    public void setSelectors(Set selectors) {
        this.selectors = selectors;
    }
    /**
     * Adds straight to the stored set, so setSelectors must supply a set first; returns false if
     * the selector was already present.
     */
    public boolean addSelector(String selector) {
        return selectors.add(selector);
    }
    /**
     * A null selector set means false for any selector, rather than an error.
     */
    public boolean matchSelector(String selector) {
        if (selectors == null) return false;
        return selectors.contains(selector);
    }
	public boolean isDefault() {
		return isDefault;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	public Object getUrlExpr() {
		return urlExpr;
	}
	public void setUrlExpr(Object urlExpr) {
		this.urlExpr = urlExpr;
	}
	public String getMappingEnum() {
		return mappingEnum;
	}
	public void setMappingEnum(String mappingEnum) {
		this.mappingEnum = mappingEnum;
	}
	public SQL getFilter() {
		return filter;
	}
	public void setFilter(SQL filter) {
		this.filter = filter;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		Debug.check(name);
		this.name = name;
	}
	public String getShowName() {
		return showName;
	}
	public void setShowName(String showName) {
		Debug.check(showName);
		this.showName = showName;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public String getType() {
		return type;
	}
	public String getRelatedObjectName() {
		return relatedObjectName;
	}
	public void setRelatedObjectName(String relatedObjectName) {
		this.relatedObjectName = relatedObjectName;
	}
	public boolean isToOne() {
		return TYPE_TO_ONE.equals(getType());
	}
	public boolean isToMany() {
		return TYPE_TO_MANY.equals(getType());
	}
	public boolean isToMapping() {
		return TYPE_TO_MAPPING.equals(getType());
	}
	public boolean isToLink() {
		return TYPE_TO_LINK.equals(getType());
	}
	/**
	 * Comparison is exact and case-sensitive through equals; any other value, null included,
	 * throws with the value attached and leaves the current type unchanged.
	 */
	public void setType(String type) {
		if (TYPE_TO_ONE.equals(type) 
			|| TYPE_TO_MANY.equals(type) 
			|| TYPE_TO_MAPPING.equals(type)
			|| TYPE_TO_LINK.equals(type)) {
			this.type = type;
		} else {
			throw Exceptions.code("ds.err_unknown_relation_type").param(type);
		}
	}
	public String getLocalField() {
		return localField;
	}
	public void setLocalField(String localField) {
		this.localField = localField;
	}
	public String getRelatedEntityName() {
		return relatedEntityName;
	}
	public void setRelatedEntityName(String relatedEntityName) {
		this.relatedEntityName = relatedEntityName;
	}
	public String getRelatedField() {
		return relatedField;
	}
	public void setRelatedField(String relatedPkField) {
		this.relatedField = relatedPkField;
	}
	public String getLocalNameField() {
		return localNameField;
	}
	public void setLocalNameField(String localNameField) {
		this.localNameField = localNameField;
	}
	public String getRelatedNameField() {
		return relatedNameField;
	}
	public void setRelatedNameField(String relatedNameField) {
		this.relatedNameField = relatedNameField;
	}
	public String getMappingField() {
		return mappingField;
	}
	public void setMappingField(String mappingField) {
		this.mappingField = mappingField;
	}
	public String getMappingNameField() {
		return mappingNameField;
	}
	public void setMappingNameField(String mappingNameField) {
		this.mappingNameField = mappingNameField;
	}
}
