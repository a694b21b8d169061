package edu.valtarix.java.aop.spi;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb880;

import java.util.List;

/**
 * 把一个方法名模式绑定到一个动作上的方法通知，即ActionMethodAdvice
 */
public class MethodBinding extends ActionMethodAdvice {
	public MethodBinding(String pattern, Action action) {
		super(pattern, (odb880) action);
	}

	/**
	 * The arguments that the class definition lists for the method: the call arguments reach the
	 * action under these names, in order.
	 */
	public void setArgTypes(List argTypes) {
		setArgNames(argTypes);
	}
}
