/*
 * Loads enum definitions through EnumLoader after setUp has registered ./temp/enum/ with
 * MetaEnumLoader. The cases then refer to their files by bare name. testLoad converts the loaded
 * enum into a tree and dumps it. testDbEnum does the same for a second file, then loads that file
 * again and traces the value of the item with key "2".
 */
package test.edu.thu.model.stg.ds;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.EnumLoader;
import edu.valtarix.model.stg.ds.IEnumInfo;
import edu.valtarix.model.stg.ds.spi.MetaEnumLoader;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;

import test.UnitTest;

public class TestEnum extends UnitTest {
    public TestEnum(String caseName) {
        super(caseName);
    }
    
    public TestEnum() {
    }
    
    @Override
    protected void setUp() {
        MetaEnumLoader.register("./temp/enum/");
    }
    
    public void testLoad(){
        TreeNode node = TreeNode.toNode(EnumLoader.loadEnum("test_enum.xml",null));
        Debug.check(node);
        node.dump();
    }
    
    public void testDbEnum(){
    	TreeNode node = TreeNode.toNode(EnumLoader.loadEnum("test_db_enum.xml",null));
        Debug.check(node);
        node.dump();
        // Loaded a second time so that items can be looked up through IEnumInfo instead of through
        // the tree view.
        IEnumInfo info = EnumLoader.loadEnum("test_db_enum.xml",null);
        Object o = info.getItemValue("2");
        Debug.trace(o);
        List values = null;
        Debug.trace(values);
    }

    public static void main(String[] args) {
        // Each exec call runs a single case, so the two calls run testLoad and then testDbEnum.
        UnitTest.exec(new TestEnum("testLoad"));
        UnitTest.exec(new TestEnum("testDbEnum"));
    }
}
