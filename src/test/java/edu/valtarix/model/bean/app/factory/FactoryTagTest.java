package edu.valtarix.model.bean.app.factory;

import static org.junit.Assert.assertEquals;

import edu.valtarix.global.IFactory;
import edu.valtarix.service.SystemServiceContext;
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
}
