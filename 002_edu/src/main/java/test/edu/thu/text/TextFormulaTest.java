/*
 * Feeds a TextFormula a text and placeholder params, makes one replace call, then prints the
 * resulting text and the params list for inspection; nothing is checked automatically.
 */
package test.edu.thu.text;

import edu.valtarix.text.spi.TextFormula;
import edu.valtarix.text.spi.odb670;

import java.util.ArrayList;
import java.util.List;

import test.UnitTest;

public class TextFormulaTest
    extends UnitTest {

  public TextFormulaTest() {
  }

  public TextFormulaTest(String name) {
    super(name);
  }
  
  public void odb671(){
    String text="a??odb672?z";
    String key="odb340";
    List params=new ArrayList();
    params.add("odb673");
    params.add("odb674");
    params.add("odb675");
    
    String replacement="odb678?odb679?Y";
    List values=new ArrayList();
    values.add("odb681");
    values.add("odb682");
    
    odb670 tpl=new TextFormula().text(text).params(params);
    // The counts line up: three "?" in text against three params, and two "?" in the replacement
    // against two values.
    tpl.replace(key,replacement,values);
    System.out.println("text:"+tpl.getText());
    for(int i=0;i<params.size();i++){
      System.out.println(params.get(i));
    }
  }

  public static void main(String[] args) {
    UnitTest.exec(new TextFormulaTest("odb671"));
  }

}
