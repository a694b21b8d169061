package edu.valtarix.vfs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PathTest {

	@Test
	public void climbingAboveTheRootStaysAtTheRoot() {
		assertEquals("/x", Path.normalize("/../x"));
		assertEquals("/x/y", Path.normalize("/a/../../x/y"));
		// a relative path that climbs above its start cannot be resolved
		assertEquals("", Path.normalize("a/../../x"));
	}

	@Test
	public void mainPassesItsOwnChecks() {
		// parse resolves relative input from the root: "a/../../c" gives "/c"
		Path.main(new String[0]);
	}
}
