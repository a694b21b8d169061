package edu.valtarix.service.event.spi;

import edu.valtarix.model.bean.IBeanBuilder;

/**
 * The listeners declared in a factory scope: event filters, listeners that run before an object's
 * own listener and listeners that run after it.
 */
public class odb6533 extends ListenerBuilder {

	/**
	 * Adds a filter builder for the events matching the pattern.
	 */
	public void odb6525(String event, IBeanBuilder filter) {
		addFilter(event, filter);
	}

	/**
	 * Adds a listener that runs after the object's own listener.
	 */
	public void odb6527(IBeanBuilder listener) {
		addOtherListener(listener);
	}

	/**
	 * Adds a listener that runs before the object's own listener.
	 */
	public void odb6528(IBeanBuilder listener) {
		addListener(listener);
	}

	/**
	 * A builder of the listeners collected so far.
	 */
	public IBeanBuilder odb6534() {
		return (IBeanBuilder) clone();
	}

	/**
	 * Wraps the builder of an object's listener with these listeners and filters; returns it as
	 * it is when there are none.
	 */
	public IBeanBuilder odb6534(IBeanBuilder listener) {
		if (!hasListener() && !hasFilter())
			return listener;
		ListenerBuilder builder = (ListenerBuilder) clone();
		builder.addListener(listener);
		return builder;
	}
}
