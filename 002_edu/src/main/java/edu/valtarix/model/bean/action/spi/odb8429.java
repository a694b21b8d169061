package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.data.util.odb2523;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb153.DelegatingIterator;
import edu.valtarix.set.odb153.odb6173;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base of the loops over the items of an expression: the items value gives an iterator, and the
 * subclass hands the items to the child actions. The item, the loop state and the iterator may be
 * stored in variables, and a break aimed at the loop's label ends it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class odb8429 extends odb3289 {
	private static final long serialVersionUID = 1L;

	/** Expression giving the items. */
	protected odb841 odb8430;

	/** Child actions, in the order they were added. */
	protected List odb4005 = new ArrayList();

	/** Variable that receives the current item; null keeps it out of the variables. */
	protected String odb529;

	protected String varStatusName;

	protected String iteratorName;

	protected String label;

	public odb8429(odb841 itemsExpr) {
		Debug.check(itemsExpr);
		this.odb8430 = itemsExpr;
	}

	public void odb8078(String varName) {
		this.odb529 = varName;
	}

	public void odb8436(String varStatusName) {
		this.varStatusName = varStatusName;
	}

	public void odb8437(String iteratorName) {
		this.iteratorName = iteratorName;
	}

	public void odb8438(String label) {
		this.label = label;
	}

	/**
	 * A null child is rejected when added, not while iterating.
	 */
	public void odb3307(odb880 action) {
		if (action == null)
			throw Exceptions.code("odb905.CAN_err_null_action_in_iteration");
		odb4005.add(action);
	}

	/**
	 * Copies the names, the label and clones of the child actions into the copy, which already
	 * holds the items expression.
	 */
	protected void odb8434(odb8429 copy) {
		copy.odb529 = odb529;
		copy.varStatusName = varStatusName;
		copy.iteratorName = iteratorName;
		copy.label = label;
		copy.odb4005 = odb3310.odb8139(odb4005);
	}

	/**
	 * A null items value, or one that gives no iterator, runs no child.
	 */
	public void beanAction(odb865 args, IServiceContext context) {
		Map vars = args.getVars();
		Iterator iterator = odb2523.odb6139(odb8430.evaluate(vars), null, null);
		if (iterator == null)
			return;
		if (varStatusName != null) {
			final odb6173 state = new odb6173();
			vars.put(varStatusName, state);
			iterator = new DelegatingIterator(iterator) {
				public Object next() {
					Object item = super.next();
					state.moveNext();
					state.setCurrent(item);
					return item;
				}
			};
		}
		// Stored before iterating so the children can read it; it is left in the variables.
		if (iteratorName != null)
			vars.put(iteratorName, iterator);
		odb8441(iterator, vars, args, context);
	}

	/**
	 * True when a break is pending, which ends this loop. It consumes a break that targets this
	 * loop: an unlabelled one, or one with this loop's label. A break with another label stays
	 * pending for an enclosing loop.
	 */
	protected boolean odb8444(odb865 args) {
		if (!args.odb8135())
			return false;
		if (args.odb8156() != null && !args.odb8156().equals(label))
			return true;
		args.odb8158();
		return true;
	}

	protected abstract void odb8441(Iterator items, Map vars, odb865 args,
			IServiceContext context);
}
