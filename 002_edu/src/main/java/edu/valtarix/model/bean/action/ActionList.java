/*
 * Holds an ordered list of actions and is itself an action. Running it executes each action in
 * turn through ActionExecutor and stops once the arguments report that they are stopped. A clone
 * copies the list through odb3310 and keeps the tag.
 */
package edu.valtarix.model.bean.action;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.spi.odb3310;
import edu.valtarix.service.IServiceContext;

import java.util.List;
import java.util.Vector;

/** 动作的list，本身也是一个动作。
 */
public class ActionList implements Action {
	private static final long serialVersionUID = 1234030447105112197L;

	String tag;
	
	List actions;
	
	public ActionList() { actions=new Vector(); }
	public ActionList(List actions) { Debug.check(actions); this.actions=actions; }
	
	public boolean isThreadSafe() { return true; }
	public Object clone() { 
		List copiedActions=odb3310.odb8139(actions);
		ActionList copy=new ActionList(copiedActions);
		copy.setTag(getTag());
		return copy;
	}

	public String getTag() { return tag; }
	public void setTag(String tag) { this.tag=tag; }
	
	public List getActions() { return actions; }
	/**
	 * Null actions are dropped here, but a list passed to the constructor is kept as given.
	 */
	public void add(BeanAction action) { if(action!=null) actions.add(action); }
	public BeanAction first() { return (actions.size()<=0) ? null : (BeanAction) actions.get(0);}
	public void addAction(Action action) { add(action); }
	public Action getSingle() { return (Action) first(); }

	public void beanAction(ActionArgs args, IServiceContext context) {
		ActionExecutor.execute(actions.iterator(), args, context);
	}
	
	public boolean isEmpty() { return (actions.size()<=0) ? true : false; }
	public boolean isSingle() { return (actions.size()==1) ? true : false; }
	/** 无动作返回null，当动作唯一时返回该动作本身，其他返回this．*/
	public BeanAction simplify() { 
		// For example, an empty list gives null, [a] gives a, and [a, b] gives this list.
		if(isEmpty()) return null;
		else if(isSingle()) return first();
		else return this;
	}
	/**
	 * The cast throws when a single remaining element is a BeanAction but not an Action.
	 */
	public Action unwrap() { return (Action) simplify(); }
	public Action toAction() { return (Action) simplify(); }
}
