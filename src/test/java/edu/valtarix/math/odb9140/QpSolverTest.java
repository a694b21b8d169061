package edu.valtarix.math.odb9140;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import edu.valtarix.math.odb1351.odb8984;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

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
		// As in main: the budget row x0 + x1 = 1 with x >= 0. min -2x0 - 4x1 + x0^2 + x1^2.
		double[] Q = odb8984.odb9181(new double[] { 2, 0, 2 });
		QpSolver s = solve(odb8984.odb5118(1, 2), odb8984.odb5118(1, 1), new double[] { -2, -4 }, Q);
		assertArrayEquals(new double[] { 0, 1 }, s.getSolution(), 1e-6);
		assertEquals(-3, s.objective(), 1e-6);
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
	public void frontierRunsFromTheMinimumRiskToTheBestMean() {
		int count = 5;
		double[] risk = new double[count];
		double[] mean = new double[count];
		double[] solutions = new double[count * 3];
		new Frontier().computeFrontier(new double[] { 0.05, 0.10, 0.15 },
				new double[] { 0.01, 0, 0, 0, 0.04, 0, 0, 0, 0.09 }, count, risk, mean, solutions);
		assertEquals(0.0673, mean[0], 1e-4);
		assertEquals(0.0857, risk[0], 1e-4);
		assertEquals(0.15, mean[count - 1], 1e-6);
		assertEquals(0.30, risk[count - 1], 1e-6);
		for (int i = 0; i < count; i++)
			assertEquals(1.0, solutions[3 * i] + solutions[3 * i + 1] + solutions[3 * i + 2], 1e-6);
	}

	@Test
	public void mainsReadTheirFiles() throws Exception {
		// The mains read "f:/c.txt" and "f:/Q.txt", a folder "f:" of the working directory here.
		File dir = new File("f:");
		assumeTrue(!dir.exists() && dir.mkdir());
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			Files.write(new File(dir, "c.txt").toPath(), "%3\n%1\n0.05\n0.10\n0.15\n".getBytes());
			Files.write(new File(dir, "Q.txt").toPath(), "%6\n%1\n0.01\n0\n0\n0.04\n0\n0.09\n".getBytes());
			Frontier.main(new String[0]);
			System.setOut(new PrintStream(buf));
			QpSolver.main(new String[0]);
		} finally {
			System.setOut(out);
			new File(dir, "c.txt").delete();
			new File(dir, "Q.txt").delete();
			dir.delete();
		}
		// min c'x + x'Qx/2 on the budget row: all in asset 1, 0.05 + 0.01/2
		assertEquals(0.055, Double.parseDouble(buf.toString().split("\\s+")[0]), 1e-9);
	}
}
