/*
 * Filter base that maps the odb8087/odb8088 callbacks onto three overridable hooks. odb869 returns
 * what doBefore answers, odb868 runs doProcess, and odb873 runs doFinal. Each hook gets the args'
 * vars, a Writer when args is an odb2418 (otherwise null) and the service context. odb874 adds the
 * filter to an odb867 at its stored position, and odb877 takes it out again.
 */
package edu.valtarix.model.bean.custom;

import edu.valtarix.io.odb2418;
import edu.valtarix.model.bean.action.odb8087;
import edu.valtarix.model.bean.action.odb8088;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb867;
import edu.valtarix.service.IServiceContext;

import java.io.Writer;
import java.util.Map;

public abstract class CustomBeanFilter extends odb8087  implements odb8088{
	public abstract Object clone();
	public CustomBeanFilter(String position){
		super( position);
	}
	public CustomBeanFilter(){
		// Without an explicit position the filter is placed at "first".
		this("first");
	}
	public boolean odb869(odb865 args,IServiceContext context){
		Map vars= args.getVars();
		Writer out=null;
		if(args instanceof odb2418)
			out=((odb2418)args).getOut();
		
		return doBefore(vars,out,context);
	}
	
	public void odb868(odb865 args,IServiceContext context){
		Map vars= args.getVars();
		Writer out=null;
		if(args instanceof odb2418)
			out=((odb2418)args).getOut();
		
		doProcess(vars,out,context);		
	}
	
	public int odb870(Throwable t,odb865 args,IServiceContext context){
		// Returns the fixed code 3 for every throwable, without looking at it or at the args.
		return 3;
	}
	
	
	public void odb873(odb865 args,IServiceContext context){
		Map vars= args.getVars();
		Writer out=null;
		if(args instanceof odb2418)
			out=((odb2418)args).getOut();
		doFinal(vars,out,context);		
	}	
    public void odb874(odb867 filters)
    {
        filters.addFilter(position,this);
    }
	/**
	 * remove this filter from the chain.
	 */
    public void odb877(odb867 filters)
    {
        filters.removeFilter(this);
    }
	
	
	protected boolean doBefore(Map vars,Writer out,IServiceContext context){
		// The default returns true; an override returning false changes what odb869 reports to its
		// caller.
		return true;
	}
	
	protected  void doProcess(Map vars,Writer out,IServiceContext context){}

	protected void doFinal(Map vars,Writer out,IServiceContext context){}
}
