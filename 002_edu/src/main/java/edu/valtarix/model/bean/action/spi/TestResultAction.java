/*
 * Runs a boolean test on the call's variables and sets the outcome as the result of args. When a
 * name is given, it also stores the outcome under that name.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb6721.odb6131;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class TestResultAction extends odb3289 implements
		odb8484 {
	private static final long serialVersionUID = 8051862284856674672L;
	String name;
	odb6131 test;

	public TestResultAction(String name, odb6131 test) {
		Debug.check(test);
		this.name = name;
		this.test = test;
	}

	public String getName() {
		return name;
	}

	public odb6131 getTest() {
		return test;
	}

	/**
	 * The copy shares the same test instance.
	 */
	public Object clone() {
		return new TestResultAction(name, test);
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		Map vars = args.getVars();
		// Boxed into the Boolean constants, so equal outcomes share one object.
		Boolean b = test.test(vars) ? Boolean.TRUE
				: Boolean.FALSE;
		args.setResult(b);
		if (name != null)
			vars.put(name, b);
	}
}
