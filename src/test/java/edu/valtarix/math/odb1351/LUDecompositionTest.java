package edu.valtarix.math.odb1351;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.valtarix.global.Debug;

import org.junit.Test;

/**
 * LU decomposition: its demo and ArrayMath's self-check, solving with row swaps, and the
 * handling of a singular matrix.
 */
public class LUDecompositionTest {

	@Test
	public void mainsRun() {
		Debug.turnOn();
		LUDecomposition.main(new String[0]);
		ArrayMath.main(new String[0]);
	}

	@Test
	public void solvesASystemThatNeedsPivoting() {
		// A zero in the top left forces a row swap.
		double[] a = { 0, 2, 1, 1, 1, 1, 2, 1, 0 };
		double[] xWanted = { 1, 2, 3 };
		double[] b = { 7, 6, 4 };
		LUDecomposition lu = new LUDecomposition();
		lu.decompose(a, 3, 3, false);
		double[] x = new double[3];
		lu.solve(b, x);
		assertArrayEquals(xWanted, x, 1e-9);
	}

	@Test
	public void singularMatrixIsRepairedOnlyWhenAsked() {
		double[] a = { 1, 2, 2, 4 };
		LUDecomposition strict = new LUDecomposition();
		strict.decompose(a, 2, 2, false);
		assertFalse(strict.checkPivots());
		LUDecomposition repaired = new LUDecomposition();
		repaired.decompose(a, 2, 2, true);
		assertTrue(repaired.checkPivots());
		double[] x = new double[2];
		repaired.solve(new double[] { 1, 2 }, x);
		assertFalse(Double.isNaN(x[0]) || Double.isInfinite(x[0]));
	}
}
