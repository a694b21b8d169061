/*
 * Collects listeners and filters into a root ListenerBuilder, while builder points at the level
 * being filled now. build hands out a clone of root, or null, or the given listener when root has
 * no main listeners.
 */
package edu.valtarix.service.event.spi;

import edu.valtarix.model.bean.IBeanBuilder;

/**
 * 听者链。支持filter之后又增加listener
 */
public class ListenerChain{
	ListenerBuilder root;
	ListenerBuilder builder;
	
	public ListenerChain(){
		root = new ListenerBuilder();
		builder = root;
	}
	public boolean isEmpty(){
		return root.isEmpty();
	}
	public IBeanBuilder build(){
		if(root.isEmpty())
			return null;
		return (ListenerBuilder)root.clone();
	}
	public IBeanBuilder build(IBeanBuilder listener){
		if(root.isEmpty())
			return listener;
		ListenerBuilder copy = (ListenerBuilder)root.clone();
		copy.addListener(listener);
		return copy;
	}
	
	public void addRootFilter(String event,IBeanBuilder filter){
		root.addFilter(event,filter);
	}
	public void addRootListener(IBeanBuilder listener){
		root.addListener(listener);
	}
	/**
	 * A filter added after listeners opens a nested level: addListener(L1), addFilter(p, F),
	 * addListener(L2) builds a group of L1 and a FilteredListener whose F wraps only L2.
	 */
	public void addFilter(String event,IBeanBuilder filter){
		if(builder.hasListener()){
			ListenerBuilder b = new ListenerBuilder();
			builder.addListener(b);
			builder = b;
		}
		builder.addFilter(event,filter);
	}
	public void addListener(IBeanBuilder listener){
		builder.addListener(listener);
	}
	
	public void addOtherListener(IBeanBuilder listener){
		builder.addOtherListener(listener);
	}

}
