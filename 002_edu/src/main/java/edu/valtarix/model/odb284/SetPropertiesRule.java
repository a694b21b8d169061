package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.PropertyUtils;

import java.util.Iterator;
import java.util.Map;

/**<p>set the attributes of the element as properties of the object on the
 * top of the stack. Without attribute names all attributes are set; with
 * attribute names only those present on the element are set, each under the
 * property name at the same index if one is given.</p>
 * */
public class SetPropertiesRule extends Rule {

    /**The set of attribute names to be used.*/
    String[] attributeNames ;

    /**The set of property names to be used*/
    String[] propertyNames ;

    public SetPropertiesRule(String[] attributeNames,String[] propertyNames){
        this.attributeNames = attributeNames ;
        this.propertyNames = propertyNames ;
    }

    public SetPropertiesRule(){
        attributeNames = null ;
        propertyNames = null ;
    }

    public void begin(RuleContext match) {
        if(isDebugEnabled()){
            Debug.trace(this + ": begin match=" + match.getMatch());
        }
        
        Object top = match.getStack().top();
        Map attributes = match.getAttributes();
        if(attributeNames == null){
            Iterator set = attributes.entrySet().iterator();
            while (set.hasNext()) {
                Map.Entry entry = (Map.Entry)set.next();
                PropertyUtils.setProperty(top,(String)entry.getKey(),entry.getValue());
            }
        }else{
            int n = attributeNames.length;
            for(int i=0;i<n;i++){

                // name of the attribute
                String name = attributeNames[i];

                // check that we have that attribute - skip if
                // not:
                Object value = attributes.get(name);
                if(value != null){
                    // use the mapped property name if there is one
                    if((propertyNames != null) && (i<propertyNames.length)
                        && (propertyNames[i]!=null)){
                        name = propertyNames[i];
                    }
                    PropertyUtils.setProperty(top,name,value);
                }
            }
        }
    }

    public String toString(){
        StringBuffer sb = new StringBuffer(50);
        sb.append(this.getClass().getName());
        sb.append("[]");
        return sb.toString();
    }
}
