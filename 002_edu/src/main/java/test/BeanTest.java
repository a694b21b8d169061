/*
 * Checks the Bean contract two ways: directly on a SimpleBean, and on a proxy from UnitTest.mock
 * whose calls are first recorded with expectations, then replayed and validated. Both paths share
 * checkItems, which stores a one-element list and expects to read the same first element back.
 * testAll and main run odb179 and odb220; main builds each case by method name so JUnit's runTest
 * invokes just that method.
 */
package test;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.List;

public class BeanTest extends UnitTest {

  public BeanTest() {
  }

  public BeanTest(String name) {
    super(name);
  }

  protected void setUp() throws Exception {
    super.setUp();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * 测试写入的额外值能被正确读出。
   */
  public void odb179() {
    Debug.trace("odb179");
    SimpleBean bean = new SimpleBean();
    checkItems(bean);
    bean.setExtra("ext");
    String extra = bean.getExtra();
    Debug.check("ext".equals(extra));
    Debug.check("ext".equals(extra), "ext value odb203");
  }

  void checkItems(Bean bean) {
    List items = new java.util.ArrayList();
    items.add("odb4");
    bean.setItems(items);
    // With a mock, readItems is the list given to expectReturn, not the list just passed to
    // setItems.
    List readItems = bean.getItems();
    Debug.check(readItems);
    Object item = readItems.get(0);
    Debug.check("odb4".equals(item));
  }

  static Class beanClass;

  /**
   * 通过模拟测试Mock的行为。
   */
  public void odb220() {
    // Bean.class is cached in the static beanClass on first use; later calls reuse it.
    Class mockedClass = beanClass == null ? (beanClass = Bean.class) : beanClass;
    IMock mock = mock(mockedClass);
    Bean bean = (Bean) mock.proxy();
    // With ANY_MATCHER as the default, the replayed setItems call with a fresh list matches the
    // recorded setItems(null).
    mock.defaultMatcher(1);
    bean.setItems(null);
    // times(1) commits the void expectation for setItems at once; the getItems return value below
    // stays pending until replay commits it with a range of one call.
    mock.expectVoid().times(1);
    List rval = new java.util.ArrayList();
    rval.add("odb4");
    bean.getItems();
    mock.expectReturn(rval);
    mock.replay();
    checkItems(bean);
    // Fails unless each recorded call was made the expected number of times during checkItems.
    mock.validate();
  }

  /**
   * 测试错误时的处理。
   */
  public void checkMockException() {
    Class mockedClass = beanClass == null ? (beanClass = Bean.class) : beanClass;
    IMock mock = mock(mockedClass);
    Bean bean = (Bean) mock.proxy();
    bean.setItems(null);
    mock.matcher(IMock.ANY_MATCHER).expectThrows(new RuntimeException("mock"));
    bean.getCount();
    mock.expectReturn(new Integer(3));
    mock.replay();
    // checked becomes true only when checkItems throws an exception whose message is "mock"; any
    // other exception is rethrown through Exceptions.source.
    boolean checked = false;
    try {
      checkItems(bean);
    } catch (Exception ex) {
      if (ex.getMessage().equals("mock")) {
        checked = true;
      } else {
        throw Exceptions.source(ex);
      }
    }
    if (!checked) {
      Debug.check(false);
      return;
    }
    mock.validate();
  }

  public void testAll() {
    odb179();
    odb220();
  }

  public static void main(String[] args) {
    BeanTest.exec(new BeanTest("odb179"));
    BeanTest.exec(new BeanTest("odb220"));
  }

}
