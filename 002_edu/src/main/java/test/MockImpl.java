/*
 * Adapts EasyMock's MockControl to IMock by tracking one pending expectation at a time. A matcher
 * or expect call made right after a call on the proxy opens that pending state, and times, replay
 * or reset then commits it to the control with its result kind and call-count range. The state
 * field is 1 while nothing is pending and 2 while an expectation waits; transition moves between
 * them. Default matchers and expectations go straight to the control.
 */
package test;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb11;

import java.lang.reflect.InvocationHandler;

import org.easymock.ArgumentsMatcher;
import org.easymock.MockControl;
import org.easymock.internal.Range;

class MockImpl implements IMock {

  static final int TYPE_PRIMITIVE = 1;
  static final int TYPE_OBJECT = 2;
  static final int TYPE_ARRAY = 3;

  static final int ACTION_MATCHER = 1;
  static final int ACTION_EXPECT = 2;
  static final int ACTION_REPLAY = 3;
  static final int ACTION_RESET = 4;
  static final int ACTION_VERIFY = 5;

  static final int RESULT_VOID = 1;
  static final int RESULT_RETURN = 2;

  MockControl control;

  public MockImpl(MockControl control) {
    Debug.check(control);
    this.control = control;
  }

  /**
   * MOCK_UNORDERED, MOCK_NICE and MOCK_STRICT select EasyMock's plain, nice and strict controls;
   * any other type reaches Debug.check(false).
   */
  public MockImpl(int type, Class mockedType) {
    if (type == MOCK_UNORDERED) {
      control = MockControl.createControl(mockedType);
    } else if (type == MOCK_NICE) {
      control = MockControl.createNiceControl(mockedType);
    } else if (type == MOCK_STRICT) {
      control = MockControl.createStrictControl(mockedType);
    } else {
      Debug.check(false);
    }
  }

  /**
   * 1 means nothing waits to be committed; 2 means a matcher or expect call has set resultKind,
   * returnValue or range but apply has not yet passed them to the control.
   */
  int state = 1;

  void transition(int action) {
    // 有待提交的期望时，在Replay/Reset之前先提交该期望
    if (state == 2) {
      // Committing here makes a trailing expect call with no times after it count as exactly one
      // expected call.
      if (action == ACTION_REPLAY || action == ACTION_RESET) {
        apply();
      }

    } else if (state == 1) {
      // 设置匹配器或期望后进入待提交状态，等待times提交，调用次数重新从一次开始
      if (action == ACTION_MATCHER || action == ACTION_EXPECT) {
        // A further matcher or expect call while already pending keeps state 2 and leaves range
        // alone, so matcher(...).expectReturn(...) builds one expectation.
        state = 2;
        range = MockControl.ONE;
      }

    } else {
      Debug.check(false);
    }
    return;
  }

  public Object proxy() {
    return control.getMock();
  }

  /**
   * resultKind is RESULT_VOID, RESULT_RETURN or 3 for a throw; returnValue then holds null, the
   * return value, or the Throwable.
   */
  int resultKind;
  Object returnValue;
  Range range = MockControl.ONE;

  /**
   * Any code other than the three IMock matcher constants throws the
   * mock.CAN_err_unknown_mock_matcher error with the code as parameter.
   */
  ArgumentsMatcher toMatcher(int matcher) {
    switch (matcher) {
      case IMock.ANY_MATCHER:
        return MockControl.ALWAYS_MATCHER;
      case IMock.ARRAY_MATCHER:
        return MockControl.ARRAY_MATCHER;
      case IMock.EQUALS_MATCHER:
        return MockControl.EQUALS_MATCHER;
      default:
        throw Exceptions.code("mock.CAN_err_unknown_mock_matcher").param(matcher);
    }
  }

  ArgumentsMatcher toMatcher(odb11 matcher) {
    return new MatcherAdapter(matcher);
  }

  public IMock matcher(int matcher) {
    transition(ACTION_MATCHER);
    control.setMatcher(toMatcher(matcher));
    return this;
  }

  public IMock matcher(odb11 matcher) {
    transition(ACTION_MATCHER);
    control.setMatcher(toMatcher(matcher));
    return this;
  }

  public IMock expectVoid() {
    transition(ACTION_EXPECT);
    resultKind = RESULT_VOID;
    returnValue = null;
    return this;
  }

  public IMock expectReturn(Object value) {
    transition(ACTION_EXPECT);
    resultKind = RESULT_RETURN;
    this.returnValue = value;
    return this;
  }

  public IMock expectThrows(Throwable cause) {
    transition(ACTION_EXPECT);
    resultKind = 3;
    this.returnValue = cause;
    return this;
  }

  public IMock stub(InvocationHandler handler) {
    return this;
  }

  /**
   * Translates the symbolic counts into EasyMock ranges, e.g. ZERO_OR_ONE_TIMES (-3) becomes
   * Range(0, 1) and a plain 3 becomes Range(3, 3), then commits the pending expectation.
   */
  public void times(int times) {
    Range range;
    if (times == ONE_TIMES) {
      range = MockControl.ONE;
    } else if (times == ZERO_OR_MORE_TIMES) {
      range = MockControl.ZERO_OR_MORE;
    } else if (times == ONE_OR_MORE_TIMES) {
      range = MockControl.ONE_OR_MORE;
    } else if (times == ZERO_OR_ONE_TIMES) {
      range = new Range(0, 1);
    } else {
      range = new Range(times, times);
    }

    this.range = range;
    apply();
  }

  public void times(int min, int max) {
    range = new Range(min, max);
    apply();
  }

  void apply() {
    // With nothing pending, times only overwrites range, and the next matcher or expect call
    // resets it to ONE, so times before an expect call has no effect.
    if (state == 1) {
      return;
    }
    if (resultKind == RESULT_VOID) {
      control.setVoidCallable(range);
    } else if (resultKind == RESULT_RETURN) {
      control.setReturnValue(returnValue, range);
    } else if (resultKind == 3) {
      control.setThrowable((Throwable) returnValue, range);
    } else {
      Debug.check(false);
    }

    // Back in state 1 with range ONE, the next recorded call starts a fresh expectation.
    state = 1;
    range = MockControl.ONE;
  }

  public void defaultMatcher(int matcher) {
    control.setDefaultMatcher(toMatcher(matcher));
  }

  public void defaultMatcher(odb11 matcher) {
    control.setDefaultMatcher(toMatcher(matcher));
  }

  public void defaultExpectVoid() {
    control.setDefaultVoidCallable();
  }

  public void defaultExpectReturn(Object returnValue) {
    control.setDefaultReturnValue(returnValue);
  }

  public void defaultExpectThrows(Throwable cause) {
    control.setDefaultThrowable(cause);
  }

  public void defaultStub(InvocationHandler handler) {
    Debug.check(false);
  }

  public void replay() {
    transition(ACTION_REPLAY);
    control.replay();
  }

  public void reset() {
    transition(ACTION_RESET);
    control.reset();
  }

  public void validate() {
    transition(ACTION_VERIFY);
    control.verify();
  }

}
