/*
 * Turns a cell value into the entity of the given type whose named field equals that value, by
 * asking the shared EntityManager instance.
 */
package edu.valtarix.text.csv;

import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.service.EntityManager;

class EntityTransformer implements ITransformer {
    String entityName;
    String fieldName;
    
    public EntityTransformer(String entityName,String fieldName) {
        this.entityName = entityName;
        this.fieldName = fieldName;
    }
    
    @Override
    public Object transform(Object value) {
        return EntityManager.getInstance().getByField(entityName, fieldName, value);
    }

}
