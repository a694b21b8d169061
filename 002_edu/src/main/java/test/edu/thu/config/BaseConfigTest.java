/*
 * Loads configuration from the root path and traces the string value of the db.id_map variable;
 * with no assertion, only an exception from loading or lookup fails it.
 */
package test.edu.thu.config;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.global.Debug;

import test.UnitTest;

public class BaseConfigTest extends UnitTest {
	/**
	 * for reflection
	 */
	public BaseConfigTest() {
	}

	/**
	 * for reflection
	 * 
	 * @param name
	 *            test case name
	 */
	public BaseConfigTest(String name) {
		super(name);
	}

	public void testLoad() {
		String path = "/";
		BaseConfig.doLoad(path);
		String value = BaseConfig.var("db.id_map").stringValue();
		Debug.trace("value=" + value);
	}

	public static void main(String[] args) {
		UnitTest.exec(new BaseConfigTest("testLoad"));
	}
}
