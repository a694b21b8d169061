/*
 * Loads a nested entry tree as the default site map and checks, id by id, whether getEnabledEntry
 * returns an entry. The XML goes through DomToTree and SiteMap.setSiteMap and is read back through
 * SiteMap.getDefaultSiteMap. getEntry must first find id 1; if it does not, the whole entry map is
 * printed.
 */
package test.edu.thu.web.site;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.web.site.ISiteMap;
import edu.valtarix.web.site.SiteMap;
import edu.valtarix.xml.dom.DomToTree;

import test.UnitTest;
import test.edu.thu.user.DummyUserContext;

public class SiteMapTest extends UnitTest {
    public SiteMapTest() {
    }

    public SiteMapTest(String methodName) {
        super(methodName);
    }

    public void testEnabledEntries() {
        String text = "<entry id='1'><entry id='11' enabled='true'>"
                + "  <entry id='111' enabled='false'>"
                + " <entry id='1111' enabled='true'/>"
                + "      <entry id='1112'/>"
                + "  </entry>"
                + "  <entry id='112' />"
                + "</entry>"
                + "<entry id='12'>"
                + "  <entry id='121'>"
                + "<entry id='1211'/>"
                + "</entry>"
                + "  <entry id='122' enabled='true' />"
                + "</entry>"
                + "<entry id='13' visible='false'>"
                + "  <entry id='131'/>"
                + "  <entry id='132'/>"
                + "</entry>"
                // cascade
                + "<entry id='14' enabled='true' cascade='false'>"
                + "  <entry id='141'>"
                + "     <entry id='1411' special='true' /> "
                + "</entry>"
                + "</entry>"
                + "<entry id='15' >"
                + "  <entry id='151' enabled='false'/>"
                + "</entry>"
                // cascade with children enabled
                + "<entry id='16' enabled='true'>"
                + "  <entry id='161'>"
                + "     <entry id='1611' special='true' /> "
                + "</entry>"
                + "</entry></entry>";

        TreeNode node = DomToTree.getInstance().transform(text);
        node.dump();
        // A DummyUserContext with "0" is built before the site map is set; the instance itself is
        // not kept.
        new DummyUserContext("0");
        SiteMap.setSiteMap(node);
        ISiteMap siteMap = SiteMap.getDefaultSiteMap();
        node.dump();

        Debug.check(siteMap.getEntry("1") != null, siteMap.getEntryMap()
                .toString());

        // Under 11 (enabled), 111 with enabled='false' is expected off, and so is its child 1111
        // despite enabled='true'; 112, with no attribute, is expected on.
        Debug.check(siteMap.getEnabledEntry("11") != null);
        Debug.check(siteMap.getEnabledEntry("111") == null);
        Debug.check(siteMap.getEnabledEntry("1111") == null);
        Debug.check(siteMap.getEnabledEntry("1112") == null);
        Debug.check(siteMap.getEnabledEntry("112") != null);

        // 12 has no enabled attribute but is expected on, next to its enabled child 122; 121 and
        // 1211, with nothing enabled, are expected off.
        Debug.check(siteMap.getEnabledEntry("12") != null);
        Debug.check(siteMap.getEnabledEntry("121") == null);
        Debug.check(siteMap.getEnabledEntry("1211") == null);
        Debug.check(siteMap.getEnabledEntry("122") != null);

        // visible='false' on 13 is expected to hide 13 and both of its children.
        Debug.check(siteMap.getEnabledEntry("13") == null);
        Debug.check(siteMap.getEnabledEntry("131") == null);
        Debug.check(siteMap.getEnabledEntry("132") == null);

        // cascade='false' keeps 14 on but leaves 141 and 1411 off.
        Debug.check(siteMap.getEnabledEntry("141") == null);
        Debug.check(siteMap.getEnabledEntry("1411") == null);
        Debug.check(siteMap.getEnabledEntry("14") != null);

        // 15 has no attribute and only a disabled child, and is expected off.
        Debug.check(siteMap.getEnabledEntry("151") == null);
        Debug.check(siteMap.getEnabledEntry("15") == null);
        // With cascade unset, enabled='true' on 16 is expected to reach 161 but not 1611, which
        // carries special='true'.
        Debug.check(siteMap.getEnabledEntry("16") != null);
        Debug.check(siteMap.getEnabledEntry("161") != null);
        Debug.check(siteMap.getEnabledEntry("1611") == null);
    }

    /**
     * Prints the tree that SiteMap.use returns for a DummyUserContext built with "96"; main does
     * not call it.
     */
    public static void dumpSiteMap() {
        DummyUserContext userContext = new DummyUserContext("96");
        TreeNode siteMapNode = SiteMap.use(userContext).toNode();
        siteMapNode.dump();
    }

    public static void main(String[] args) {
        UnitTest.exec(new SiteMapTest("testEnabledEntries"));
    }
}
