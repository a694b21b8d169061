/*
 * Base JUnit test case that loads configuration from "/" on construction, times each test run, and
 * afterwards validates every IValidatable registered with registerVerify. It also creates IMock
 * instances backed by MockImpl in unordered, nice or strict mode, runs a case outside a runner
 * through exec, and resolves classpath and file locations relative to the test class's package.
 */
package test;

import edu.valtarix.config.Config;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.validate.IValidatable;
import edu.valtarix.util.validate.util.odb224;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * 单元测试对象。
 */
public class UnitTest extends TestCase {

  /**
   * 使用默认测试名称的构造函数。
   */
  public UnitTest() {
    // With no name, the case runs the method named by ALL_TESTS, that is testAll.
    super(ALL_TESTS);
    Config.load("/");
  }

  /**
   * 根据测试名称构造单元测试对象，并加载配置。
   * 
   * @param name 测试的名称
   */
  public UnitTest(String name) {
    super(name);
    Config.load("/");
  }

  protected void setUp() throws Exception {
  }

  protected void tearDown() throws Exception {
  }

  /**
   * 运行测试并计时，测试结束后验证所有注册的验证对象。
   * 
   * @throws Throwable
   */
  public void runBare() throws Throwable {
    // setUp runs outside the try, so if it throws, tearDown is not called.
    setUp();
    try {
      Debug.beginTime(getName());
      // If runTest throws, endTime and verify are skipped, but tearDown still runs in the finally
      // block.
      runTest();
      Debug.endTime(getName());
      verify();
    } finally {
      tearDown();
    }
  }

  /**
   * 测试时间上的问题，如测试方法执行的时间。
   */
  public void measureTime() {
    Debug.beginTime("odb238");
    runMeasured();
    Debug.endTime("odb237");
  }

  /**
   * 重载此方法以编写被计时的代码。
   */
  protected void runMeasured() {
  }

  /**
   * 注册本单元测试的验证对象。
   * 
   * @param verifiable 验证对象
   */
  public void registerVerify(IValidatable verifiable) {
    verifiers.add(verifiable);
  }

  /**
   * 注销验证。
   * 
   * @param verifiable 要注销的验证对象
   */
  public void unregisterVerify(IValidatable verifiable) {
    verifiers.remove(verifiable);
  }

  /**
   * 在测试运行结束后自动调用，也可通过代码手动调用以检验所有注册的验证对象。
   * @see UnitTest#registerVerify(IValidatable)
   */
  public void verify() {
    odb224.odb241(verifiers);
  }

  /**
   * Validators are kept in registration order; duplicates are allowed, and unregisterVerify
   * removes only the first equal entry.
   */
  private List verifiers = new ArrayList();

  /**
   * 创建一个不检查调用顺序的Mock实例。
   * 
   * @param mockedType 被模拟的类
   * @return Mock实例
   */
  public IMock mock(Class mockedType) {
    return new MockImpl(IMock.MOCK_UNORDERED, mockedType);
  }

  /**
   * 创建一个宽松的Mock实例。
   * 
   * @param mockedType 被模拟的类
   * @return Mock实例
   */
  public IMock mockNice(Class mockedType) {
    return new MockImpl(IMock.MOCK_NICE, mockedType);
  }

  /**
   * 创建一个严格的Mock实例。
   * 
   * @param mockedType 被模拟的类
   * @return Mock实例
   */
  public IMock mockStrict(Class mockedType) {
    return new MockImpl(IMock.MOCK_STRICT, mockedType);
  }

  /**
   * 执行测试集或测试用例。
   * 
   * @param test 测试集或测试用例
   */
  public static void exec(TestCase test) {
    try {
      // Calls runBare directly, so setUp, timing, verify and tearDown run without a JUnit runner
      // or result object; any Throwable goes to Exceptions.source and what it returns is thrown.
      test.runBare();
    } catch (Throwable t) {
      throw Exceptions.source(t);
    }
  }

  public static final String ALL_TESTS = "testAll";

  public String getClassPath(String resource) {
    // For test.BeanTest, getClassPath("data.xml") yields "classpath:/test/data.xml".
    return (new StringBuffer("classpath:/")).append(getClass().getPackage().getName().replace('.', '/'))
        .append("/").append(resource).toString();
  }
  
  public File getPath() {
    String className = getClass().getName();
    // For test.BeanTest this builds "/test/BeanTest.class", looked up through the class's own
    // loader.
    String classResource = (new StringBuffer("/")).append(className.replace('.', '/')).append(".class").toString();
    URL res = getClass().getResource(classResource);
    // getFile returns the URL's path part as it stands, without percent-decoding.
    String file = res.getFile();
    // Leading slashes before a drive letter are stripped. For example /C:/x/test/BeanTest.class
    // becomes C:/x/test/BeanTest.class, and its parent is the returned directory.
    while (file.matches("/+[A-Za-z]:.*")) {
      file = file.substring(1);
    }
    File path = new File(file).getParentFile();
    Debug.trace((new StringBuffer(String.valueOf(classResource))).append("==>").append(path).toString());
    return path;
  }

}
