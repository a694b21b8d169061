package edu.valtarix.math.odb9324;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.math.func.UnivariateFunction;

/** Integrates an arbitrary one dimentional function over a finite range using
 * Simpson's rule, obtained from successive refinements of the trapezoidal
 * rule.
 */
public final class SimpsonIntegrator {
  int maxIterations = 25;
  double relativeAccuracy = 1.0E-8D;

  /**
   * Gets the relative accuracy which is used as the convergence test during
   * iteration.
   *
   * @return
   *  The relative accuracy.
   */
  public double getRelativeAccuracy() {
    return this.relativeAccuracy;
  }

  /**
   * Gets the number of iterations after which the integration process gives
   * up if the result is not converged.
   *
   * @return
   *  The maximum number of iterations.
   */
  public int getMaxIterations() {
    return this.maxIterations;
  }

  /**
   * Changes the accuracy to which the integration is calculated. This is used 
   * to adjust the convergence tolerance on the integral.
   *
   * @param p
   *  The relative accuracy. This value should not be set lower than machine
   *  precision, because then the integrator wont be able to converge. 
   *
   * @see #getRelativeAccuracy()
   */
  public void setRelativeAccuracy(double p) {
    this.relativeAccuracy = p;
  }

  /**
   * Changes the number of iterations which the integration process is set to 
   * exit (not converging) on. 
   *
   * @param m
   *  The new maximum number of iterations to try to converge on.
   *
   * @see #getMaxIterations()
   */
  public void setMaxIterations(int m) {
    this.maxIterations = m;
  }
    
  /**
   * Integrate a function over a range using the extended simpsons rule.
   *
   * @param func
   *  The function to integrate over range.
   *
   * @param a
   *  The lower limit of the range to integrate the function over.
   *
   * @param b
   *  The uppper limit of the range to integrate the function over.
   *
   * @return
   *  The integral of func.get(x)dx over the range (a,b).
   */
  public final double integrate(UnivariateFunction func,double a,double b) {
    // If the range of the integration is empty the integral is 0.
    if (a == b) return 0;

    // damp is the number of new midpoints at this level. It doubles each pass, so pass j evaluates
    // 2^j points.
    int damp=1;
    // If b < a the width is negative, and the result is the negated integral over (b, a).
    double abdis=(b-a);

    double s;
    // current trapezoidal estimate
    double st;

    // previous trapezoidal and previous Simpson estimate
    double olds,oldolds;
    {
      double abfun=0.5D*(func.get(a)+func.get(b))*abdis;
      st=abfun;
      olds=abfun;
      // olds equals st here, so this first Simpson estimate is the single trapezoid itself.
      oldolds=(4.0D*st-olds)/3.0D;
    }

    // A maxIterations of 0 or less skips the loop and always throws.
    for (int j=0;j<maxIterations;j++) {
      // Width of the segments at this refinement level.
      double ds=abdis/damp;
      double fn=0;
      // Start from the middle of the first segment.
      double udsint=a+0.5D*ds;
      for (int k=0;k<damp;k++) {
        fn += func.get(udsint);
        udsint+=ds;
      }
      // Halving the step: the new trapezoid is half the old one plus the midpoint sum times the
      // new step.
      st=0.5D*(st+abdis*fn/damp);
      // Example for x^2 on (0,1): trapezoids 0.5, 0.375 and 0.34375 give 0.33333 twice, so it
      // returns on the second pass. A previous estimate of exactly 0 passes only on an exact
      // match.
      s=(4.0D*st-olds)/3.0D; 

      // Check convergence of the Simpson estimate.
      if (Math.abs(s-oldolds) <= relativeAccuracy*Math.abs(oldolds)) return s;
      oldolds=s;
      olds=st;
      // Double the number of segments.
      damp <<= 1; 
    }

    // If we reach here convergence was not found after maxIterations
    // so just report the fact. (error)
    throw Exceptions.code("math.CAN_err_simpson_integral");
  } 
}
