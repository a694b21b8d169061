/*
 * Bean action that hands rendering to an HtmlRenderer picked by type. setConfig turns an IXObject
 * configuration into a tree node and loads rendererType from it, checked against the HtmlRenderer
 * class. That class is looked up once and cached in a static field. doAction asks the type for an
 * instance through the service context, gives it the parameter map and writer, and rethrows any
 * IOException through Exceptions.source.
 */
package edu.valtarix.web.html;

import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.config.loader.util.ConfigLoadUtils;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.custom.CustomBeanAction;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class HtmlRendererAction extends CustomBeanAction implements IConfigurable{

	
	private static final long serialVersionUID = 11926765184885009L;
	IType rendererType;
	
	TreeNode config;
	
	public HtmlRendererAction(){
		
	}
	
	public HtmlRendererAction(IType rendererType,TreeNode config){
		Debug.check(rendererType);
		this.rendererType=rendererType;
		this.config=config;
	}
	
	public boolean isThreadSafe(){
		return true;
	}
	
	public void setRendererType(IType type){
		Debug.check(type);
		this.rendererType=type;
	}

	public void setConfig(IConfigInfo ca) {
		if(!(ca instanceof IXObject)){
			throw Exceptions.code("web.CAN_err_invalid_config_type_for_html_renderer");
		}
		TreeNode n=((IXObject)ca).toNode();
		// The class is resolved by name only on the first call; later calls on any instance reuse
		// the static field.
		if(htmlRendererClass==null){
			try{
				htmlRendererClass=Class.forName("edu.valtarix.web.html.HtmlRenderer");
			}catch(ClassNotFoundException e){
				/* it is IMPOSSIBLE to reach here */
				throw new NoClassDefFoundError(e.getMessage());				
			}
		}
		this.rendererType=ConfigLoadUtils.loadType(n, htmlRendererClass);
		
	}

	public Object clone() {
		IType t=rendererType;
		// A null config stays null in the copy, otherwise the copy gets the node from cloneNode;
		// rendererType is passed on as the same reference.
		TreeNode cfg=null;
		if(config!=null)
			cfg=config.cloneNode();
		return new HtmlRendererAction(t,cfg);
	}


	public void doAction(Map gvsParam,Writer out, IServiceContext ctx) {
		// Fails with a coded error when neither the constructor nor setRendererType or setConfig
		// has supplied a type.
		if(rendererType==null){
			throw Exceptions.code("web.CAN_err_no_html_renderer_arg");
		}
		HtmlRenderer r=(HtmlRenderer)rendererType.getInstance(ctx);
		Debug.check(r,"web.CAN_err_null_html_renderer");
		try {
			r.render(gvsParam, out);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
	
	
	static Class htmlRendererClass;
	
	

}
