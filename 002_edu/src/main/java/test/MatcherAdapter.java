package test;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb11;

import org.odb6.odb7;

/**
 * Wraps an odb11 as an odb7. match forwards both arrays unchanged.
 */
class MatcherAdapter extends odb7 {

  odb11 matcher;

  public MatcherAdapter(odb11 matcher) {
    Debug.check(matcher);
    this.matcher = matcher;
  }

  public boolean match(Object[] expected, Object[] actual) {
    return matcher.match(expected, actual);
  }

}
