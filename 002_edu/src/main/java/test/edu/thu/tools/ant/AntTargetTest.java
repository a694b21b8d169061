/*
 * Runs odb636 on inline build XML without any checks. odb637 loads a project and executes targets
 * by name and then as a mixed list; odb647 fills an empty Target from a fragment through odb648
 * before executing it.
 */
package test.edu.thu.tools.ant;

import edu.valtarix.tools.ant.odb635;
import edu.valtarix.tools.ant.odb636;

import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.Target;

import test.UnitTest;

public class AntTargetTest extends UnitTest implements odb635 {

  public AntTargetTest() {
  }

  public AntTargetTest(String name) {
    super(name);
  }

  public void odb637() {
    // By the depends attributes, x needs y and y needs k, while z is named by neither run below.
    String s =
        "<project default='main'>" +
        "<target name='x' depends='y'><odb638 message='in x'/></target>" +
        "<target name='y' depends='k'><odb638 message='in y'/></target>" +
        "<target name='z' depends='k'><odb638 message='in z' /></target>" +
        "<target name='k' ><odb638 message='in k'/></target>" +
        "</project>";

    odb636 task = new odb636();
    task.odb640().odb641(task.odb642(), s);
    task.executeTarget("default", "x");

    List targets = new ArrayList();
    // The list mixes a Target object from odb645 with plain target names.
    targets.add(task.odb645(null));
    targets.add("x");    
    targets.add("k");
    task.executeTargets("default", targets);
  }

  public void odb647() {
    String s =
        "<target><odb638 message='info ...'/></target>";
    odb636 task = new odb636();
    Target target = task.odb645(null);
    task.odb640().odb648(target, s);
    task.executeTarget(target);
  }

  public static void main(String[] args) {
    UnitTest.exec(new AntTargetTest("odb637"));
    UnitTest.exec(new AntTargetTest("odb647"));
  }

}
