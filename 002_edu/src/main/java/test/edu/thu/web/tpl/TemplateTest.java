/*
 * Writes a script file and a template file to paths taken from the context's getRealPath, renders
 * fragments x and y of the template into a DummyWebContext, then parses the output back into a
 * tree and dumps it. Both files must be saved before render is called, because the template is
 * named by file name and refers to test.js.
 */
package test.edu.thu.web.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.FileUtils;
import edu.valtarix.web.tpl.WebTemplateManager;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.io.Writer;

import test.UnitTest;
import test.edu.thu.web.util.DummyWebContext;

public class TemplateTest extends UnitTest {
    public TemplateTest() {
    }

    public TemplateTest(String methodName) {
        super(methodName);
    }

    public void testRender() {
        DummyWebContext context = new DummyWebContext();
        context.setAttribute("@currentPath", "/odb472");
        
        String jsFilename = context.getRealPath("test.js");
        String value = "odb475('x');";
        FileUtils.save(new File(jsFilename), value, false);
        
        String filename = context.getRealPath("test.tpl");
        // The inline script mixes plain text with a c:out whose CDATA holds a literal '<', and the
        // two tpl:define blocks supply the ids x and y.
        String text = "<c:div><script src='test.js'/>" +
                "<script>odb475('x');<c:out><![CDATA[var b = 3<4;]]></c:out></script>" +
                "<tpl:define id='x'>odb477</tpl:define>" +
                "<tpl:define id='y'>odb478</tpl:define></c:div>";
        FileUtils.save(new File(filename), text, false);
        
        Writer writer = context.getOut();
        // "test.tpl:x,y" names the template file and, after the colon, the comma-separated define
        // ids to render.
        WebTemplateManager.getInstance().render("test.tpl:x,y", null, null, context, false);
        
        TreeNode node = DomToTree.getInstance().transform(writer.toString());
        node.dump();
        
        Debug.trace(writer); 
    }
    
    public static void main(String[] args) {
        exec(new TemplateTest("testRender"));
    }
}
