package edu.valtarix.math.odb9324;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.math.func.UnivariateFunction;

/** Intrgrates any given one dimensional function over a finite range.
 *
 *  The trapezoidal rule is used, halving the step size on each iteration
 *  until the result converges.
 */
public class TrapezoidIntegrator {
  int maxIterations = 25;
  double relativeAccuracy = 1.0E-8;

  public double getRelativeAccuracy() {
    return this.relativeAccuracy;
  }

  public int getMaxIterations() {
    return this.maxIterations;
  }

  public void setRelativeAccuracy(double d) {
    this.relativeAccuracy = d;
  }

  /**
   * A value of 0 or less makes integrate throw without refining.
   */
  public void setMaxIterations(int i) {
    this.maxIterations = i;
  }
    
  /**
   *  Finds the integral of the given function over the defined range.
   *
   *  @param func The function to integrate over the range. <code>func</code> must
   *   be defined over the whole range.
   *
   *  @param bottom One limit of the range to integrarte the function over.
   *
   *  @param top The other limit of the range to integrarte the function over.
   */
  public final double integrate(final UnivariateFunction func,double bottom,double top) {
    // reverse the order of the top and bottom if nesseary.
    double bot,end;
    // The limits are put in ascending order, so swapping top and bottom gives the same result, not
    // its negative.
    if (top < bottom) {
      bot=top;
      end=bottom;
    } else {
      bot=bottom;
      end=top;
    }

    // initialise values for the loop
    double disinter = end - bot;
    // This is the one-trapezoid estimate over the whole range.
    double prevract = 0.5 * disinter * (func.get(bot) + func.get(end));
    double interact = prevract;
    // interans is the number of new midpoints per level: 1, 2, 4 and so on.
    int interans    = 1;

    // overall loop, refine the integral until it either converges or gives
    // up after maxIterations refinements.
    for (int i=0; i<maxIterations; i++) {
      // Width of the segments at this refinement level.
      double interwid = disinter / interans;

      // Get the first interior point.
      double internow=bot + 0.5*interwid;
      double function = 0;

      // Sum up the function at the new interior points.
      for (int j=0; j<interans; j++) {
        // The function may be undefined as given range, the method does not
        // check this!
        function += func.get(internow);
        // Move internow to the next trpezoid.
        internow = internow + interwid;
      }

      // Scale the sum by the range.
      function *= disinter;
      // Divide by the number of new points.
      function /= interans;
      // Combine with the previous estimate to get the refined trapezoidal integral.
      interact = 0.5 * (interact + function);

      // Check the convergence.
      if (Math.abs(interact-prevract) <= relativeAccuracy*Math.abs(prevract)) {
        // Example for x^2 on (0,1): 0.5, 0.375, 0.34375, with the error shrinking about fourfold
        // per pass. A previous estimate of exactly 0 passes only on an exact match.
        return interact;
      }

      // Set up for next iteration.
      prevract = interact;
      // Double the number of new interior points.
      interans <<= 1;
    } 

    // If we reach to hear then the limit on accuracy was not reached, so 
    // report the error to the user and exit.

    throw Exceptions.code("math.CAN_err_trapezoidal_integral");
  }
}
