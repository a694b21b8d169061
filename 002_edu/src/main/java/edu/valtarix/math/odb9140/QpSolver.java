/*
 * Solves a quadratic program by a barrier-style Newton iteration. Q, A, b and c are set first,
 * then init builds the (n + m)-square matrix kkt with -Q in the top-left block and A and its
 * transpose off the diagonal, and starts x and y at 1 and z at initZ. Each step rewrites the
 * diagonal and the right-hand side r, lets odb9169 fill delta from them, and moves x, z and y.
 * solve repeats until both delta and the objective settle or maxLoops is reached.
 */
package edu.valtarix.math.odb9140;

import edu.valtarix.math.odb1351.odb8984;
import edu.valtarix.math.odb1351.odb8985;

public class QpSolver {

	/*
	 * given quadratic coef
	 */
	double[] Q;

	/*
	 * given constraint matrix
	 */
	double[] A;

	double[] c;

	double[] b;

	double[] x;

	double[] y;

	double[] z;

	double[] kkt;

	double[] r;

	double[] delta;

	odb8984 ops = new odb8984();

	double objTol = 1.0e-10;

	double gradTol = 1e-8;

	int maxLoops = 30;

	double pivotFloor = 1.0e-10;

	double zeroTol = 1.0e-8;

	double initZ = 0.5;

	/**
	 * Target for each product x[i] * z[i]; it enters both the residual and the z update.
	 */
	double mu = 1e-13;

	int m = 0;

	int n = 0;

	int dim;

	public void setQ(double[] q) {
		Q = q;
	}

	public void setA(double[] a) {
		A = a;
	}

	public void setC(double[] c) {
		this.c = c;
	}

	public void setB(double[] b) {
		this.b = b;
	}

	public void setObjTol(double objtol) {
		objTol = objtol;
	}

	public void setGradTol(double gradtol) {
		gradTol = gradtol;
	}

	public void setMaxLoops(int maxloops) {
		maxLoops = maxloops;
	}

	public void setPivotFloor(double pivotfloor) {
		pivotFloor = pivotfloor;
	}

	public void setZeroTol(double zerotol) {
		zeroTol = zerotol;
	}

	public void setInitZ(double initz) {
		initZ = initz;
	}

	public void setMu(double mu2) {
		mu = mu2;
	}

	public double[] getX() {
		return x;
	}

	public double[] getY() {
		return y;
	}

	public double[] getZ() {
		return z;
	}

	public void setX(double[] a) {
		x = a;
	}

	public void setY(double[] a) {
		y = a;
	}

	public void setZ(double[] a) {
		z = a;
	}

	public double[] getSolution() {
		return x;
	}

	public double objective() {
		return ops.odb5203(c, x) + ops.odb9180(Q, x) / 2;
	}

	public void init() {
		setup();
	}

	public int solve() {
		double prevF = Double.MAX_VALUE;

		int loop = 0;

		while (loop < maxLoops) {
			log("loop = " + loop);
			step();
			double f = objective();
			log("f = " + f);
			// prevF starts at Double.MAX_VALUE, so the first loop cannot pass the objective test.
			if (converged(f, prevF)) {
				return loop;
			}

			prevF = f;

			loop++;
		}
		return loop;
	}

	boolean converged(double f, double prevF) {
		double g = ops.odb9213(delta);
		if (g < gradTol) {
			if (Math.abs(f - prevF) < objTol) {
				return true;
			}
		}
		return false;
	}

