/*
 * Sends an Item holding a name and a list of tags through XmlSerializer and back, once with an
 * alias and once without, and compares by the equals defined here.
 */
package edu.valtarix.tools.odb4704;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * XmlSerializer writes an object as xml and reads it back, for classes outside the JDK too.
 */
public class XmlSerializerTest {

	public static class Item {
		String name;
		List tags = new ArrayList();

		/**
		 * Compares name and tags, so a restored copy with the same values counts as equal to the
		 * original.
		 */
		public boolean equals(Object o) {
			return o instanceof Item && name.equals(((Item) o).name) && tags.equals(((Item) o).tags);
		}

		public int hashCode() {
			return name.hashCode();
		}
	}

	@Test
	public void roundTripGivesAnEqualObject() {
		Item item = new Item();
		item.name = "a";
		item.tags.add("t");
		// Registers item as the element name for Item on this serializer.
		XmlSerializer serializer = XmlSerializer.getInstance().alias("item", Item.class);
		String xml = serializer.toXml(item);
		assertEquals(item, serializer.fromXml(xml));
		// Without the alias, the round trip must also give an equal object.
		assertEquals(item, XmlSerializer.getInstance().fromXml(XmlSerializer.getInstance().toXml(item)));
	}
}
