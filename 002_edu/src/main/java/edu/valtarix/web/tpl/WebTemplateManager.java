/*
 * Holds the static template renderer, first taken from DefaultTemplateRenderer.getInstance().
 * getInstance falls back to a bean from BeanLoader only while that field is null, and caches the
 * Class it looks up.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.BeanLoader;

public class WebTemplateManager {
	static TemplateRenderer instance = DefaultTemplateRenderer.getInstance();
	
	public static TemplateRenderer getInstance() {
		if (instance != null) {
			return instance;
		}
		
		Class c = cachedClass;
		if (c == null) {
			try{
				c = Class.forName("edu.valtarix.web.tpl.WebTemplateManager");
			}catch(ClassNotFoundException e){
				throw new NoClassDefFoundError(e.getMessage());
			}
						
			cachedClass = c;
		}
		
		instance = (TemplateRenderer) BeanLoader.getBean(c);				
		return instance;
	}
	
	static Class cachedClass;
	
	/**
	 * The cast requires the current renderer to be a DefaultTemplateRenderer. Any other renderer
	 * raises ClassCastException, and a null one raises NullPointerException.
	 */
	public static void setTplConfig(TreeNode config){
		((DefaultTemplateRenderer)instance).setTplConfig(config);
	}
}
