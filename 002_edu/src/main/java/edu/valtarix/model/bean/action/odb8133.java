package edu.valtarix.model.bean.action;

import edu.valtarix.service.IServiceContext;

import java.util.Iterator;

/**
 * Runs odb880 actions one after the other.
 */
public class odb8133 {
	/**
	 * Each element must be an odb880; the run ends right after an action starts a break.
	 */
	public static void execute(Iterator actions, odb865 args, IServiceContext context) {
		while(actions.hasNext()) {
			odb880 action=(odb880) actions.next();
			action.beanAction(args, context);
			if( args.odb8135() ) return;
		}
	}
}
