/*
 * Static front for one process-wide IBeanLoader: registerInstance stores it, and the getBean and
 * containsBean helpers forward to it. Registration must therefore come first, or those helpers hit
 * a null instance. Class-based lookups first turn the class into a bean name. refresh acts only
 * when the registered loader is also an odb629.
 */
package edu.valtarix.service;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb629;
import edu.valtarix.service.spi.odb3502;

public class BeanLoader {
    static IBeanLoader instance;

    public static IBeanLoader getInstance() {
        return instance;
    }

    public static void registerInstance(IBeanLoader loader) {
        Debug.check(loader);
        instance = loader;
    }

    public static Object getBean(String name, IServiceContext context) {
        return getInstance().getBean(name, context);
    }
    public static Object getBean(String name) {
    	return getBean(name, null);
    }

    static String beanNameOf(Class c){
    	String name=c.getName();
    	int pos=name.lastIndexOf('.');
    	if(pos>0)
    		name=name.substring(pos+1);
    	if(c.isInterface()){
    		if(name.startsWith("I"))
    			name=name.substring(1);
    	}
   		name=name.substring(0,1).toLowerCase()+name.substring(1);
    	return name;
    }
    
    public static Object getBean(Class c){
    	return getBean(beanNameOf(c));
    }
    public static boolean containsBean(String name){
    	// Always checks with a null context.
    	return getInstance().containsBean(name, null);
    }

    public static boolean containsBean(Class c){
    	return containsBean(beanNameOf(c));
    }

    /**
     * Returns a new odb3502 built from the postfix; the registered instance is left unchanged.
     */
    public static IBeanLoader postfix(String postfix) {
        return new odb3502(postfix);
    }

    public static void refresh() {
        if(instance instanceof odb629) {
            ((odb629)instance).refresh();
        }
    }

}
