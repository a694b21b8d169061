/*
 * Maps a bean element to Sized and calls setSize from its size attribute, checking that the
 * declared int parameter picks that overload.
 */
package edu.valtarix.model.odb284;

import static org.junit.Assert.assertEquals;

import edu.valtarix.xml.odb277.Mapping;
import edu.valtarix.xml.odb277.MappingBuilder;

import org.junit.Test;

/**
 * The method call rule run through a mapping on XML text.
 */
public class MethodCallRuleTest {

	/**
	 * The two overloads store different values, so the field shows which ran: "text 5" for the
	 * String one, Integer 5 for the int one.
	 */
	public static class Sized {
		public Object size;

		public void setSize(String size) {
			this.size = "text " + size;
		}

		public void setSize(int size) {
			this.size = Integer.valueOf(size);
		}
	}

	@Test
	public void explicitTypesPickOverloadAndConvertText() {
		Mapping mapping = MappingBuilder.begin()
				.bindClass("/bean", Sized.class.getName())
				.method("/bean", "setSize", new Class[] { int.class })
				.attr("/bean", "size")
				.end();
		mapping.parse("<bean size='5'/>").action();
		assertEquals(Integer.valueOf(5), ((Sized) mapping.result().peek(0)).size);
	}
}
