package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.set.odb2087.ValueStack;

/**<p/>Create a new object instance of the configured class in begin() and
 * push it onto the value stack. If an attribute name is configured and the
 * element has that attribute, its value names the class to create instead.<p/>*/
public class ObjectCreateRule extends Rule {

    /**class name; not assigned by the constructors*/
    String className ;

    /**default class to create*/
    Class clazz ;

    /**attribute name containing classname th overriding the default*/    
    String attributeName ;

    /**stack depth recorded before the created object is pushed*/    
    int stackMark = 0;
    
    /**Construct an object creation rule that creates a new instance of the
        * specified class, overriding the default class, if an attribute of this
        * rule matches the specified attribute name.
        *
        * @param className default name of class to create (or use)
        * @param attributeName attribute name which if present will override
            * the default name of the class to create
        */
    public ObjectCreateRule(String className,String attributeName){
        this.attributeName = attributeName ;
        clazz = ClassUtils.stringToClass(className);
    }

    /**Construct an object creation rule that creates a new instance of the
        * specified class
        *
        * @param clazz class to create/use
        */
    public ObjectCreateRule(Class clazz){
        Debug.check(clazz);
        this.clazz = clazz ;
    }

    /**Construct an object creation rule that creates a new instance of the
        * specified class
        *
        * @param className name of class to create/use
        */
    public ObjectCreateRule(String className){
        this(className,null);
    }

    public void begin(RuleContext match){
        if(isDebugEnabled()){
            Debug.trace(this+": begin match=" + match.getMatch());
        }
        Class realClass = clazz;
        if(attributeName != null){
            // the attribute value overrides the class to create
            String value = (String)match.getAttributes().get(attributeName);
            if(value != null){
                realClass = ClassUtils.stringToClass(value);
            }
        }
        ValueStack stack = match.getStack() ;
        Object obj = ClassUtils.classToObject(realClass);
        stackMark = stack.size() ;
        stack.push(obj);
    }

    public String toString(){
        StringBuffer sb = new StringBuffer(30);
        sb.append(this.getClass().getName());
        sb.append("[odb7584=");
        sb.append(clazz);
        sb.append(", odb1755=");
        sb.append(attributeName);
        sb.append("]");
        return sb.toString() ;
    }
}
