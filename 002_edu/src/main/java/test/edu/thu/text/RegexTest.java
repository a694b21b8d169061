/*
 * Checks java.util.regex full-string matching of "set.*t" with Debug.check.
 */
package test.edu.thu.text;

import edu.valtarix.global.Debug;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import test.UnitTest;

public class RegexTest
    extends UnitTest {
  public RegexTest() {

  }

  public RegexTest(String name) {
    super(name);
  }

  public void odb666() {
    Pattern p = Pattern.compile("set.*t");
    Matcher m = p.matcher("setInt");
    // matches() needs the whole input to fit, so "setInt" passes and a string not starting with
    // "set" fails.
    boolean b = m.matches();
    Debug.check(b);

    m = p.matcher("odb667");
    b = m.matches();
    Debug.check(!b);
  }

    public static void main(String[] args) {
    UnitTest.exec(new RegexTest("odb666"));
  }

}