	void step() {
		computeResidual();
		ops.odb9169(kkt, dim, dim, r, delta);

		// compute dx and dz using dy
		for (int i = 0; i < n; i++) {
			double dx_i, z_i, x_i, dz_i;

			dx_i = delta[i];
			x_i = x[i];
			x_i = x_i + dx_i;

			z_i = z[i];

			// Moves x * z toward mu: with x 1, z 0.5, dx 0.2 and mu near 0, dz is (-0.5 - 0.1) / 1
			// = -0.6, and z falls to -0.1 before the check below sets it to 0.
			dz_i = (mu - x[i] * z[i] - dx_i * z[i]) / clampPivot(x[i]);
			z_i = z_i + dz_i;

			// Snapping small values to 0 keeps x and z non-negative; a zero x is later divided
			// through clampPivot as pivotFloor.
			if (x_i < zeroTol) {
				x_i = 0;
			}
			x[i] = x_i;

			if (z_i < zeroTol) {
				z_i = 0;
			}
			z[i] = z_i;
		}

		for (int i = 0; i < m; i++) {
			y[i] = y[i] + delta[n + i];
		}
	}

	void setup() {
		m = b.length;
		// A is m rows by n columns stored flat, so its length must be a multiple of b's length:
		// length 10 with two constraints gives n 5 and dim 7.
		n = A.length / m;
		dim = n + m;

		kkt = ops.make(dim, dim, 0.0);

		// kkt = [-Q A'; A 0]
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				kkt[ops.odb9221(dim, dim, i, j)] = -Q[ops.odb9221(m, n, i, j)];
			}
		}

		for (int i = 0; i < n; i++) {
			for (int j = 0; j < m; j++) {
				double a = A[ops.odb9221(m, n, j, i)];
				kkt[ops.odb9221(dim, dim, i, n + j)] = a;
				kkt[ops.odb9221(dim, dim, n + j, i)] = a;
			}
		}

		x = ops.make(n, 1.0);
		y = ops.make(m, 1.0);
		z = ops.make(n, initZ);
		r = ops.make(dim, 0.0);
		delta = ops.make(dim, 0.0);
	}

	// updates the KKT diagonal and the right-hand side for the current iterate
	void computeResidual() {
		for (int i = 0; i < n; i++) {
			double z_i = z[i];
			double x_i = x[i];
			double X_i = clampPivot(x_i);
			// The z / x term changes with every iterate, so the diagonal is rewritten before each
			// solve of the system.
			kkt[ops.odb9221(dim, dim, i, i)] = -Q[ops.odb9221(n, n, i, i)]
					- z_i / X_i;
			r[i] = c[i] + ops.odb9229(Q, n, n, x, i) - z_i
					- ops.odb9230(A, m, n, y, i) - (mu - x_i * z_i) / X_i;
		}

		for (int i = 0; i < m; i++) {
			// Rows after n hold how far A x falls short of b.
			r[n + i] = b[i] - ops.odb9229(A, m, n, x, i);
		}
	}

	/**
	 * Keeps divisions by x away from zero: any x below pivotFloor, 1e-10 by default, is replaced
	 * by it.
	 */
	double clampPivot(double pivot) {
		if (pivot < pivotFloor) {
			pivot = pivotFloor;
		}
		return pivot;
	}

	// logging is disabled
	static void log(Object message) {
	}

	/**
	 * Runs one solve on file data with a single-row A and b, then prints the objective, the loop
	 * count and the elapsed time.
	 */
	public static void main(String[] args) {

		double[] c = odb8985.odb9002("f:/c.txt");
		double[] Q = odb8984.odb9181(odb8985.odb9182("f:/Q.txt"));

		int n = c.length;

		double[] A = odb8984.odb5118(1, n);
		double[] b = odb8984.odb5118(1, 1);

		QpSolver qpSolver = new QpSolver();
		qpSolver.setA(A);
		qpSolver.setB(b);
		qpSolver.setC(c);
		qpSolver.setQ(Q);
		qpSolver.init();

		long begin = System.currentTimeMillis();

		int loop = qpSolver.solve();

		long end = System.currentTimeMillis();

		qpSolver.getSolution();

		System.out.println(qpSolver.objective());

		System.out.println(loop);

		System.out.println("odb16 time odb9234 = " + (end - begin) + " ms");

	}

}
