/*
 * A positional step whose odb869 evaluates the test expression against the call's variables and
 * returns its boolean coercion, with false as the default argument; odb868 does nothing.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.odb8087;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import lombok.SneakyThrows;

import java.util.Map;

public class TestPositionAction extends odb8087 {
	private static final long serialVersionUID = 1133228311892672706L;
	odb841 test;

	public TestPositionAction(String position, odb841 test) {
		super(position);
		Debug.check(test);
		this.test = test;
	}

	@SneakyThrows
	public Object clone() {
		// Keeps the inherited position and clones the test, with SneakyThrows passing through any
		// checked exception from clone.
		return new TestPositionAction(position, (odb841) test
				.clone());
	}

	public boolean odb869(odb865 args,
			IServiceContext context) {
		Map vars = args.getVars();
		Debug.check(vars);
		Object o = test.evaluate(vars);
		return Coercions.toBoolean(o, false);
	}

	public void odb868(odb865 args,
			IServiceContext context) {
		return;
	}

}
