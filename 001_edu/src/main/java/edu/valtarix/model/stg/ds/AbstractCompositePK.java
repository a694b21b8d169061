/*
 * Base class for composite primary keys: equality and hashing are computed by reflection over the
 * subclass's fields, and the key round-trips through one XML element named pk. Each read-write
 * bean property becomes an attribute of that element. toString writes the element and parseFrom
 * reads it back into this instance, so both sides rely on the same property names.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.GenericBean;
import edu.valtarix.model.data.ISerializableComponent;
import edu.valtarix.xml.dom4j.Dom4jUtils;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.dom4j.Element;

/**
 * 基础的复合主键类。复合主键类需要继承本类。继承类主键自动通过反射实现hashCode()，equals()等方法。
 * 主键类字段定义指定的字段。
 */
public abstract class AbstractCompositePK implements Serializable,ISerializableComponent {
	public List get_pkFieldNames(){
		GenericBean self=new GenericBean(this,false);
		return self.getRWPropertyNames();
	}
	/**
	 * Passing false to both builders leaves transient fields out, so equals and hashCode compare
	 * the same set of fields.
	 */
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj,false);
	}
	public int hashCode(){
		return HashCodeBuilder.reflectionHashCode(this,false);
	}
	 
	public String toString(){
		GenericBean self=new GenericBean(this,false);
		List names=self.getRWPropertyNames();
		Element pkEl=Dom4jUtils.createElement("pk");
		for(int i=0,n=names.size();i<n;i++){
			String name=(String)names.get(i);
			Object value=self.getPropertyValue(name);
			// Null properties are left out of the XML. When parseFrom meets the missing attribute,
			// dom4j returns null, so the property is set back to null.
			if(value!=null){
				pkEl.addAttribute(name, value.toString());
			}
		}
		return pkEl.asXML();
	}
	public void parseFrom(String xml){
		if(xml ==null || xml.length()<=0){
			throw Exceptions.code("ds.CAN_err_null_composite_id").param(xml);
		}
		GenericBean self=new GenericBean(this);
		List names=self.getRWPropertyNames();
		Element pkEl=Dom4jUtils.load(xml);
		
		for(int i=0,n=names.size();i<n;i++){
			String name=(String)names.get(i);
			String strVal=pkEl.attributeValue(name);
			self.setPropertyValue(name, strVal);
		}
	}
}
