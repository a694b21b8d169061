package edu.valtarix.model.bean.app.factory;

import static org.junit.Assert.assertEquals;

import edu.valtarix.global.IFactory;
import edu.valtarix.model.bean.proc.odb8030;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.service.event.BaseEvent;
import edu.valtarix.service.event.EventHandler;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;
import edu.valtarix.xml.dom.DomToTree;

import java.util.HashMap;

import org.junit.Test;

/**
 * FactoryTag reads a factory declaration with the processors that its configuration odb8102.xml
 * wires: each type gives instances from its object, inside a package too.
 */
public class FactoryTagTest {

	@Test
	public void parseGivesAFactoryOfTheDeclaredTypes() {
		IFactory factory = FactoryTag.parse(DomToTree.getInstance().allowText(true).transform(
				"<factory><type name='A'><object src='java.util.HashMap'/></type>"
				+ "<package name='p'><type name='B'><object src='java.util.ArrayList'/></type></package></factory>"),
				SystemServiceContext.getInstance());
		assertEquals(HashMap.class, factory.getInstance("A", new HashMap()).getClass());
		assertEquals("[]", factory.getInstance("B", new HashMap()).toString());
	}

	static int calls;

	public static class CountingListener implements odb626 {
		public void onEvent(odb625 event) {
			calls++;
		}
	}

	@Test
	public void aListenerNestedInAPreListenerActsOncePerEvent() {
		odb8030 proc = new odb8030();
		proc.setServiceContext(SystemServiceContext.getInstance());
		FactoryTag.getParser().process(DomToTree.getInstance().allowText(true).transform(
				"<factory><pre-listener><listener><bean-listener"
				+ " src='edu.valtarix.model.bean.app.factory.FactoryTagTest$CountingListener'/>"
				+ "</listener></pre-listener></factory>"), proc);
		// The scope's listeners are built directly: through getInstance they come as a ListenerGroup,
		// which FactoryType cannot cast to odb626.
		FactoryInfo info = (FactoryInfo) proc.odb5630().get(FactoryTagNames.FACTORY_INFO);
		calls = 0;
		((EventHandler) info.getCurrentScope().getListeners().buildBean(new HashMap(),
				SystemServiceContext.getInstance())).onEvent(new BaseEvent(this, "e"));
		assertEquals(1, calls);
	}
}
