/*
 * Checks that a strided view and a strided copy of a 2-by-4 matrix both hold the same
 * every-other-column entries.
 */
package edu.valtarix.math.odb71.odb142;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatrixTest {

	@Test
	public void viewAndCopyWithColumnStepTakeEveryOtherColumn() {
		Matrix m = new Matrix(new double[] { 1, 2, 3, 4, 5, 6, 7, 8 }, 2, 4);
		Matrix view = m.view(0, 2, 1, 0, 4, 2);
		Matrix copy = new Matrix(2, 2);
		m.get(0, 2, 1, 0, 4, 2, copy);
		for (int r = 0; r < 2; r++) {
			for (int c = 0; c < 2; c++) {
				// Column c of the result must match column 2c of the source, so view(1,1) equals
				// m(1,2).
				assertEquals(m.get(r, 2 * c), view.get(r, c), 0.0);
				assertEquals(m.get(r, 2 * c), copy.get(r, c), 0.0);
			}
		}
	}
}
