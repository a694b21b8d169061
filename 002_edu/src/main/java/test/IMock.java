package test;

import edu.valtarix.global.odb11;
import edu.valtarix.util.validate.IValidatable;

import java.lang.reflect.InvocationHandler;

/**
 * IMock是指对对象的测试替代，一个IMock代表一个对象的自动模拟。
 * IMock有两种状态：一是记录状态，即记录方法调用和期望结果的状态；记录完成后转入回放状态，即对象被测试的状态。
 * 
 * <p>IMock支持三种实参匹配方式，即完全匹配、数组匹配和任意匹配。完全匹配要求实参必须等于期望的实参；数组匹配要求
 * 实参数组必须等于期望的实参数组；任意匹配不管传递什么实参都是有效的调用。匹配方式可以通过matcher方法进行设置。
 * 
 * <p>作为预期，IMock既可以期望一个具体的值，也可以期望抛出一个异常，或用expectVoid方法明确表示不返回值。
 * 一次调用可以设置期望的重复次数，且可以是一个范围。
 * 
 * <p>基本用法：
 * <ol><li>创建mock，从mock得到代理；
 * <li>在代理上调用方法，并记录期望的返回结果或异常，及期望的调用次数；
 * <li>调用replay转入回放状态，对代理进行测试；
 * <li>调用validate验证，调用reset重置期望。
 * </ol>
 */
public interface IMock extends IValidatable {
  /**
   * Mock kinds passed to the MockImpl constructor. Any other value fails its check and leaves the
   * mock without a control.
   */
  public static final int MOCK_UNORDERED = 0;
  public static final int MOCK_NICE = 1;
  public static final int MOCK_STRICT = 2;

  /**
   * Argument matchers for matcher and defaultMatcher. Any other int is rejected with the error
   * code mock.CAN_err_unknown_mock_matcher. BeanTest passes the literal 1, which is ANY_MATCHER.
   */
  public static final int ANY_MATCHER = 1;
  public static final int ARRAY_MATCHER = 2;
  public static final int EQUALS_MATCHER = 3;
  
  /**
   * 期望方法被调用一次。作为参数传递用于{@link #times(int)}。
   */
  public static final int ONE_TIMES = 1;
  /**
   * 期望方法可能被调用一到多次。作为参数传递用于{@link #times(int)}。
   */
  public static final int ONE_OR_MORE_TIMES = -1;
  /**
   * 期望方法可能被调用零到多次。作为参数传递用于{@link #times(int)}。
   */
  public static final int ZERO_OR_MORE_TIMES = -2;
  /**
   * 期望方法可能被调用零到一次。作为参数传递用于{@link #times(int)}。
   */
  public static final int ZERO_OR_ONE_TIMES = -3;
  
  /**
   * 得到模拟对象的代理。
   * 
   * @return 模拟对象代理
   */
  public Object proxy();

  /**
   * 设置当前方法的匹配模式。
   * 
   * @param matcher 可以是{@link #EQUALS_MATCHER}、{@link #ARRAY_MATCHER}和{@link #ANY_MATCHER}。
   * @return 模拟对象本身
   */
  public IMock matcher(int matcher);

  /**
   * 设置当前方法的匹配模式。
   * 
   * @param matcher 匹配器
   * @return 模拟对象本身
   */
  public IMock matcher(odb11 matcher);

  /**
   * 期望方法执行后不返回任何值。
   * 
   * @return 模拟对象本身
   */
  public IMock expectVoid();

  /**
   * 期望方法执行后返回一个特定的返回值。
   * 
   * @param value 方法的返回值
   * @return 模拟对象本身
   */
  public IMock expectReturn(Object value);

  /**
   * 期望方法执行后抛出一个错误或异常。
   * 
   * @param cause 要抛出的异常或错误
   * @return 模拟对象本身
   */
  public IMock expectThrows(Throwable cause);

  /**
   * 设置处理调用的存根。
   * 
   * @param handler 调用处理器
   * @return 模拟对象本身
   */
  public IMock stub(InvocationHandler handler);

  /**
   * 设置当前方法期望的调用次数范围。
   * 
   * @param min 最少调用次数
   * @param max 最多调用次数
   */
  public void times(int min, int max);

  /**
   * 设置当前方法期望的调用次数。可以是{@link #ONE_TIMES}、{@link #ONE_OR_MORE_TIMES}、{@link #ZERO_OR_MORE_TIMES}
   * 和{@link #ZERO_OR_ONE_TIMES}，其他值表示调用次数必须是该固定值。
   * 
   * @param times 期望的调用次数
   */
  public void times(int times);

  /**
   * 缺省的实参匹配方法。
   * 
   * @param matcher 实参匹配方法
   */
  public void defaultMatcher(int matcher);

  /**
   * 缺省的实参匹配方法。
   * 
   * @param matcher 实参匹配方法
   */
  public void defaultMatcher(odb11 matcher);

  /**
   * 缺省期望方法执行后不返回任何值。
   */
  public void defaultExpectVoid();

  /**
   * 缺省期望方法执行后返回一个特定的返回值。
   * 
   * @param returnValue 方法的返回值
   */
  public void defaultExpectReturn(Object returnValue);

  /**
   * 缺省期望方法执行后抛出一个错误或异常。
   * 
   * @param cause 要抛出的异常或错误
   */
  public void defaultExpectThrows(Throwable cause);

  /**
   * 设置缺省的调用处理器。
   * 
   * @param handler 调用处理器
   */
  public void defaultStub(InvocationHandler handler);

  /**
   * replay结束记录。
   */
  public void replay();

  /**
   * 复位清除所有记录的情况。
   */
  public void reset();

  /**
   * 验证是否被正确的调用。
   */
  public void validate();
}
