package test;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb11;

import java.lang.reflect.InvocationHandler;

import org.odb6.internal.odb10;
import org.odb6.odb8;
import org.odb6.odb9;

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

  odb9 control;

  public MockImpl(odb9 control) {
    Debug.check(control);
    this.control = control;
  }

  public MockImpl(int type, Class mockedType) {
    if (type == MOCK_UNORDERED) {
      control = odb9.odb33(mockedType);
    } else if (type == MOCK_NICE) {
      control = odb9.odb34(mockedType);
    } else if (type == MOCK_STRICT) {
      control = odb9.odb35(mockedType);
    } else {
      Debug.check(false);
    }
  }

  /**
   * 1 means no expectation is pending. 2 means a matcher or result is recorded but not yet handed
   * to control.
   */
  int state = 1;

  void transition(int action) {
    // 有待提交的期望时，在Replay/Reset之前先提交该期望
    if (state == 2) {
      if (action == ACTION_REPLAY || action == ACTION_RESET) {
        apply();
      }

    } else if (state == 1) {
      // 设置匹配器或期望后进入待提交状态，等待times提交，调用次数重新从一次开始
      if (action == ACTION_MATCHER || action == ACTION_EXPECT) {
        // A second expect while pending replaces the earlier resultKind and value, because only
        // one result is held.
        state = 2;
        range = odb9.ONE;
      }

    } else {
      Debug.check(false);
    }
    return;
  }

  public Object proxy() {
    return control.odb41();
  }

  int resultKind;
  Object returnValue;
  odb10 range = odb9.ONE;

  odb8 toMatcher(int matcher) {
    switch (matcher) {
      case IMock.ANY_MATCHER:
        return odb9.odb43;
      case IMock.ARRAY_MATCHER:
        return odb9.ARRAY_MATCHER;
      case IMock.EQUALS_MATCHER:
        return odb9.EQUALS_MATCHER;
      default:
        throw Exceptions.code("mock.CAN_err_unknown_mock_matcher").param(matcher);
    }
  }

  odb8 toMatcher(odb11 matcher) {
    return new MatcherAdapter(matcher);
  }

  public IMock matcher(int matcher) {
    transition(ACTION_MATCHER);
    control.odb45(toMatcher(matcher));
    return this;
  }

  public IMock matcher(odb11 matcher) {
    transition(ACTION_MATCHER);
    control.odb45(toMatcher(matcher));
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
    // 3 marks a thrown result. apply casts returnValue back to Throwable.
    resultKind = 3;
    this.returnValue = cause;
    return this;
  }

  public IMock stub(InvocationHandler handler) {
    return this;
  }

  public void times(int times) {
    odb10 range;
    if (times == ONE_TIMES) {
      range = odb9.ONE;
    } else if (times == ZERO_OR_MORE_TIMES) {
      range = odb9.odb47;
    } else if (times == ONE_OR_MORE_TIMES) {
      range = odb9.odb48;
    } else if (times == ZERO_OR_ONE_TIMES) {
      range = new odb10(0, 1);
    } else {
      // Any count other than the four constants is exact. For example, 2 becomes the range (2, 2).
      range = new odb10(times, times);
    }

    this.range = range;
    // Commits at once, so times must follow the matching expect call.
    apply();
  }

  public void times(int min, int max) {
    range = new odb10(min, max);
    apply();
  }

  void apply() {
    // Nothing is pending, so nothing is committed and the range is left as it is.
    if (state == 1) {
      return;
    }
    if (resultKind == RESULT_VOID) {
      control.odb50(range);
    } else if (resultKind == RESULT_RETURN) {
      control.setReturnValue(returnValue, range);
    } else if (resultKind == 3) {
      control.odb51((Throwable) returnValue, range);
    } else {
      Debug.check(false);
    }

    // Returns to idle with a range of one, so the next expectation starts from one call.
    state = 1;
    range = odb9.ONE;
  }

  public void defaultMatcher(int matcher) {
    control.odb52(toMatcher(matcher));
  }

  public void defaultMatcher(odb11 matcher) {
    control.odb52(toMatcher(matcher));
  }

  public void defaultExpectVoid() {
    control.odb53();
  }

  public void defaultExpectReturn(Object returnValue) {
    control.odb55(returnValue);
  }

  public void defaultExpectThrows(Throwable cause) {
    control.odb56(cause);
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
