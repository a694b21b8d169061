/*
 * Builds an EventHandler bean from three builder lists: filter entries, main listeners and other
 * listeners. buildListener returns the single main listener's bean as is when it is the only
 * builder; otherwise it builds a ListenerGroup holding the main listeners, then the others, in
 * order. buildBean wraps that result in a FilteredListener when filter entries exist. Builders can
 * nest, because ListenerChain adds a ListenerBuilder as a main listener of another.
 */
package edu.valtarix.service.event.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.ICloneable;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.event.EventFilter;
import edu.valtarix.service.event.EventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListenerBuilder implements IBeanBuilder{
	List filterBuilders;
	List listenerBuilders;
	List otherListenerBuilders;
	public ListenerBuilder(){
		filterBuilders = new ArrayList(1);
		listenerBuilders = new ArrayList(1);
		otherListenerBuilders = new ArrayList(1);
	}

	/**
	 * All three lists must be non-null; each is copied into a new ArrayList, with ICloneable
	 * elements replaced by clones, so a copy's lists are not changed by later add calls on the
	 * source.
	 */
	public ListenerBuilder(List filterBuilders,List listenerBuilders,List otherListenerBuilders){
		this.filterBuilders = copyList(filterBuilders);
		this.listenerBuilders = copyList(listenerBuilders);
		this.otherListenerBuilders = copyList(otherListenerBuilders);
	}
	
	public List copyList(List list){
		List copy = new ArrayList(list.size());
		for(int i=0, n=list.size();i<n;i++){
			Object o = list.get(i);
			if(o instanceof ICloneable)
				o = ((ICloneable)o).clone();
			copy.add(o);
		}
		return copy;
	}
	
	public Object clone(){
		return new ListenerBuilder(filterBuilders, listenerBuilders, otherListenerBuilders);
	}
	
	/**
	 * Checks only main listener builders, so a builder holding just other listeners or filters
	 * still counts as empty.
	 */
	public boolean isEmpty(){
		return listenerBuilders.isEmpty();
	}
	
	public void addFilter(String event,IBeanBuilder filter){
		// Entry is {event pattern, filter builder}; buildBean turns the pattern into text with
		// toString.
		Object[] item = new Object[]{event,filter};
		filterBuilders.add(item);
	}
	
	public void addOtherListener(IBeanBuilder listener){
		otherListenerBuilders.add(listener);
	}
	public void addListener(IBeanBuilder listener){
		Debug.check(listener);
		listenerBuilders.add(listener);
	}
	public void addListeners(List listeners){
		listenerBuilders.addAll(listeners);
	}
	
	public boolean hasFilter(){
		return !filterBuilders.isEmpty();
	}
	public boolean hasListener(){
		if(listenerBuilders.isEmpty() && otherListenerBuilders.isEmpty())
			return false;
		return true;
	}
	EventHandler buildListener(Map args,IServiceContext context) {
		if(listenerBuilders.isEmpty() && otherListenerBuilders.isEmpty())
			throw Exceptions.code("tpl.CAN_err_no_listener");
		
		int n = listenerBuilders.size();
		// Example: one main builder and no others returns its bean directly, with no null check;
		// two main builders give a ListenerGroup in which stopPropagation in the first skips the
		// second.
		if(n==1 && otherListenerBuilders.isEmpty()){
			return (EventHandler)((IBeanBuilder)listenerBuilders.get(0)).buildBean(args, context);
		}
		
		ListenerGroup group = new ListenerGroup();
		for(int i=0;i<n;i++){//LISTENER
			IBeanBuilder b = (IBeanBuilder)listenerBuilders.get(i);
			EventHandler l = (EventHandler)b.buildBean(args,context);
			if(l==null)
				throw Exceptions.code("tpl.CAN_err_build_null_listener").param(b);
			group.addEventListener(l);
		}
		int m = otherListenerBuilders.size();
		for(int i=0;i<m;i++){//OTHER LISTENERS
			IBeanBuilder b = (IBeanBuilder)otherListenerBuilders.get(i);
			EventHandler l = (EventHandler)b.buildBean(args,context);
			if(l==null)
				throw Exceptions.code("tpl.CAN_err_build_null_listener").param(b);
			group.addEventListener(l);
		}
		
		return group;
	}

	/* (non-Javadoc)
	 * @see edu.valtarix.model.bean.IBeanBuilder#buildBean(java.util.Map, edu.valtarix.service.IServiceContext)
	 */
	public Object buildBean(Map args, IServiceContext context) {
		if(filterBuilders.isEmpty())
			return buildListener(args, context);
		
		EventHandler listener = buildListener(args, context);
		FilteredListener filtered = new FilteredListener(listener);
		int n = filterBuilders.size();
		for(int i=0;i<n;i++){
			Object[] item = (Object[])filterBuilders.get(i);
			IBeanBuilder b = (IBeanBuilder)item[1];
			String pattern = item[0].toString();
			EventFilter filter = (EventFilter)b.buildBean(args,context);
			filtered.addFilter(pattern, filter);
		}
		return filtered;
	}
	
}
