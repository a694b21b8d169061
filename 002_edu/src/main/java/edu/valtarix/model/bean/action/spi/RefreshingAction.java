/*
 * Keeps a BeanAction built by an ActionProvider and rebuilds it when it goes stale. While the
 * cached action is fresh, enter runs it and returns false. Otherwise enter clears it, creates a
 * provider from providerType, stores the provider as an attribute keyed by this instance, calls
 * init and returns true. exit takes the provider back, records the time, creates the new action
 * and runs it. release removes the attribute, which must happen before the next enter on the same
 * args.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.model.bean.action.AbstractPositionedAction;
import edu.valtarix.model.bean.action.ActionProvider;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.service.IServiceContext;

public class RefreshingAction extends AbstractPositionedAction {
	private static final long serialVersionUID = -2387802698846655317L;

	long timeout;

	long refreshedAt;

	IType providerType;

	volatile BeanAction action;

	public RefreshingAction(String position, IType providerType) {
		super(position);
		Debug.check(providerType);
		this.providerType = providerType;
		// Long.MAX_VALUE keeps refreshedAt <= now false until exit records a real time.
		this.refreshedAt = 9223372036854775807L;
	}

	public boolean isThreadSafe() {
		return true;
	}

	public Object clone() {
		RefreshingAction copy = new RefreshingAction(this.position,
				this.providerType);
		copy.setTimeout(this.timeout);
		copy.refreshedAt = this.refreshedAt;
		return copy;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public boolean enter(ActionArgs args, IServiceContext context) {
		BeanAction current = this.action;
		if (current != null) {
			// a negative timeout keeps the current action for good
			if (this.timeout < 0L) {
				current.beanAction(args, context);
				return false;
			}
			long now = System.currentTimeMillis();
			// The action is fresh when it was refreshed no later than now and at most timeout ms
			// ago. With refreshedAt 1000 and timeout 500, a call at 1400 reuses it and a call at
			// 1600 rebuilds it.
			if (this.refreshedAt <= now
					&& now - this.refreshedAt <= this.timeout) {
				current.beanAction(args, context);
				return false;
			}
		}
		Debug.trace("refresh odb901 action");
		this.action = null;
		ActionProvider provider = (ActionProvider) this.providerType
				.getInstance(null);
		// A provider from an earlier call on the same args must already have been removed by
		// release.
		Debug.check(args.getAttribute(this) == null);
		args.setAttribute(this, provider);
		provider.init(args, context);
		return true;
	}

	public void exit(ActionArgs args, IServiceContext context) {
		ActionProvider provider = (ActionProvider) args.getAttribute(this);
		this.refreshedAt = System.currentTimeMillis();
		BeanAction created = provider.create(args, context);
		this.action = created;
		created.beanAction(args, context);
	}

	public void release(ActionArgs args, IServiceContext context) {
		args.removeAttribute(this);
	}
}
