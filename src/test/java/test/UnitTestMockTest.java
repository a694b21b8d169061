package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.valtarix.global.odb11;

import java.util.Map;

import org.junit.Test;

/**
 * UnitTest.mock records a call with the code base's own matcher and a call count, replays it and
 * validates the count.
 */
public class UnitTestMockTest {

	@Test
	public void mockAnswersThroughOwnMatcherAndValidatesTheCount() {
		IMock mock = new UnitTest("mock").mock(Map.class);
		Map map = (Map) mock.proxy();
		map.get("KEY");
		mock.matcher(new odb11() {
			public boolean match(Object[] expected, Object[] actual) {
				return ((String) expected[0]).equalsIgnoreCase((String) actual[0]);
			}
		}).expectReturn("value").times(2);
		mock.replay();
		assertEquals("value", map.get("key"));
		try {
			mock.validate();
			fail("one call of two passed");
		} catch (AssertionError e) {
		}
		assertEquals("value", map.get("Key"));
		mock.validate();
	}
}
