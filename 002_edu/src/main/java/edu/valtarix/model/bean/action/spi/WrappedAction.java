package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.ActionChain;
import edu.valtarix.model.bean.action.ActionExecutor;
import edu.valtarix.model.bean.action.ActionFilter;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb867;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An action run through a chain of filters: each filter wraps the rest of the chain, the first
 * one outermost, and the action runs innermost. Run with odb865 args, the odb866 filters wrap the
 * odb880 action; run with ActionArgs, the ActionFilters wrap it as a BeanAction.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class WrappedAction implements odb880, odb867, Action, ActionChain {
	private static final long serialVersionUID = 1L;

	odb880 action;

	List filters;

	List chainFilters;

	public WrappedAction(odb880 action) {
		Debug.check(action);
		this.filters = new ArrayList(0);
		this.chainFilters = new ArrayList(0);
		this.action = action;
	}

	public boolean isThreadSafe() {
		return true;
	}

	/**
	 * The copy holds clones of the filters and of the action.
	 */
	public Object clone() {
		List copy = new ArrayList(filters.size());
		for (int i = 0, n = filters.size(); i < n; i++)
			copy.add(((odb866) filters.get(i)).clone());
		List chainCopy = new ArrayList(chainFilters.size());
		for (int i = 0, n = chainFilters.size(); i < n; i++)
			chainCopy.add(((ActionFilter) chainFilters.get(i)).clone());
		WrappedAction wrapped = (WrappedAction) cloneShell();
		wrapped.filters = copy;
		wrapped.chainFilters = chainCopy;
		wrapped.action = (odb880) action.clone();
		return wrapped;
	}

	Object cloneShell() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Only ActionChain.FIRST and ActionChain.LAST are accepted; two filters added first end up in
	 * reverse order of adding.
	 */
	public void addFilter(String position, odb866 filter) {
		Debug.check(filter);
		add(filters, position, filter);
	}

	public void removeFilter(odb866 filter) {
		filters.remove(filter);
	}

	public void addFilter(String position, ActionFilter filter) {
		Debug.check(filter);
		add(chainFilters, position, filter);
	}

	public void removeFilter(ActionFilter filter) {
		chainFilters.remove(filter);
	}

	/**
	 * The ActionFilters, in the order they run.
	 */
	public Iterator iterator() {
		return chainFilters.iterator();
	}

	static void add(List list, String position, Object filter) {
		if (ActionChain.FIRST.equals(position)) {
			list.add(0, filter);
		} else if (ActionChain.LAST.equals(position)) {
			list.add(filter);
		} else {
			throw Exceptions.code("odb905.CAN_err_unknown_filter_position").param(position);
		}
	}

	/**
	 * Run with ActionArgs, the action must also be a BeanAction. When there are odb866 filters,
	 * they wrap the ActionFilters, and the args must be odb865 as well.
	 */
	public void beanAction(ActionArgs args, IServiceContext context) {
		if (!filters.isEmpty()) {
			execute(0, (odb865) args, context);
			return;
		}
		ActionExecutor.execute(this, (BeanAction) action, args, context);
	}

	public void beanAction(odb865 args, IServiceContext context) {
		execute(0, args, context);
	}

	void execute(int index, odb865 args, IServiceContext context) {
		if (index >= filters.size()) {
			if (chainFilters.isEmpty() || !(args instanceof ActionArgs))
				action.beanAction(args, context);
			else
				ActionExecutor.execute(this, (BeanAction) action, (ActionArgs) args, context);
			return;
		}
		odb866 filter = (odb866) filters.get(index);
		// RETRY runs the rest of the chain again, HANDLED swallows the error, any other code
		// rethrows it; odb873 runs once per attempt.
		while (true) {
			try {
				if (!filter.odb869(args, context))
					return;
				execute(index + 1, args, context);
				filter.odb868(args, context);
				return;
			} catch (Throwable t) {
				switch (filter.odb870(t, args, context)) {
				case odb866.RETRY:
					continue;
				case odb866.HANDLED:
					return;
				default:
					throw Exceptions.source(t);
				}
			} finally {
				filter.odb873(args, context);
			}
		}
	}

	public String toString() {
		return "WrappedAction[" + action + "]";
	}
}
