/*
 * Builds a loop action from the node: the items expression goes to newLoopAction, the var,
 * varStatus, iterator and label attributes are set on the loop, and then each child is compiled
 * and added to the loop body in document order. A missing name attribute is passed on as whatever
 * odb883.odb8681 returns. Any child that yields no action stops compilation with an error naming
 * that child.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8429;
import edu.valtarix.model.bean.action.spi.odb8592;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class ForEachTag implements odb3273, odb3364 {
	public static final ForEachTag INSTANCE = new ForEachTag();
	
	public static final String[] ATTRIBUTE_NAMES = 
				new String[] { "items","begin","end","step","var","varStatus","iterator","label" };

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		odb841 items = 
					odb883.odb8822(info);
		
		String varName = 
				odb883.odb8681(info, "var");
		String varStatusName = 
				odb883.odb8681(info, "varStatus");
		String iteratorName = 
				odb883.odb8681(info, "iterator");
		String label = 
				odb883.odb8681(info, "label");
		
		// Going through newLoopAction lets a subclass supply another odb8429 while keeping the
		// attribute and child handling here.
		odb8429 action = 
					newLoopAction(items);
		
		action.odb8078(varName);
		action.odb8436(varStatusName);
		action.odb8437(iteratorName);
		action.odb8438(label);
		
		int childCount = info.getChildCount();
		// A body of text only is the node's value, compiled as one action.
		if(childCount == 0){
			odb880 bodyAction = 
					odb883.odb3304(info, context, compiler);
			if(bodyAction != null)
				action.odb3307(bodyAction);
		}
		// With no children this loop runs zero times, so the text branch above and this loop never
		// both add a body.
		for(int i=0;i<childCount;i++){
			TreeNode childInfo =
					info.child(i);
			
			odb880 childAction = 
					compiler.odb906(childInfo, context);
			childAction = 
					odb883.getAction(childAction);
			
			// Every child must produce an action once odb883.getAction has been applied; a null
			// aborts the whole tag rather than leaving a gap in the loop.
			if(childAction == null){
				throw Exceptions.code("odb881.CAN_err_tile_action_not_allow_null_child_action")
						.param(childInfo);
			}
			
			action.odb3307(childAction);
		}
		return action;
	}

	/**
	 * The loop of the "c:tile" tag: the items are handed to the children in turn.
	 */
	protected odb8429 newLoopAction(odb841 items) {
		// The items expression is passed unevaluated, so it is read when the loop runs, not when
		// the tag is compiled.
		return new odb8592(items);
	}
}
