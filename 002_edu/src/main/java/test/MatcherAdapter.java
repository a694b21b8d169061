package test;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb11;

import org.easymock.AbstractMatcher;

/**
 * Wraps an odb11 as an AbstractMatcher. matches forwards both arrays unchanged.
 */
class MatcherAdapter extends AbstractMatcher {

  odb11 matcher;

  public MatcherAdapter(odb11 matcher) {
    Debug.check(matcher);
    this.matcher = matcher;
  }

  public boolean matches(Object[] expected, Object[] actual) {
    return matcher.match(expected, actual);
  }

}
