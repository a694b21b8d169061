/*
 * Holds an entity name and id, both passed to Debug.check at construction. Each call to getValue
 * looks the object up again through EntityManager, and setValue always fails with notAllowed.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.IReference;
import edu.valtarix.service.EntityManager;

import java.io.Serializable;

/**
 * 实体对象引用.这不是一个真正的对象的指针.只起到中间站对象的作用
 *
 */
public class EntityReference implements Serializable,IReference{
	
	private static final long serialVersionUID = -7520720399327314420L;
	Object id ;
	String entityName;
	
	public EntityReference(String entityName,Object id){
		Debug.check(entityName);
		Debug.check(id);
		
		this.entityName = entityName;
		this.id = id;
	}

	public Object getValue() {
		return EntityManager.getInstance().get(entityName, id);
	}

	public void setValue(Object value) {
		throw Exceptions.notAllowed();
	}

}
