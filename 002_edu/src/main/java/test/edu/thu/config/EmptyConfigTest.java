package test.edu.thu.config;

import test.UnitTest;

public class EmptyConfigTest extends UnitTest {
	/**
	 * for reflection
	 */
	public EmptyConfigTest() {
	}

	/**
	 * for reflection
	 * 
	 * @param name
	 *            test case name
	 */
	public EmptyConfigTest(String name) {
		super(name);
	}

	/**
	 * Has no body, so it passes as long as the test class can be built and run.
	 */
	public void testEmpty() {
	}

	public static void main(String[] args) {
		UnitTest.exec(new EmptyConfigTest("testEmpty"));
	}
}
