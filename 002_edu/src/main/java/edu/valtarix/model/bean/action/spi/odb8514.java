package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.model.bean.action.odb8087;
import edu.valtarix.model.bean.action.odb8161;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

/**
 * Filter that replaces the filtered action by one an odb8161 provider builds from its run, the
 * odb880 form of RefreshingAction: while no action is built, odb869 starts the provider and the
 * filtered action runs; after it, odb868 builds the action from the provider and runs it. Once
 * built, the action runs in place of the filtered one, by the same timing rules as
 * RefreshingAction.
 */
public class odb8514 extends odb8087 {
	private static final long serialVersionUID = 1L;

	long timeout;

	long refreshedAt;

	IType providerType;

	odb880 action;

	public odb8514(String position, IType providerType) {
		super(position);
		Debug.check(providerType);
		this.providerType = providerType;
		// Long.MAX_VALUE until the first build, so refreshedAt <= now is false before it.
		this.refreshedAt = Long.MAX_VALUE;
	}

	/**
	 * The copy takes provider type, timeout and refresh time but not the built action, so its
	 * first run always builds.
	 */
	public Object clone() {
		odb8514 copy = new odb8514(position, providerType);
		copy.timeout = timeout;
		copy.refreshedAt = refreshedAt;
		return copy;
	}

	public boolean odb869(odb865 args, IServiceContext context) {
		if (action != null) {
			// a negative timeout keeps the built action for good
			if (timeout < 0L) {
				action.beanAction(args, context);
				return false;
			}
			long now = System.currentTimeMillis();
			if (refreshedAt <= now && now - refreshedAt <= timeout) {
				action.beanAction(args, context);
				return false;
			}
		}
		action = null;
		odb8161 provider = (odb8161) providerType.getInstance(null);
		// One pending provider per args and filter; a second start before the end trips this.
		Debug.check(args.getAttribute(this) == null);
		args.odb8152(this, provider);
		provider.odb8162(args, context);
		return true;
	}

	public void odb868(odb865 args, IServiceContext context) {
		odb8161 provider = (odb8161) args.getAttribute(this);
		// Stamped before the build, so build time counts toward the timeout.
		refreshedAt = System.currentTimeMillis();
		action = provider.odb8163(args, context);
		action.beanAction(args, context);
	}

	/**
	 * Forgets the provider stored by odb869, so the next run on the same args passes its check.
	 */
	public void odb873(odb865 args, IServiceContext context) {
		args.odb8152(this, null);
	}
}
