package edu.valtarix.math.odb9140;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.valtarix.math.odb1351.odb8984;

import org.junit.Test;

/**
 * The QP solver and the efficient frontier built on it. Their mains read data files at fixed
 * Windows paths, so the same calls run here on data given in place.
 */
public class QpSolverTest {

	static QpSolver solve(double[] A, double[] b, double[] c, double[] Q) {
		QpSolver s = new QpSolver();
		s.setA(A);
		s.setB(b);
		s.setC(c);
		s.setQ(Q);
		s.init();
		assertTrue(s.solve() < 30);
		return s;
	}

	@Test
	public void solvesAsMainDoes() {
		// As in main: A and b all zero, so only x >= 0 binds. min -2x0 - 4x1 + x0^2 + x1^2.
		double[] Q = odb8984.odb9181(new double[] { 2, 0, 2 });
		QpSolver s = solve(odb8984.odb5118(1, 2), odb8984.odb5118(1, 1), new double[] { -2, -4 }, Q);
		assertArrayEquals(new double[] { 1, 2 }, s.getSolution(), 1e-6);
		assertEquals(-5, s.objective(), 1e-6);
	}

	@Test
	public void boundsAndEqualityConstraintsHold() {
		double[] Q = { 2, 0, 0, 2 };
		// x0 would go negative, so it stays at zero.
		QpSolver s = solve(new double[2], new double[1], new double[] { 2, -4 }, Q);
		assertArrayEquals(new double[] { 0, 2 }, s.getSolution(), 1e-6);
		// x0 + x1 = 1 splits evenly.
		s = solve(new double[] { 1, 1 }, new double[] { 1 }, new double[2], Q);
		assertArrayEquals(new double[] { 0.5, 0.5 }, s.getSolution(), 1e-6);
	}

	@Test
	public void frontierSweepsTheMeanFromMinToMax() {
		int count = 5;
		double[] risk = new double[count];
		double[] mean = new double[count];
		double[] solutions = new double[count * 2];
		new Frontier().computeFrontier(new double[] { 0.1, 0.2 }, new double[] { 0.04, 0, 0, 0.09 }, count, risk,
				mean, solutions);
		for (int i = 0; i < count; i++)
			assertEquals(0.05 * i, mean[i], 1e-9);
		for (int i = 1; i < count; i++)
			assertTrue(risk[i] > risk[i - 1]);
		assertEquals(1.0, solutions[2 * (count - 1) + 1], 1e-9);
	}
}
