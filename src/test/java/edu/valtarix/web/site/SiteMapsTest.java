/*
 * Builds a base site map from a parsed XML tree and sets its entry controller, then derives one
 * map per user from that base and checks each entry's enabled flag. The controller returns the ids
 * enabled for a user id, and the derived map marks every other entry disabled.
 */
package edu.valtarix.web.site;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.valtarix.user.spi.UserId;
import edu.valtarix.xml.dom.DomToTree;

import java.util.Arrays;

import org.junit.Test;

/**
 * The site map of each user, derived from the base site map through its entry controller.
 */
public class SiteMapsTest {

	@Test
	public void eachUserSeesOnlyTheEntriesEnabledForHim() {
		odb3607 base = SiteMaps.buildSiteMap(DomToTree.getInstance().transform(
				"<site id='root'><entry id='a'/><entry id='b'/></site>"));
		base.setEntryController(new ISiteEntryController() {
			public java.util.List getEnabledEntriesOfUser(String userId) {
				// ann gets only a and every other user gets only b, so the two derived maps carry
				// opposite flags.
				return Arrays.asList(new String[] { "ann".equals(userId) ? "a" : "b" });
			}
		});
		odb3607 ann = SiteMaps.buildSiteMap(UserId.valueOf("ann"), base);
		odb3607 ben = SiteMaps.buildSiteMap(UserId.valueOf("ben"), base);
		assertTrue(ann.getEntry("a").isEnabled());
		assertFalse(ann.getEntry("b").isEnabled());
		assertFalse(ben.getEntry("a").isEnabled());
		assertTrue(ben.getEntry("b").isEnabled());
	}
}
