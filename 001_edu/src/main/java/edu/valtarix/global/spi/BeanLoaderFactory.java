/*
 * Looks a name up through SimpleFactory first and falls back to the bean loader only on a null
 * result, passing args as the service context when it is an IServiceContext and null otherwise;
 * with no loader set it returns null.
 */
package edu.valtarix.global.spi;

import edu.valtarix.service.IBeanLoader;
import edu.valtarix.service.IServiceContext;

public class BeanLoaderFactory extends SimpleFactory{
	private static final long serialVersionUID = 6698749265210937536L;
	IBeanLoader loader;
	
	public void setBeanLoader(IBeanLoader loader){
		this.loader = loader;
	}
	
	public Object getInstance(String name,Object args){
		Object o = super.getInstance(name,args);
		if(o!=null){
			return o;
		}else if(loader==null){
			return null;
		}else if(args instanceof IServiceContext){
			return loader.getBean(name,(IServiceContext)args);
		}else{
			return loader.getBean(name, null);
		}
	}
	
}
