/*
 * Builds one listener builder out of a listener tag. process swaps in a new odb6533 collector as
 * the processor object, and each child tag leaves a builder as its result. odb8063 adds each
 * builder to the collector, and afterwards the collector's combined builder becomes the result.
 * The pre and post subclasses reuse this and then register the outcome on the current scope.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.model.bean.proc.odb8005;
import edu.valtarix.model.bean.proc.odb8044;
import edu.valtarix.model.bean.proc.spi.odb8016;
import edu.valtarix.model.bean.proc.spi.odb8022;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.event.spi.odb6533;

public class ListenerProcessor extends odb8044 implements FactoryTagNames {

	public ListenerProcessor() {
		addSubProcessor("apply", new odb8016());
		addSubProcessor("filter", new odb8022());
		// Nested "listener" tags go to a plain ListenerProcessor, each with its own collector, so a
		// pre- or post-listener does not also register them on the scope.
		addSubProcessor("listener", getClass() == ListenerProcessor.class ? this : new ListenerProcessor());
		addSubProcessor("url-listener", new UrlListenerProcessor());
		addSubProcessor("bean-listener", new odb8022());
	}

	/**
	 * Saves and restores the caller's object, so an enclosing TypeProcessor finds its FactoryType
	 * again after this tag.
	 */
	public void process(TreeNode info, odb8005 proc) {

		Object context = proc.getObject();
		odb6533 listeners = new odb6533();
		proc.setObject(listeners);

		super.process(info, proc);

		IBeanBuilder lis = listeners.odb6534();
		proc.setResult(lis);
		proc.setObject(context);
	}

	/**
	 * Dispatches on substrings of the child tag name, checking "filter" first. So
	 * "listener-filter" is keyed by its event attribute, while "url-listener", "bean-listener" and
	 * "listener" go through odb6528. A child whose name contains neither substring adds nothing,
	 * and a filter without an event throws, naming the tag.
	 */
	@Override
	protected void odb8063(TreeNode info, odb8005 proc) {
		String name = info.getName();
		odb6533 parent = (odb6533) proc.getObject();
		IBeanBuilder listener = (IBeanBuilder) proc.getResult();
		if (name.indexOf("filter") >= 0) {
			String event = info.attribute("event").stripedStringValue();
			if (event == null)
				throw Exceptions.code("tpl.CAN_err_filter_no_event_arg")
						.param(info);
			parent.odb6525(event, listener);
		} else if (name.indexOf("listener") >= 0) {
			parent.odb6528(listener);
		}
	}

}
