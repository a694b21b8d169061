/*
 * Traces risk against mean for a quadratic program over a range of targets. The largest entry of c
 * gives the upper end, minObjective's single solve gives the lower end, and computeFrontier
 * re-solves with b[0] stepped evenly between them. The solver keeps b by reference and updates x
 * in place, so changing b[0] and reading the x fetched before the loop works without another init,
 * and each solve starts from the previous answer.
 */
package edu.valtarix.math.odb9140;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.math.odb1351.odb8984;
import edu.valtarix.math.odb1351.odb8985;

public class Frontier {

	QpSolver solver = new QpSolver();
	
	double minObjective(double[] c, double[] Q) {
		int m = 1;
		int n = c.length;
		double[] A = odb8984.odb5118(m, n);
		double[] b = odb8984.odb5118(m, 1);
		double[] l = odb8984.odb4296(n, 1);
		solver.setA(A);
		solver.setB(b);
		solver.setC(l);
		solver.setQ(Q);
		solver.init();
		solver.solve();
		double[] x = solver.getX();
		return odb8984.odb5203(x, c);
	}
	
	public void computeFrontier(double[] c, double[] Q, int count, double[] risk, double[] mean, double[] solutions) {

		double mmax = odb8984.max(c);
		double mmin = minObjective(c, Q);
		
		// A NaN lower end or a range with max below min leaves nothing to sweep.
		if (mmax < mmin|| Double.isNaN(mmin)) {
			throw Exceptions.code("math.CAN_err_front_con_range");
		}
		
		int m = 2;
		int n = c.length;
		double[] A = odb8984.odb5118(m, n);
		odb8984.odb9177(A, m, n, 0, c);
		double[] b = odb8984.odb5118(m, 1);
		double[] l = odb8984.odb4296(n, 1);
		solver.setA(A);
		solver.setB(b);
		solver.setC(l);
		solver.setQ(Q);
		solver.init();
		double[] x = solver.getX();
		double[] y = solver.getY();
		double[] z = solver.getZ();
		
		// count must be at least 2: mmin 0.02, mmax 0.10 and count 5 give step 0.02 and targets
		// 0.02, 0.04, 0.06, 0.08, 0.10.
		double step = (mmax - mmin) / (count - 1);
		for (int i=0; i<count; i++) {
			b[0] = mmin + step * i;
			solver.solve();
			// Risk is the square root of odb9180(Q, x), the term that QpSolver.objective halves.
			risk[i] = Math.sqrt(odb8984.odb9180(Q, x));
			mean[i] = odb8984.odb5203(x, c);
			if (solutions != null) {
				odb8984.odb9177(solutions, count, n, i, x);
			}
		} 
		
	}

	public static void main(String[] args) {

		double[] c = odb8985.odb9002("f:/c.txt");
		double[] Q = odb8985.odb9182("f:/Q.txt");
		
		Q = odb8984.odb9181(Q);
		
		int count = 60;
		int n = c.length;
		double[] risk = odb8984.odb4296(count, 1);
		double[] mean = odb8984.odb4296(count, 1);
		double[] solutions = odb8984.make(count, n, 0.0);
		
		
		Frontier frontier = new Frontier();
		
		Debug.beginTime("a", null);
		frontier.computeFrontier(c, Q, count, risk, mean, solutions);
		Debug.endTime("a");
		
	}
	
}
