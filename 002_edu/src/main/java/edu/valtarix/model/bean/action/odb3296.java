package edu.valtarix.model.bean.action;

import edu.valtarix.model.bean.action.spi.odb3310;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of odb880 actions that runs its members in order; it is itself an action. It is an Action
 * as well: run with ActionArgs, the args must be odb865 too, as the AbstractActionArgs are.
 */
public class odb3296 implements odb880, Action {
	private static final long serialVersionUID = -3081757417209846032L;

	List actions;

	public odb3296() { actions=new ArrayList(); }

	/**
	 * Uses the given list itself.
	 */
	odb3296(List actions) { this.actions=actions; }

	public boolean isThreadSafe() { return true; }

	public Object clone() {
		return new odb3296(odb3310.odb8139(actions));
	}

	public List getActions() { return actions; }

	/**
	 * Null actions are ignored.
	 */
	public void odb3307(odb880 action) { if(action!=null) actions.add(action); }

	/** The first member, null when the group is empty. */
	public odb880 odb8141() { return (actions.size()<=0) ? null : (odb880) actions.get(0); }

	/** True when the group holds exactly one action. */
	public boolean odb8142() { return actions.size()==1; }

	public boolean isEmpty() { return actions.size()<=0; }

	public void beanAction(odb865 args, IServiceContext context) {
		// Members run in order, and the run ends early once a break starts.
		odb8133.execute(actions.iterator(), args, context);
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		beanAction((odb865) args, context);
	}
}
