package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.ActionChain;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb867;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * An odb880 action run through a chain of odb866 filters: each filter wraps the rest of the
 * chain, the first one outermost, and the action runs innermost.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class WrappedAction implements odb880, odb867 {
	private static final long serialVersionUID = 1L;

	odb880 action;

	List filters;

	public WrappedAction(odb880 action) {
		this(new ArrayList(0), action);
	}

	WrappedAction(List filters, odb880 action) {
		Debug.check(action);
		this.filters = filters;
		this.action = action;
	}

	public odb880 getAction() {
		return action;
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
		WrappedAction wrapped = (WrappedAction) cloneShell();
		wrapped.filters = copy;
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
		if (ActionChain.FIRST.equals(position)) {
			filters.add(0, filter);
		} else if (ActionChain.LAST.equals(position)) {
			filters.add(filter);
		} else {
			throw Exceptions.code("odb905.CAN_err_unknown_filter_position").param(position);
		}
	}

	public void removeFilter(odb866 filter) {
		filters.remove(filter);
	}

	public void beanAction(odb865 args, IServiceContext context) {
		execute(0, args, context);
	}

	void execute(int index, odb865 args, IServiceContext context) {
		if (index >= filters.size()) {
			action.beanAction(args, context);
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
